/*
 * Resolves one cache key per image and shows AppController's saved bitmap at once when there is
 * one. Otherwise it fetches the image through Volley's ImageLoader and saves each downloaded
 * bitmap under that key before showing it. A caller's listener hears every outcome, including a
 * saved-copy hit, which it receives as an immediate response. The only state shared between calls
 * is AppController's image store and each view's position tag.
 */
package com.android.volley.my;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.R;

/**
 * Loads an image into a view through AppController's ImageLoader, keeping a file copy under
 * MyFunctionVolley's cache key (url + cacheKey). A view tagged with getPositionTag() only takes
 * the image of the position it is still bound to.
 */
public class MyImageLoader {

	private static MyImageLoader loader;

	public static MyImageLoader getInstance() {
		if (loader == null)
			loader = new MyImageLoader();
		return loader;
	}

	/**
	 * Callers put the bound list position on the view as an Integer under this id; isBound
	 * compares against it.
	 */
	public int getPositionTag() {
		return R.id.position_tag;
	}

	public void setImage(ImageView imageView, String url, String cacheKey, int maxWidth, int maxHeight, int position,
			int loadingRes, int errorRes) {
		setImage(imageView, url, cacheKey, maxWidth, maxHeight, position, loadingRes, errorRes, null, null);
	}

	/**
	 * Passing -1 as position skips the binding check, so the image is always applied to the view.
	 */
	public void setImage(final ImageView imageView, final String url, String cacheKey, int maxWidth, int maxHeight,
			final int position, final int loadingRes, final int errorRes, Object extra,
			final ImageLoader.ImageListener listener) {
		try {
			final String key = MyFunctionVolley.getInstance().getCacheKey(url, cacheKey);
			ImageLoader imageLoader = AppController.getInstance().getImageLoader();

			Bitmap cached = AppController.getInstance().getImage(key);
			if (cached != null) {
				if (isBound(imageView, position))
					imageView.setImageBitmap(cached);
				if (listener != null)
					listener.onResponse(imageLoader.new ImageContainer(cached, url, key, listener), true);
				return;
			}

			imageLoader.get(url, new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					Bitmap bitmap = response.getBitmap();
					if (bitmap != null) {
						AppController.getInstance().saveImage(bitmap, key);
						if (isBound(imageView, position))
							imageView.setImageBitmap(bitmap);
					} else if (isBound(imageView, position) && loadingRes != 0) {
						imageView.setImageResource(loadingRes);
					}
					if (listener != null)
						listener.onResponse(response, isImmediate);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					if (isBound(imageView, position) && errorRes != 0)
						imageView.setImageResource(errorRes);
					if (listener != null)
						listener.onErrorResponse(error);
				}
			}, maxWidth, maxHeight);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private boolean isBound(ImageView imageView, int position) {
		// Example: with position 5, the image is applied only if the view's tag is Integer 5. A
		// recycled row retagged 7 ignores the late bitmap, and a missing tag (null) gives false.
		return position == -1 || Integer.valueOf(position).equals(imageView.getTag(getPositionTag()));
	}
}
