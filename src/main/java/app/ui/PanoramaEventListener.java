/*
 * Panorama widget listener for StorePageFragment that takes its host window out of fullscreen on
 * one display-mode change, then passes the event to the base handler.
 */
package app.ui;

import android.view.WindowManager;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;

public class PanoramaEventListener extends VrPanoramaEventListener {
    public final StorePageFragment activity;

    public PanoramaEventListener(StorePageFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplayModeChanged(int newDisplayMode) {
        // leave fullscreen when the display mode switches to 1
        if (newDisplayMode == 1) {
            activity.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FLAG_FORCE_NOT_FULLSCREEN is added after FLAG_FULLSCREEN is cleared, so the window
            // is held out of fullscreen rather than just losing the flag.
            activity.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        super.onDisplayModeChanged(newDisplayMode);
    }
}
