/*
 * When run, stores the layout's current height in MapTrackingFragment.stepTotal; if run before the
 * view is laid out, getHeight returns 0 and that is what gets stored.
 */
package app.ui;

import android.widget.LinearLayout;

public class HeightMeasureTask implements Runnable {
    public final MapTrackingFragment owner;
    public final LinearLayout target;

    public HeightMeasureTask(MapTrackingFragment trackingFragment, LinearLayout linearLayout) {
        this.owner = trackingFragment;
        this.target = linearLayout;
    }

    public void run() {
        this.owner.stepTotal = this.target.getHeight();
    }
}
