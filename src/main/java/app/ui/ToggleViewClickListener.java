/*
 * On each tap creates a new FavouriteFragment if the LocationFragment's allowNavigation flag is
 * set, or a new ContentFragment otherwise, and navigates to it. The host activity must be an
 * ActivityHome.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;

public class ToggleViewClickListener implements View.OnClickListener {

    public final LocationFragment fragment;

    public ToggleViewClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment page;
        if (fragment.allowNavigation) {
            page = new FavouriteFragment();
        } else {
            page = new ContentFragment();
        }

        ((ActivityHome) fragment.getActivity()).navigateTo(page, false);
    }
}
