/*
 * Handles the server's string reply to a zone check. A JSON reply other than "[]" is stored as the
 * shared AppState.zone, and its status field is read as a number. A positive status hands all the
 * carried order values on to MenuPageAdapter.fetchJson, and anything else shows the out-of-zone
 * alert. Every path that stops here shows an alert and hides the home activity's progress.
 */
package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;
import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

/**
 * The fields hold the order context captured when the request was made, so that fetchJson gets it
 * unchanged.
 */
public class PaymentResponseListener implements Response.Listener {
    public final MenuPageAdapter owner;
    public final String zoneId;
    public final JSONArray cartItems;
    public final String storeName;
    public final String storeCode;
    public final String branchName;
    public final String addressLine;
    public final JSONArray regions;
    public final JSONArray options;
    public final JSONObject payload;

    public PaymentResponseListener(MenuPageAdapter owner, String zoneId,
                            JSONArray cartItems, String storeName, String storeCode,
                            String branchName, String addressLine, JSONArray regions, JSONArray options,
                            JSONObject payload) {
        this.owner = owner;
        this.zoneId = zoneId;
        this.cartItems = cartItems;
        this.storeName = storeName;
        this.storeCode = storeCode;
        this.branchName = branchName;
        this.addressLine = addressLine;
        this.regions = regions;
        this.options = options;
        this.payload = payload;
    }

    @Override
    public void onResponse(Object response) {
        String serverResponse = (String) response;
        try {
            if (serverResponse != null && serverResponse.length() > 0) {
                // "[]" is excluded here and handled in the next branch as out of zone.
                if (AppUtils.getInstance().isJsonValid(serverResponse)
                        && !serverResponse.equals("[]")) {
                    // Stored globally before the status is checked, so even an out-of-zone reply
                    // replaces AppState.zone.
                    AppState.zone = new JSONObject(serverResponse);
                    // A missing status key gives the text "null", and Integer.valueOf then throws,
                    // so that reply ends in the catch as a server error.
                    String status = AppState.zone.opt(AppState.strings[4]) + "";
                    // For example, status "3" goes on to fetchJson, while "0" or "-1" shows the
                    // out-of-zone alert.
                    if (Integer.valueOf(status) > 0) {
                        MenuPageAdapter.fetchJson(owner, status, zoneId, cartItems, storeName, storeCode, branchName,
                                addressLine, regions, options, payload);
                    } else {
                        AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_zone));
                        ((ActivityHome) owner.context).hideProgress();
                    }
                } else if (serverResponse.equals("[]")) {
                    // An empty JSON array is treated as no matching zone.
                    AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.out_of_zone));
                    ((ActivityHome) owner.context).hideProgress();
                } else {
                    // Text that is not valid JSON is reported as a server error.
                    AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.error_server));
                    ((ActivityHome) owner.context).hideProgress();
                }
            } else {
                // Null or empty replies are reported as a server error.
                AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.error_server));
                ((ActivityHome) owner.context).hideProgress();
            }
        } catch (Exception ex) {
            ex.getMessage();
            // Any exception, including one thrown from fetchJson, ends as a server-error alert
            // with the progress hidden.
            AppUtils.getInstance().showAlert(owner.context, owner.context.getString(R.string.error_server));
            ((ActivityHome) owner.context).hideProgress();
        }
    }
}
