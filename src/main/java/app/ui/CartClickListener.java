/*
 * Opens the cart screen when the shared cart in AppState holds at least one entry, and otherwise
 * offers a yes/no dialog that leads to location selection. Both navigating paths hide the cart
 * control through the activity before showing a new fragment and setting the toolbar title.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.helper.AlertDialogHelper;
import app.helper.AppState;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

/**
 * The class that wraps a <code>OnClickListener</code> for viewing
 * the user cart.
 */
public class CartClickListener implements View.OnClickListener {

    public final ActivityHome activity;

    public CartClickListener(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null cart and an empty cart are handled alike: both fall through to the dialog.
        if (AppState.cart != null && AppState.cart.length() > 0) {
            activity.setCartVisible(false);
            ContentFragment cartFragment = new ContentFragment();
            activity.showFragment(cartFragment);
            activity.setToolbarTitle(activity.getString(R.string.h_cart));
        } else {
            new AlertDialogHelper(activity, "",
                    activity.getString(R.string.no_item_cart),
                    activity.getString(R.string.yes),
                    activity.getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.setCartVisible(false);
                            // The location screen is created with a null argument, and the toolbar
                            // title is cleared for it.
                            SelectLocationFragment selectLocationFragment = SelectLocationFragment.newInstance(null);
                            activity.showFragment(selectLocationFragment);
                            activity.setToolbarTitle("");
                        }
                    }, new DialogInterface.OnClickListener() {
                // The second button's listener does nothing in this code, so declining leaves the
                // current screen as it is.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }
}
