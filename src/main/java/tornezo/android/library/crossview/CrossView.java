/*
 * Custom view that draws two line segments. Their end points are read off four arcs of the padded
 * bounds oval, and percent (0 to 1) sets how far along each arc they sit. initGeometry builds the
 * arcs, lengths, paint and point buffers that onDraw reads; it runs on layout change and on
 * padding change, and drawing before it runs would hit null fields. animateToggle flips state and
 * animates percent, and positionOnPath reverses the progress when state is not 0, so the same arcs
 * serve both directions. Only state is kept across instance-state save and restore.
 */
package tornezo.android.library.crossview;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralnevo.brown.R;

/**
 * Draws two lines whose end points move along four arcs, measured with
 * {@link Path} and {@link PathMeasure}, to toggle between two shapes.
 */
public class CrossView extends View {

	/**
	 * Comes from attribute index 0 or from setColor. initGeometry applies it to each new paint.
	 */
	public int color = Color.BLACK;

	public Path firstArc;
	public Path secondArc;
	public Path thirdArc;
	public Path fourthArc;
	/**
	 * Cached arc lengths, which positionOnPath multiplies by the progress to get a distance along
	 * the arc.
	 */
	public float firstLength;
	public float secondLength;
	public float thirdLength;
	public float fourthLength;

	public Paint paint;
	public RectF bounds;
	public PathMeasure pathMeasure;

	/**
	 * Two-element x,y buffers filled by getPosTan. Both lines in onDraw reuse them.
	 */
	public float[] startPoint;
	public float[] endPoint;

	// state values for toggling the two drawable modes of this view (0 or 1)
	public int state = 0;
	/**
	 * Starting at 1 with state 0 puts each end point at the far end of its arc, which draws the
	 * horizontal and vertical pair.
	 */
	public float percent = 1f;

	public CrossView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CrossView,
				0, 0);
		try {
			color = a.getColor(0, Color.BLACK);
		} finally {
			a.recycle();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof CrossViewState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		CrossViewState viewState = (CrossViewState) state;
		this.state = viewState.state;
		// Any restored value other than 0 or 1 falls back to 0.
		if (this.state != 0 && this.state != 1) {
			this.state = 0;
		}
		super.onRestoreInstanceState(viewState.getSuperState());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		if (superState == null) {
			// BaseSavedState needs a non-null parent state, so an empty Bundle is used in its
			// place.
			superState = new Bundle();
		}

		CrossViewState viewState = new CrossViewState(superState);
		viewState.state = state;
		return viewState;
	}

	public static class CrossViewState extends BaseSavedState {
		public int state;

		public CrossViewState(Parcel in) {
			super(in);
			// Reads state after the parent's fields, in the same order writeToParcel writes them.
			this.state = in.readInt();
		}

		public CrossViewState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.state);
		}

		public static final Parcelable.Creator<CrossViewState> CREATOR = new Creator<CrossViewState>() {

			@Override
			public CrossViewState createFromParcel(Parcel source) {
				return new CrossViewState(source);
			}

			@Override
			public CrossViewState[] newArray(int size) {
				return new CrossViewState[size];
			}
		};
	}

	public static void applyPercent(CrossView view, float percent) {
		view.setPercent(percent);
	}

	/**
	 * Private, so animation frames reach it through applyPercent. Each call requests a redraw.
	 */
	private void setPercent(float percent) {
		this.percent = percent;
		invalidate();
	}

	/**
	 * Angles run clockwise from the right-hand side, and a negative sweep runs the other way. For
	 * example, firstArc goes 225° to 270° (upper-left to top) and secondArc goes 45° to 90°
	 * (lower-right to bottom). thirdArc goes 315° to 180° (upper-right to left) and fourthArc goes
	 * 135° to 0° (lower-left to right). At progress 0 the lines join opposite corners to form an
	 * X, and at progress 1 they join top to bottom and left to right to form a plus. A new Paint
	 * is made on every call, and color reapplies the current colour.
	 */
	public final void initGeometry() {
		paint = new Paint();
		bounds = new RectF();
		bounds.left = getPaddingLeft();
		bounds.right = getWidth() - getPaddingRight();
		bounds.top = getPaddingTop();
		bounds.bottom = getHeight() - getPaddingBottom();
		pathMeasure = new PathMeasure();

		firstArc = new Path();
		firstArc.addArc(bounds, 225f, 45f);
		pathMeasure.setPath(firstArc, false);
		firstLength = pathMeasure.getLength();

		secondArc = new Path();
		secondArc.addArc(bounds, 45f, 45f);
		pathMeasure.setPath(secondArc, false);
		secondLength = pathMeasure.getLength();

		thirdArc = new Path();
		thirdArc.addArc(bounds, 315f, -135f);
		pathMeasure.setPath(thirdArc, false);
		thirdLength = pathMeasure.getLength();

		fourthArc = new Path();
		fourthArc.addArc(bounds, 135f, -135f);
		pathMeasure.setPath(fourthArc, false);
		fourthLength = pathMeasure.getLength();

		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeWidth(3f);

		startPoint = new float[] { 0f, 0f };
		endPoint = new float[] { 0f, 0f };
	}

	public final void positionOnPath(Path path, float length, float percent,
			float[] coordinates) {
		// With length 100 and percent 0.25, state 0 gives a distance of 25, while state 1 gives
		// 75.
		if (state != 0) {
			percent = 1f - percent;
		}
		pathMeasure.setPath(path, false);
		pathMeasure.getPosTan(length * percent, coordinates, null);
	}

	/**
	 * Animates from the current state to the new one. Animation is backed by
	 * using a {@link ValueAnimator} and
	 * {@link AccelerateDecelerateInterpolator}.
	 * 
	 * @param duration
	 *            animation duration in milliseconds
	 * @return the new state
	 */
	public int animateToggle(long duration) {
		// flip state
		state = (state == 0 ? 1 : 0);

		// The field is set to 1 - percent before the run so the first frame matches the previous
		// pose. The listener then feeds the animated fraction, which goes from 0 to 1. For
		// example, toggling from state 0 with percent 1 gives state 1 and percent 0, which
		// positionOnPath reads as 1 (the plus). The fraction then rises to 1, which positionOnPath
		// reads as 0 (the X).
		ValueAnimator percentAnimator = ValueAnimator.ofFloat(
				percent = (1 - percent), 1f);
		percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		percentAnimator.setDuration(duration);
		percentAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						applyPercent(CrossView.this,
								animation.getAnimatedFraction());
					}
				});
		percentAnimator.start();

		return state;
	}

	/**
	 * @return the current state of the CrossView, 0 or 1.
	 */
	public int getState() {
		return state;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		positionOnPath(firstArc, firstLength, percent, startPoint);
		positionOnPath(secondArc, secondLength, percent, endPoint);
		canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1],
				paint);
		// The point buffers are refilled for the second line only after the first line has been
		// drawn.
		positionOnPath(thirdArc, thirdLength, percent, startPoint);
		positionOnPath(fourthArc, fourthLength, percent, endPoint);
		canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1],
				paint);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Geometry is rebuilt only when the view's bounds have changed.
		if (changed) {
			initGeometry();
			invalidate();
		}
	}

	public void setColor(int color) {
		this.color = color;
		// paint can still be null before the first layout. initGeometry later replaces it, but the
		// color field carries the new colour over.
		if (paint == null) {
			paint = new Paint();
		}
		paint.setColor(color);
		invalidate();
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		// Padding changes the inset bounds, so the arcs and their lengths are rebuilt.
		initGeometry();
	}

	@TargetApi(17)
	@Override
	public void setPaddingRelative(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
		initGeometry();
	}
}
