/*
 * Runs when the user accepts the success dialog after an address was saved. It parses the server
 * JSON into AppState.deliveryAddress, removes the current fragment, and then continues according
 * to the type of the parent fragment. A MenuFragment parent gets checkZone. FavouriteFragment and
 * LocationFragment parents lead to an instance that is navigated to. An AddressFragment parent
 * leads to a receipt screen with selectedTab 1. Purchase or cart follow-ups run only while
 * AppState.pendingCartItem is non-empty, and their failures are swallowed.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

public class DialogNavigateClickListener implements DialogInterface.OnClickListener {

    public final ConfirmResponseListener listener;
    public final String json;

    public DialogNavigateClickListener(ConfirmResponseListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Parsing comes before any assignment, so invalid JSON throws into the outer catch
            // with AppState unchanged.
            AppState.deliveryAddress = new org.json.JSONObject(json);
            // zone and nearbyAddresses are cleared whenever a new deliveryAddress is stored.
            AppState.zone = null; AppState.nearbyAddresses = null;

            ((ActivityHome)listener.fragment.getActivity()).removeCurrentFragment();
            Fragment parent = listener.fragment.parentFragment;
            // Without a parent fragment the flow ends once the current screen has been removed.
            if (null == parent) { return; }

            if (parent instanceof MenuFragment) {
                MenuFragment pp = (MenuFragment) parent;
                try {
                    // The follow-up step runs only when pendingCartItem is set and its g() is
                    // positive. A failure here is swallowed so the navigation already done stays.
                    if ((null != AppState.pendingCartItem) && (AppState.pendingCartItem.length() > 0)) {
                        pp.checkZone();
                    }
                } catch (Exception e_1) {
                    e_1.getMessage();
                }
            }
            else if (parent instanceof FavouriteFragment) {
                // submitPurchase is called on the instance returned by getInstance(true), which is
                // the one navigated to, not on the old parent.
                FavouriteFragment pp = FavouriteFragment.getInstance(true);
                ((ActivityHome)listener.fragment.getActivity()).navigateTo(pp, false);
                ((ActivityHome) listener.fragment.getActivity()).setTitleByIndex(2);

                try {
                    if ((null != AppState.pendingCartItem) && (AppState.pendingCartItem.length() > 0)) {
                        pp.submitPurchase();
                    }
                } catch (Exception e_1) {
                    e_1.getMessage();
                }
            }
            else if (parent instanceof LocationFragment) {
                // The LocationFragment is given true as its first argument and null, null, 0,
                // false for the rest, then shown before addToCart is attempted.
                LocationFragment pp = LocationFragment.newInstance(true, null, null, 0, false);
                ((ActivityHome)listener.fragment.getActivity()).navigateTo(pp, false);

                try {
                    if ((null != AppState.pendingCartItem) && (AppState.pendingCartItem.length() > 0)) {
                        pp.addToCart();
                    }
                } catch (Exception e_1) {
                    e_1.getMessage();
                }

                ((ActivityHome)listener.fragment.getActivity()).setCartVisible(false);
            }
            else if (parent instanceof AddressFragment) {
                // selectedTab is set before navigation, and the cart button is hidden afterwards.
                ReceiptMainFragment pp = new ReceiptMainFragment();
                pp.selectedTab = 1;
                ((ActivityHome)listener.fragment.getActivity()).navigateTo(pp, false);
                ((ActivityHome)listener.fragment.getActivity()).setCartVisible(false);
            }
        }
        catch (Exception e) {
            // This catch covers failures outside the inner try blocks, such as unparsable JSON or
            // a host that is not ActivityHome. Errors in the follow-up steps are caught where they
            // happen and never reach this alert.
            e.getMessage();
            AppUtils.getInstance().showAlert(listener.fragment.rootView.getContext(), listener.fragment.getString(R.string.error_server));
        }
    }
}
