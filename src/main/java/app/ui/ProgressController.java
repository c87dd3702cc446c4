package app.ui;

import android.content.Context;

import app.helper.SwipeTouchListener;

/**
 * Maps horizontal swipes on the receipt to swipeStack: left swipes the top view left, right swipes it right.
 */
public class ProgressController extends SwipeTouchListener {
    public final FeedFragment owner;

    public ProgressController(FeedFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSwipeLeft() {
        owner.swipeStack.swipeTopViewToLeft();
    }

    @Override
    public void onSwipeRight() {
        owner.swipeStack.swipeTopViewToRight();
    }
}
