/*
 * Stores the layout's height less 50 dp in the owner's mainHeight; if dpToPx(50) gives 150 px and
 * the layout is 1000 px tall, mainHeight becomes 850.
 */
package app.ui;

import android.widget.LinearLayout;

import app.helper.AppUtils;

public class LayoutHeightRunnable implements Runnable {
    public final AddressFragment2 owner;
    public final LinearLayout layout;
    public LayoutHeightRunnable(AddressFragment2 owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.mainHeight = layout.getHeight() - AppUtils.getInstance().dpToPx(50);
    }
}
