/*
 * Volley image callback for the prize detail screen. Once a bitmap arrives, it fits the ImageView
 * to the screen width minus a margin that depends on device type, sets the height from the
 * bitmap's proportions, and only then makes the view visible. Errors are ignored, so a failed load
 * leaves the view as it was.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class ResizeImageListener implements ImageLoader.ImageListener {
    public final PrizeDetailFragment owner;
    public final ImageView imageView;

    public ResizeImageListener(PrizeDetailFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley's ImageLoader can call back first with a null bitmap when the image is not
        // cached, so nothing happens until the real bitmap arrives.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int sideMargin;
            int deviceType = owner.getResources().getInteger(R.integer.device_type);
            // device_type 0 gets an 80 dp side margin; any other value gets 200 dp.
            if (deviceType == 0) {
                sideMargin = AppUtils.getInstance().dpToPx(80);
            } else {
                sideMargin = AppUtils.getInstance().dpToPx(200);
            }
            // Screen extent 0 minus the margin. For example, 1080 px with a 200 px margin gives a
            // width of 880 px.
            int imageMaxWidth = AppUtils.getInstance().getScreenExtent(0, owner.view.getContext()) - sideMargin;
            imageView.getLayoutParams().width = imageMaxWidth;
            // The height comes from scaleValue with the bitmap height, the target width and the
            // bitmap width.
            imageView.getLayoutParams().height = AppUtils.getInstance().scaleValue(bitmapHeight, imageMaxWidth, bitmapWidth);
            // The view is shown only after its size is set, so it never appears at the wrong size.
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
