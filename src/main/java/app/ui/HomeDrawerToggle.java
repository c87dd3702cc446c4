/*
 * Drawer toggle for the home screen that ties drawer movement to the home activity's menu. The
 * first slide event after the adapter exists starts a one-time staggered slide-in of the adapter's
 * item views. Closing the drawer rebuilds the menu through ActivityHome.setupMenuList.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnevo.brown.ActivityHome;

import androidx.appcompat.app.ActionBarDrawerToggle;

public class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final ActivityHome home;

    public HomeDrawerToggle(ActivityHome home, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.home = home;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The toggle's own slide handling: with slide animation on, the offset is clamped to 0..1,
        // e.g. 1.2 becomes 1.0; otherwise 0 is always used.
        super.onDrawerSlide(drawerView, slideOffset);
        // With no adapter yet, only the toggle's default slide handling runs.
        HomeItemAdapter adapter = this.home.menuAdapter;
        if (adapter != null) {
            try {
                // Start the staggered menu item animations only once
                if (!adapter.isLoaded) {
                    // The flag is set before the runnables are posted, because slide events keep
                    // arriving while the drawer is dragged and would otherwise queue the
                    // animations again.
                    adapter.isLoaded = true;
                    for (int i = 0; i < adapter.itemViews.size(); ++i) {
                        // Item i starts i * 100 ms from now, e.g. the fourth item (i = 3) after
                        // 300 ms and the first at once.
                        adapter.handler.postDelayed(new SlideInRunnable(adapter, i), i * 100);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.home.setupMenuList();
    }

}
