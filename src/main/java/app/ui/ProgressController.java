package app.ui;

import android.content.Context;

import app.helper.SwipeTouchListener;

/**
 * Maps horizontal swipes on the receipt to swipeStack: left calls f and right calls g.
 */
public class ProgressController extends SwipeTouchListener {
    public final ReceiptFragment owner;

    public ProgressController(ReceiptFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSwipeLeft() {
        owner.swipeStack.f();
    }

    @Override
    public void onSwipeRight() {
        owner.swipeStack.g();
    }
}
