/*
 * Copies the layout's current height into the owner's headerHeight; getHeight is 0 until the
 * layout has been laid out, so the stored value depends on when this runs.
 */
package app.ui;

import android.widget.LinearLayout;

public class HeightRunnable implements Runnable {
    public final AddressFragment2 owner;
    public final LinearLayout layout;
    public HeightRunnable(AddressFragment2 owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.headerHeight = layout.getHeight();
    }
}
