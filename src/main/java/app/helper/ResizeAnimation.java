/*
 * Animates a view's layout width and height over one second. On each animation frame it writes new
 * layout params and requests a layout.
 */
package app.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.helpers.TextHelper;

public class ResizeAnimation extends Animation {
	
	
	public View view;


	public float startHeight;
	public float startWidth;
	public float endHeight;
	public float endWidth;


	/**
	 * The end sizes come before the start sizes in the parameter list; the values are pixels, as
	 * written to the layout params.
	 */
	public ResizeAnimation(View view, float endWidth, float endHeight, float startWidth, float startHeight) {
		this.startHeight = startHeight;
		this.startWidth = startWidth;

		this.endHeight = endHeight;
		this.endWidth = endWidth;

		this.view = view;

		setDuration(1000); 
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		// Each size comes from TextHelper.lerpScaled, given the start, the end, the interpolated
		// time and the end value. The result is then cast to int, which drops any fraction.
		float height = TextHelper.lerpScaled(this.startHeight, this.endHeight, interpolatedTime, this.endHeight);
		float width = TextHelper.lerpScaled(this.startWidth, this.endWidth, interpolatedTime, this.endWidth);

		ViewGroup.LayoutParams params = view.getLayoutParams();        
		params.height = (int) height;
		params.width = (int) width;

		// The changed params take effect only through this request for a new layout pass.
		view.requestLayout();    	
	} 
}
