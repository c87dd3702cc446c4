/*
 * Click handler that opens the manage screen. It creates a BaseFragment linked back to the card
 * fragment, sets the upper-cased manage title on the hosting ActivityHome, and navigates there
 * with false as the second argument.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class ManageButtonListener implements View.OnClickListener {

    public final CardFragment fragment;

    @Override
    public void onClick(View v) {
        // go to manage screen
        BaseFragment baseFragment = new BaseFragment();
        baseFragment.cardFragment = fragment;
        ((ActivityHome) fragment.getActivity()).setToolbarTitle(fragment.getString(R.string.manage).toUpperCase());
        ((ActivityHome) fragment.getActivity()).navigateTo(baseFragment, false);
    }

    public ManageButtonListener(CardFragment fragment){
        this.fragment = fragment;
    }
}
