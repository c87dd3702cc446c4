/*
 * Sets an ImageView's height from a bitmap that Volley's ImageLoader delivers for an
 * OthersPageFragment, scaling it to fit the screen. A load error makes the view INVISIBLE, which
 * keeps its space in the layout.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class ImageSizeListener implements ImageLoader.ImageListener {
    public final OthersPageFragment owner;
    public final ImageView imageView;

    public ImageSizeListener(OthersPageFragment owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // ImageLoader can call onResponse with no bitmap while the request is still pending; those
        // calls are ignored and the view keeps its current state.
        if (bitmap != null) {
            int bitmapWidth   = bitmap.getWidth(),
            bitmapHeight  = bitmap.getHeight(),
            totalOverhead = AppUtils.getInstance().dpToPx(owner.getResources().getInteger(R.integer.device_type)==0?60:200),
            maxHeight     = AppUtils.getInstance().getScreenExtent(0, owner.rootView.getContext()) - totalOverhead,
                                height        = AppUtils.getInstance().scaleValue(bitmapHeight, maxHeight, bitmapWidth);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                       layoutParams.height = height;
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setVisibility(View.INVISIBLE);
    }
}
