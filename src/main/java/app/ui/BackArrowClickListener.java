package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

/**
 * Back arrow shown while a location is picked for the item detail's checkout. Turns back
 * navigation off and shows the shared item detail screen again.
 */
public class BackArrowClickListener implements View.OnClickListener {
    public final ActivityHome home;

    public BackArrowClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.setBackNavigation(false);
        // With append set, newInstance returns the instance CheckoutClickListener came from.
        LocationFragment detailFragment = LocationFragment.newInstance(true, null, null, 0, false);
        home.showFragment(detailFragment);
    }
}
