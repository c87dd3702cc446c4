/*
 * Receives Volley image results for one wheel position: a loaded bitmap is cached in
 * AppState.bitmapCache under that position, shown in the holder's image view, and the wheel is
 * redrawn shortly afterwards. Load errors are ignored.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;

import app.helper.AppState;

public class ImageLoadListener implements ImageLoader.ImageListener {
    public final WheelImageAdapter owner;
    public final int position;
    public final WheelImageAdapter.ViewHolder holder;

    public ImageLoadListener(WheelImageAdapter owner, int position, WheelImageAdapter.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap image = response.getBitmap();
        // ImageLoader can call back with a null bitmap, for example on an immediate cache miss
        // before loading, so only real bitmaps are cached and shown.
        if (image != null) {
            // A SoftReference lets the bitmap be reclaimed under memory pressure, so readers of
            // the cache have to handle a cleared reference.
            AppState.bitmapCache.put(position, new SoftReference<>(image));
            holder.imageView.setImageBitmap(image);

            // new Handler() binds to the calling thread's looper; ImageLoader delivers results on
            // the main thread, so the redraw runs there 200 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (owner.wheel != null) {
                        owner.wheel.invalidateWheel(true);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
