/*
 * Application subclass that stores itself as a static instance in onCreate and lazily builds one
 * shared Volley RequestQueue and one ImageLoader on first use. The ImageLoader's bitmap cache is
 * the inner LruBitmapCache, which keeps no memory of its own and passes every lookup and store to
 * getImage and saveImage. Those two methods read and write PNG or WEBP files named by the cache
 * key in the app's cache directories.
 */
package com.android.volley.my;

import android.annotation.TargetApi;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class AppController extends Application {

	private final String TAG = AppController.class.getSimpleName();

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private static AppController mInstance;

	/**
	 * Looks in the external cache directory first, then the internal one. On a miss, it deletes
	 * files in both directories whose names share the key's part before the first '-', clearing
	 * older files for the same url. Any Exception or OutOfMemoryError ends up returning null.
	 */
	Bitmap getImage(String cacheKey) {
		try {
			File tmp = new File(getExternalCacheDir(), cacheKey);
			if (!tmp.exists())
				tmp = new File(getCacheDir(), cacheKey);
			if (tmp.exists()) {
				return BitmapFactory.decodeFile(tmp.getAbsolutePath());
			} else {
				MyFunctionVolley.getInstance().deleteOldFiles(getExternalCacheDir(), cacheKey);
				MyFunctionVolley.getInstance().deleteOldFiles(getCacheDir(), cacheKey);
			}

		} catch (Exception | OutOfMemoryError error) {

		}

		return null;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	@TargetApi(14)
	void saveImage(Bitmap bitmap, String cacheKey) {
		try {
			String file = cacheKey;
			// Writes to the external cache when it is available, otherwise to the internal one,
			// which matches the order getImage searches.
			File folder = MyFunctionVolley.getInstance().getCacheDirectory(this);
			File tmp = new File(folder, file);
			FileOutputStream fos = new FileOutputStream(tmp);
			try {
				// 1481531 is ".png".hashCode(), the suffix getCacheKey appends for PNG urls
				if (file.toLowerCase(Locale.US).endsWith(String.valueOf(1481531))) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} else {
					bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
				}
			} finally {
				// Closing in finally releases the file even when compress throws.
				fos.close();
			}
		} catch (Exception | OutOfMemoryError error) {

		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		mInstance = this;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// Requests added without a tag all share the class-name TAG, so cancelPendingRequests(TAG)
		// cancels all of them together.
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// Does nothing if no queue has been created yet, rather than creating one only to cancel
		// on it.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public ImageLoader getImageLoader() {
		// Called for its side effect: the ImageLoader constructor below reads the mRequestQueue
		// field directly, so the field must be set first.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	/**
	 * Its private constructor means only AppController creates it. Both methods use the
	 * disk-backed helpers of the enclosing instance.
	 */
	public class LruBitmapCache implements ImageLoader.ImageCache {
		private LruBitmapCache() {
		}

		@Override
		public Bitmap getBitmap(String key) {
			return getImage(key);
		}

		@Override
		public void putBitmap(String key, Bitmap bitmap) {
			saveImage(bitmap, key);
		}
	}
}
