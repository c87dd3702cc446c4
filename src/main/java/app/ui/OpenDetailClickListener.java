/*
 * Opens the store map screen for the store shown on a StorePageFragment. A new StoreMapFragment is
 * stored in the static StoreMapFragment.instance and given the page's storeInfo JSON before
 * ActivityHome navigates to it.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class OpenDetailClickListener implements View.OnClickListener {

    public final StorePageFragment fragment;

    public OpenDetailClickListener(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        org.json.JSONObject item = this.fragment.storeInfo;
        StoreMapFragment page = new StoreMapFragment();
        // The static reference is replaced on every tap, before navigation.
        StoreMapFragment.instance = page;
        page.decoder = item;
        ((ActivityHome) fragment.getActivity()).navigateTo(page, false);
    }
}
