/*
 * Click listener that opens a store panorama in full-screen mono mode on the StorePageFragment
 * host, keeping exactly one panorama view alive on the host.
 */
package app.ui;

import android.view.View;

import com.google.vr.sdk.widgets.common.VrWidgetView;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

public class PanoramaClickListener implements View.OnClickListener {

    public final StorePageFragment host;

    public PanoramaClickListener(StorePageFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new panorama view that replaces host.panoramaView. The image at
        // host.panoramaUrl is then loaded through PanoramaLoadTask. Failures are swallowed.
        try {
            if (host.panoramaView != null) {
                // Shuts down the previous view before it is replaced so it does not keep running
                // behind the new one.
                host.panoramaView.shutdown();
            }
            host.panoramaView = new VrPanoramaView(host.rootView.getContext());
            // Only touch tracking and the full-screen button stay enabled; info and stereo buttons
            // are hidden.
            host.panoramaView.setInfoButtonEnabled(false);
            host.panoramaView.setTouchTrackingEnabled(true);
            host.panoramaView.setFullscreenButtonEnabled(true);
            host.panoramaView.setStereoModeButtonEnabled(false);
            host.panoramaView.setDisplayMode(VrWidgetView.DisplayMode.FULLSCREEN_MONO);
            host.panoramaView.setEventListener(new PanoramaEventListener(host));
            // PanoramaLoadTask is an inner class of the host, so it is created through the host
            // instance.
            host.new PanoramaLoadTask(host.rootView.getContext(), host.panoramaView).execute(host.panoramaUrl);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

}
