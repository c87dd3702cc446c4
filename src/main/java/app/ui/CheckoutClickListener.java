/*
 * Handles the checkout tap for a LocationFragment by walking the delivery state kept in AppState
 * in a fixed order: delivery address, then zone, then whether the zone is "0", then cached zone
 * stock. The first missing or failing piece decides what happens. The user may be asked to pick a
 * location, the zone or item details may be loaded through the fragment, an alert may be shown, or
 * the item is saved when stock allows it.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

public class CheckoutClickListener implements View.OnClickListener {

    /**
     * Fragment whose views, strings, activity and helper methods every branch of onClick relies
     * on.
     */
    public final LocationFragment locationFragment;

    public CheckoutClickListener(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // With no address yet, the user is asked to choose a location, and the zone and stock
            // checks wait for a later tap.
            if (AppState.deliveryAddress == null) {
                AppUtils.getInstance().showConfirm(locationFragment.rootView.getContext(), locationFragment.getString(R.string.select_location), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the item with the flag true before leaving, then opens location
                        // selection with this fragment handed over.
                        LocationFragment.saveItem(locationFragment, true);
                        SelectLocationFragment fragment = SelectLocationFragment.newInstance(locationFragment);
                        ((ActivityHome) locationFragment.getActivity()).navigateTo(fragment, false);
                        ((ActivityHome) locationFragment.getActivity()).setCartVisible(false);
                        ((ActivityHome) locationFragment.getActivity()).setToolbarTitle("");
                        ActivityHome activity = (ActivityHome) locationFragment.getActivity();
                        // Swap the drawer icon for a back arrow
                        try {
                            // Skips the icon swap when the activity has no drawer or toolbar.
                            if (activity.drawerLayout != null && activity.toolbar != null) {
                                activity.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                                activity.drawerToggle.setToolbarNavigationClickListener(new HomeClickListener(activity));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // Stops the code below from reading the missing address.
                return;
            }
            String lat = "" + AppState.deliveryAddress.getString(AppState.strings[52]);
            String lng = "" + AppState.deliveryAddress.getString(AppState.strings[53]);
            // With no zone known, it is loaded from the coordinates and nothing is saved on this
            // tap.
            if (AppState.zone != null) {
                String zone = "" + AppState.zone.getString(AppState.strings[4]);
                // Only the exact string "0" counts as out of zone.
                if (!zone.equals("0")) {
                    if (AppState.zoneStock != null) {
                        if (LocationFragment.isAvailable(locationFragment, AppState.zoneStock)) {
                            LocationFragment.saveItem(locationFragment, false);
                        } else
                            AppUtils.getInstance().showAlert(locationFragment.rootView.getContext(), locationFragment.getString(R.string.out_of_stock));
                    } else {
                        // Stock for this zone is not cached yet, so the fragment loads it instead
                        // of checking availability now.
                        locationFragment.loadItemDetails(zone, false);
                    }
                } else {
                    AppUtils.getInstance().showAlert(locationFragment.rootView.getContext(), locationFragment.getString(R.string.out_of_zone));
                }
            } else {
                locationFragment.loadZone(lat, lng, false);
            }
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

}
