/*
 * Turns horizontal swipe gestures caught by SwipeTouchListener into moving the top card of the
 * owning CardFragment's swipeStack off to the matching side.
 */
package app.ui;

import android.content.Context;

import app.helper.SwipeTouchListener;

public class ControllerCallbacks extends SwipeTouchListener {
    public final CardFragment owner;

    public ControllerCallbacks(CardFragment owner, Context context) {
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
