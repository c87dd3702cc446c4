/*
 * Volley image callback that widens the ImageView to the screen width minus a margin and sets its
 * height with scaleValue from the bitmap's dimensions. Nothing is changed once the owner fragment
 * reports itself destroyed.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.helper.AppUtils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.R;

public class ImageSizeListener2 implements ImageLoader.ImageListener {
    public final InstructionFragment2 owner;
    public final ImageView imageView;

    public ImageSizeListener2(InstructionFragment2 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
        Bitmap bitmap = response.getBitmap();
        // Volley's ImageLoader can call onResponse at once with a null bitmap when the image is
        // not cached, before the real result arrives; both that case and a destroyed fragment
        // return early.
        if (owner.destroyed || bitmap == null)
            return;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int deviceType = owner.getResources().getInteger(R.integer.device_type);
        // device_type 0 gives a 60 dp margin, and any other value gives 200 dp.
        int margin = (deviceType == 0) ? AppUtils.getInstance().dpToPx(60) : AppUtils.getInstance().dpToPx(200);
        int maxWidth = AppUtils.getInstance().getScreenExtent(0, owner.rootView.getContext()) - margin;
        imageView.getLayoutParams().width = maxWidth;
        // The new size is written straight into the existing layout params.
        imageView.getLayoutParams().height = AppUtils.getInstance().scaleValue(height, maxWidth, width);
    }

    /**
     * On error the view keeps whatever size it had.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
