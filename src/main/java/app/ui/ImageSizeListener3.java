/*
 * Sizes an ImageView to fit a loaded image for a LocationFragment. On an error the view is made
 * invisible. When a bitmap arrives, the width becomes the screen extent minus a margin, the height
 * is scaled from the bitmap's dimensions, and the view is shown.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class ImageSizeListener3 implements ImageLoader.ImageListener {
    public final LocationFragment owner;
    public final ImageView imageView;

    public ImageSizeListener3(LocationFragment menuItemDetailFragment, ImageView imageView) {
        this.owner = menuItemDetailFragment;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean z) {
        Bitmap bitmap = imageContainer.getBitmap();
        // Volley's ImageLoader may first call onResponse with a null bitmap when the image is not
        // cached; the view is left unchanged until the bitmap arrives.
        if (bitmap != null) {
            int i = 200;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A device_type of 0 uses an 80 dp margin; every other value keeps 200 dp.
            if (this.owner.getResources().getInteger(R.integer.device_type) == 0) {
                i = 80;
            }
            int dpToPx = AppUtils.getInstance().dpToPx(i);
            int screenExtent = AppUtils.getInstance().getScreenExtent(0, this.owner.rootView.getContext()) - dpToPx;
            this.imageView.getLayoutParams().width = screenExtent;
            this.imageView.getLayoutParams().height = AppUtils.getInstance().scaleValue(height, screenExtent, width);
            this.imageView.setVisibility(View.VISIBLE);
        }
    }
}
