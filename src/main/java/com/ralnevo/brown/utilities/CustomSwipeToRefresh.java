/*
 * SwipeRefreshLayout that stops intercepting a drag once it has moved sideways farther than the
 * system touch slop from its starting point, leaving horizontal gestures to its children.
 */
package com.ralnevo.brown.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public float touchDownX;
    public int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop is in pixels scaled for screen density, the same units as MotionEvent.getX.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16 px, a down at x 100 and a move to x 120 gives 20, so
                // the event is not intercepted; purely vertical movement never reaches this
                // return.
                if (Math.abs(event.getX() - touchDownX) > touchSlop) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
