/*
 * Volley image callback that shows a container once a bitmap arrives; errors are only passed to
 * TextHelper.describeVolleyError, leaving the container as it was.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.helpers.TextHelper;

public class ImageVisibilityListener implements ImageLoader.ImageListener {

    public final LinearLayout container;

    public ImageVisibilityListener(StorePageFragment f, LinearLayout imageContainer) {
        container = imageContainer;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        TextHelper.describeVolleyError(volleyError, "");
    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call back first with a null bitmap while loading, so only a delivered bitmap
        // shows the container.
        if (response.getBitmap() != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
