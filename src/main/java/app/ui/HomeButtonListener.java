/*
 * Handles the home button: it turns off back navigation in ActivityHome and shows a freshly
 * created ProductFragment.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class HomeButtonListener implements View.OnClickListener {
    public final ActivityHome home;

    public HomeButtonListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.setBackNavigation(false);

        // A new fragment is built on every tap rather than reusing an earlier one.
        ProductFragment firstFragment = ProductFragment.create(null, true);
        home.showFragment(firstFragment);
    }
}
