/*
 * A click handler that builds a fresh ChangeEmailFragment on each click and hands it to the home
 * activity's showFragment.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class HomeClickListener2 implements View.OnClickListener {
    public final ActivityHome home;

    public HomeClickListener2(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        home.showFragment(fragment);
    }
}
