package app.ui;

import android.widget.LinearLayout;

/**
 * Stores the footer's raw height on AddressFragment2 for the full-screen toggle. It is 0 if this
 * runs before the layout pass.
 */
public class FooterRunnable implements Runnable {
    public final AddressFragment2 owner;
    public final LinearLayout layout;

    public FooterRunnable(AddressFragment2 owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.footerHeight = layout.getHeight();
    }
}
