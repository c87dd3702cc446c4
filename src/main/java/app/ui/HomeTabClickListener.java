/*
 * Tab handler that turns off back navigation, shows the favourites fragment and sets the toolbar
 * title to entry 2.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class HomeTabClickListener implements View.OnClickListener {
    public final ActivityHome home;
    public HomeTabClickListener(ActivityHome home) {
        this.home = home;
    }
    @Override
    public void onClick(View view) {
        home.setBackNavigation(false);
        FavouriteFragment faveFragment = FavouriteFragment.getInstance(true);
        home.showFragment(faveFragment);
        // The title is set after the fragment switch, so the new screen and its title appear
        // together.
        home.setTitleByIndex(2);
    }
}
