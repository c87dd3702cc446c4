/*
 * Click handler that navigates the home activity to a SelectLocationFragment built from the given
 * fragment; the host activity must be ActivityHome for the cast to succeed.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;

public class ShowDetailClickListener implements View.OnClickListener {

    public final Fragment fragment;

    public ShowDetailClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SelectLocationFragment loc = SelectLocationFragment.newInstance(fragment);
        ((ActivityHome)fragment.getActivity()).navigateTo(loc, false);
    }
}
