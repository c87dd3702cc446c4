/*
 * Stores in the MapTrackingFragment's stepIndex the layout's height minus 50 dp in pixels; if
 * dpToPx(50) returns 150, a 600 px layout gives 450.
 */
package app.ui;

import android.widget.LinearLayout;

import app.helper.AppUtils;

public class LayoutHeightUpdater implements Runnable {
    public final MapTrackingFragment owner;
    public final LinearLayout layout;

    public LayoutHeightUpdater(MapTrackingFragment host, LinearLayout layout) {
        this.owner = host;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Before layout the height is 0, so the result is negative.
        owner.stepIndex = layout.getHeight() - AppUtils.getInstance().dpToPx(50);
    }
}
