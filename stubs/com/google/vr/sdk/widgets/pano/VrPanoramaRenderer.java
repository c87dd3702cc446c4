// Stand-in for the Google VR SDK's VrPanoramaRenderer (com.google.vr:sdk-panowidget is not served by any
// registry here). The panorama is not rendered: the renderer keeps the image and options it is handed and
// reports, through its scheduler, load success or failure to the listener.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.vr.sdk.widgets.common.VrWidgetRenderer;

public class VrPanoramaRenderer extends VrWidgetRenderer {
    public Bitmap image;
    public VrPanoramaView.Options options;

    public VrPanoramaRenderer(Context context, GLThreadScheduler glThreadScheduler, float xMetersPerPixel, float yMetersPerPixel, int screenRotation) {
        super(context, glThreadScheduler, xMetersPerPixel, yMetersPerPixel, screenRotation);
    }

    public void loadImageFromBitmap(final Bitmap bitmap, final VrPanoramaView.Options options, final VrPanoramaEventListener listener) {
        glThreadScheduler.queueGlThreadEvent(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    if (listener != null) {
                        listener.onLoadError("Failed to load the panorama image");
                    }
                    return;
                }
                image = bitmap;
                VrPanoramaRenderer.this.options = options;
                if (listener != null) {
                    listener.onLoadSuccess();
                }
            }
        });
    }
}
