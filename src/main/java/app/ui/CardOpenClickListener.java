/*
 * Opens a new OthersFragment through the hosting ActivityHome on click, using the stored fragment
 * only to reach that activity.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class CardOpenClickListener implements View.OnClickListener {
    public final OthersPageFragment fragment;

    public CardOpenClickListener(OthersPageFragment fragment) {
        this.fragment = fragment;
    }


    //--- setOnClickListener
    @Override
    public void onClick(View v) {


        OthersFragment othersFragment = new OthersFragment();
        ((ActivityHome) fragment.getActivity()).navigateTo(othersFragment, false);

    }
}
