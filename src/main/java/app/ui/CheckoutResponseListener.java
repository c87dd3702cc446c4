/*
 * Handles the server's stock response before an item is added to the cart. It parses a JSON object
 * body into AppState.zoneStock and checks it with MenuPageAdapter.isItemAvailable. If the items
 * are available, it calls addToCart with the cart details the constructor stored, passing false as
 * the last argument; otherwise it shows an out-of-stock alert. An empty body or a body that is not
 * valid JSON produces a server-error alert.
 */
package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class CheckoutResponseListener implements Response.Listener<String>{
    public final String userId;
    public final org.json.JSONArray cartItems;
    public final String storeId;
    public final String storeName;
    public final String pickupAddress;
    public final String paymentMethod;
    public final org.json.JSONArray itemsArray;
    public final org.json.JSONArray extrasArray;
    public final org.json.JSONObject requestJson;

    public final MenuPageAdapter owner;

    @Override
    public void onResponse(String response) {
        try {
            ((ActivityHome) owner.context).hideProgress();
            if (null != response && response.length() > 0) {
                if (AppUtils.getInstance().isJsonValid(response) && !response.equals("[]")) {
                    // AppState.zoneStock is replaced before the availability check, so that check
                    // and any later reader see this stock data.
                    AppState.zoneStock = new org.json.JSONObject(response);
                    if (MenuPageAdapter.isItemAvailable(owner, AppState.zoneStock, userId, cartItems, storeId)) {
                        MenuPageAdapter.addToCart(owner,storeName, storeId, pickupAddress,
                                paymentMethod, cartItems, userId, itemsArray, extrasArray, requestJson, false);
                    } else {
                        AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_stock));
                    }
                } else if (response.equals("[]")) {
                    AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_stock));
                } else {
                    AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.error_server));
                }
            } else {
                AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.error_server));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Stores every argument that addToCart needs so the callback can forward them unchanged.
     */
    public CheckoutResponseListener(MenuPageAdapter owner, String userId, org.json.JSONArray cartItems, String storeId, String storeName, String pickupAddress, String paymentMethod, org.json.JSONArray itemsArray, org.json.JSONArray extrasArray, org.json.JSONObject requestJson) {
        this.owner = owner;
        this.userId = userId;
        this.cartItems = cartItems;
        this.storeId = storeId;
        this.storeName = storeName;
        this.pickupAddress = pickupAddress;
        this.paymentMethod = paymentMethod;
        this.itemsArray = itemsArray;
        this.extrasArray = extrasArray;
        this.requestJson = requestJson;
    }
}
