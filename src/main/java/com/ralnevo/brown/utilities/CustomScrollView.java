/*
 * ScrollView that takes over a touch gesture only when its movement is mostly vertical, leaving
 * horizontal swipes to child views. Because of the && short-circuit, the gesture detector only
 * sees events the superclass already wants to intercept, and the intercept succeeds only when both
 * agree.
 */
package com.ralnevo.brown.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new ScrollGestureListener());

        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e) && gestureDetector.onTouchEvent(e);
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            // Example: distanceY 12 and distanceX 5 returns true; an exact diagonal with equal
            // distances returns false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }

    }

}
