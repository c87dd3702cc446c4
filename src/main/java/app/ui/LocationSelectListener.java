/*
 * Confirms the prompt to choose a location. It stores the tapped item as the pending cart item,
 * opens the location picker with the adapter's fragment, hides the cart and clears the toolbar
 * title.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class LocationSelectListener implements DialogInterface.OnClickListener {
    private final AddToCartListener owner;
    private final String price;
    private final String sizeName;

    public LocationSelectListener(AddToCartListener owner, String price, String sizeName) {
        this.owner = owner;
        this.price = price;
        this.sizeName = sizeName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing true keeps the item in AppState.pendingCartItem instead of adding it, since no
        // delivery address exists yet.
        MenuPageAdapter.addToCart(owner.owner, owner.name, owner.itemId, price, owner.choiceName, owner.options, sizeName, owner.sizeOptions, owner.modificationOptions, owner.item, true);
        SelectLocationFragment fragment = SelectLocationFragment.newInstance(owner.owner.fragment);
        ((ActivityHome) owner.owner.context).navigateTo(fragment, false);
        ((ActivityHome) owner.owner.context).setCartVisible(false);
        ((ActivityHome) owner.owner.context).setToolbarTitle("");
        // The toolbar switches to a back arrow handled by HomeTabClickListener only when the
        // adapter belongs to the favourites screen.
        if (owner.owner.fragment != null && owner.owner.fragment instanceof FavouriteFragment) {
            ActivityHome home = (ActivityHome) owner.owner.context;
            try {
                // Show a back arrow instead of the drawer icon
                if (home.toolbar != null && home.drawerLayout != null) {
                    home.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                    home.drawerToggle.setToolbarNavigationClickListener(new HomeTabClickListener(home));
                }
            } catch (Exception e) {
            }
        }
    }
}
