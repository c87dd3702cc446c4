/*
 * Handles a tap on a menu row's add-to-cart button by reading the size and price the row currently
 * shows, then sending the item through location, zone and stock checks before it reaches the cart.
 * With no delivery address the user is asked to pick a location. With an address but no zone, the
 * zone is looked up from the coordinates, and a zone whose vendor is "0" gets an out-of-zone
 * alert. Otherwise stock is fetched when not yet loaded, or checked against the loaded stock, and
 * the item is added or an out-of-stock alert is shown.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToCartListener implements View.OnClickListener {
    public final MenuPageAdapter owner;
    public final MenuPageAdapter.MenuItemViewHolder holder;
    public final JSONArray options;
    public final String itemId;
    public final String name;
    public final String choiceName;
    public final JSONArray sizeOptions;
    public final JSONArray modificationOptions;
    public final JSONObject item;

    /**
     * Arguments are stored in order: name1 becomes choiceName, sizeArr becomes sizeOptions and
     * addonsArr becomes modificationOptions.
     */
    public AddToCartListener(MenuPageAdapter mpa, MenuPageAdapter.MenuItemViewHolder holder, JSONArray optionsArr, String id, String name, String name1, JSONArray sizeArr, JSONArray addonsArr, JSONObject json) {
        owner = mpa;
        this.holder = holder;
        options = optionsArr;
        itemId = id;
        this.name = name;
        choiceName = name1;
        sizeOptions = sizeArr;
        modificationOptions = addonsArr;
        item = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // Size and price are read from the views at click time, so a choice made in the size
            // popup is what gets added.
            String sizeName = this.holder.size.getText().toString();

            String price = this.holder.price.getText().toString();
            // Strips the currency sign, e.g. "$ 4.50" becomes "4.50".
            if (price.contains("$"))
                price = price.replace("$", "").trim();

            else
                price = price.trim();

            if (AppState.deliveryAddress != null) {
                String lat = "" + AppState.deliveryAddress.opt(AppState.strings[52]);
                String lng = "" + AppState.deliveryAddress.opt(AppState.strings[53]);
                if (AppState.zone != null) {
                    String vendorId = "" + AppState.zone.opt(AppState.strings[4]);
                    if (!vendorId.equals("0")) {
                        if (AppState.zoneStock == null) {
                            MenuPageAdapter.fetchJson(owner, vendorId, sizeName, options, itemId, name, price, choiceName, sizeOptions, modificationOptions, item);
                        } else if (MenuPageAdapter.isItemAvailable(owner, AppState.zoneStock, sizeName, options, itemId)) {
                            MenuPageAdapter.addToCart(owner, name, itemId, price, choiceName, options, sizeName, sizeOptions, modificationOptions, item, false);
                        } else {
                            AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_stock));
                        }
                    } else {
                        AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_zone));
                    }
                } else {
                    MenuPageAdapter.checkZone(owner, lat, lng, sizeName, options, itemId, name, price, choiceName, sizeOptions, modificationOptions, item);
                }
            } else {
                AppUtils.getInstance().showConfirm(owner.context, owner.context.getString(R.string.select_location), new LocationSelectListener(this, price, sizeName));
            }
        } catch (Exception error) {
            // Any failure is swallowed, so the tap then does nothing visible.
            error.getMessage();
        }
    }

}
