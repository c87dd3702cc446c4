package app.ui;

import android.os.Handler;
import android.view.View;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppUtils;

/**
 * Opens or closes the navigation drawer; when the activity is locked the keyboard is hidden first
 * and the drawer is opened after a short delay.
 */
public class DrawerToggleClickListener implements View.OnClickListener {

    public final ActivityHome activity;

    public DrawerToggleClickListener(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the drawer is open on this side, it is closed and nothing else runs. The same
            // side value is used in all three drawer calls.
            if (activity.drawerLayout.isDrawerOpen(8388611)) {
                activity.drawerLayout.closeDrawer(8388611);
                return;
            }

            if (activity.isLocked) {
                AppUtils.getInstance().hideKeyboard(activity);
                // The keyboard is hidden first and the drawer opens 100 ms later. Handler() binds
                // to the looper of the clicking thread.
                new Handler().postDelayed(new OpenDrawerRunnable(activity), 100);
            } else {
                activity.drawerLayout.openDrawer(8388611);
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }
}
