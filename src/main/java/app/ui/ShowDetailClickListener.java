package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class ShowDetailClickListener implements View.OnClickListener {

    public final MenuFragment fragment;

    public ShowDetailClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the location picker built from the menu fragment, replacing the current screen.
        SelectLocationFragment loc = SelectLocationFragment.newInstance(fragment);
        ((ActivityHome)fragment.getActivity()).navigateTo(loc, false);
    }
}
