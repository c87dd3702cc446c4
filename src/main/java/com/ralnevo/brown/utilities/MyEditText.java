/*
 * EditText that draws an underline along its bottom edge, growing from the left to full width over
 * 250 ms when the field gains focus. onFocusChanged starts UnderlineAnimation, whose
 * applyTransformation updates underlineWidth on each frame and asks for a redraw; onDraw then
 * paints the line in focusColor while focused and transparent otherwise, before drawing the text.
 */
package com.ralnevo.brown.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

import com.ralnevo.brown.R;

public class MyEditText extends EditText {

    public UnderlineAnimation underlineAnimation = new UnderlineAnimation();
    public Paint paint = new Paint();

    /**
     * Current underline length in pixels; starts at 0 and keeps its last value after focus is
     * lost, when it is drawn transparent.
     */
    public float underlineWidth = 0;

    /**
     * Read during field initialization, which runs inside the constructor after the superclass has
     * set up resources.
     */
    public int focusColor = getResources().getColor(R.color.white);
    public int strokeWidth = 1;
    public final static int zeroValue = 0;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(0, getHeight() - strokeWidth / 2, getWidth(), getHeight() - strokeWidth / 2, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(isFocused() ? focusColor : Color.TRANSPARENT);
        canvas.drawLine(0, getHeight() - strokeWidth / 2, zeroValue + underlineWidth, getHeight() - strokeWidth / 2, paint);

        // The lines are drawn before super.onDraw, so the text renders on top of them.
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            this.startAnimation(underlineAnimation);
        } else {
            underlineAnimation.cancel();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public class UnderlineAnimation extends Animation {

        public UnderlineAnimation() {
            setRepeatCount(0);
            setDuration(250);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: for a 400 px wide field, interpolatedTime 0.5 gives 200 px and 1.0 gives
            // the full 400 px; postInvalidate may be called from any thread.
            MyEditText.this.underlineWidth = (MyEditText.this.getWidth() - zeroValue) * interpolatedTime;
            MyEditText.this.postInvalidate();
        }
    }

}
