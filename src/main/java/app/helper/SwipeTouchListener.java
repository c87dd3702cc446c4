/*
 * Turns touch events on a view into left or right swipe callbacks. onTouch hands every event to a
 * GestureDetector, whose inner GestureListener classifies flings. The listener then calls
 * onSwipeRight or onSwipeLeft on the outer object.
 */
package app.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {


    public final GestureDetector gestureDetector;


    public SwipeTouchListener(Context context) {

        gestureDetector = new GestureDetector(context, new GestureListener());
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports the event as consumed whenever the detector handled it.
        return gestureDetector.onTouchEvent(event);
    }


    // Subclasses override this; the base version throws.
    public void onSwipeRight() {
        throw null;
    }


    // Subclasses override this; the base version throws.
    public void onSwipeLeft() {
        throw null;
    }


    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {


        /**
         * A swipe needs more than 100 pixels of travel and more than 100 pixels per second of
         * speed along the dominant axis.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;


        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event is what lets the detector go on to report the fling.
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Horizontal wins when its distance is larger. For example, dx 150, dy 40 and vx
                // 300 call onSwipeRight, while dx -80 is under the threshold and calls nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();

                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // vertical swipes are ignored
                }

                // Any fling that reaches this line is reported as handled, whether or not a swipe
                // callback ran.
                result = true;
            } catch (Exception exception) {
                // A throwing handler, including the base methods, lands here. The trace is printed
                // and false is returned.
                exception.printStackTrace();
            }

            return result;
        }

    }

}
