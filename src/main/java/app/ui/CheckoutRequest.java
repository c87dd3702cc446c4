/*
 * Builds the form parameters that Volley sends with a checkout request, reading every input from
 * the owning FeedFragment and the locally stored cart. getParams reduces each cart entry to a
 * small JSON object (chosen options, chosen modifiers, category, item name and a per-index flag)
 * and joins them into one JSON array string. It then packs the card currently shown in the swipe
 * stack together with customer, store, branch and region details into one JSON object string.
 * Failures in either part are caught, and that part is sent as an empty string.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

import app.helper.AppState;
import app.helper.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class that wraps a web-service request for checking out the
 * receipt.
 */
public class CheckoutRequest extends StringRequest {

    public final FeedFragment owner;
    public final String extra;

    /**
     * The extra value is sent unchanged as one of the parameters, while owner fields are read only
     * when getParams runs, not at construction.
     */
    public CheckoutRequest(FeedFragment owner, int method, String url, Response.Listener response,
                    Response.ErrorListener listener, String extra) {
        super(method, url, response, listener);
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppState.strings[4], owner.storeId);
        params.put(AppState.strings[138], extra);
        // Starting from an empty string means a missing or empty cart sends an empty items value.
        String items = "";
        try {
            AppUtils utils = AppUtils.getInstance();
            owner.rootView.getContext();
            // The cart is read from AppUtils storage, not from AppState.cart.
            JSONArray localCart = utils.getCart();
            if (localCart != null && localCart.length() > 0) {
                List<JSONObject> cartItems = new ArrayList<>();
                for (int i = 0; i < localCart.length(); i++) {
                    JSONObject curValue = localCart.getJSONObject(i);
                    List<String> selectedOptions = new ArrayList<>();
                    List<String> selectedMods = new ArrayList<>();
                    // Concatenating with "" turns a missing key into the text "null" instead of
                    // throwing, but the getJSONObject and getJSONArray calls do throw, and one
                    // such failure abandons the whole cart and leaves items empty.
                    String category = "" + curValue.opt(AppState.strings[117]);
                    String itemName = "" + curValue.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).opt(AppState.strings[117]);
                    JSONArray options = curValue.getJSONArray(AppState.strings[108]);
                    for (int j = 0; j < options.length(); j++) {
                        JSONObject curOption = options.getJSONObject(j);
                        // Only entries that carry the nested object count as selected, and all
                        // other entries in the list are skipped.
                        if (curOption.has(AppState.strings[111])) {
                            curOption = curOption.getJSONObject(AppState.strings[111]);
                            selectedOptions.add("" + curOption.opt(AppState.strings[117]));
                        }
                    }
                    JSONArray modifiers = curValue.getJSONArray(AppState.strings[110]);
                    for (int j = 0; j < modifiers.length(); j++) {
                        JSONObject curModifier = modifiers.getJSONObject(j);
                        if (curModifier.has(AppState.strings[111])) {
                            curModifier = curModifier.getJSONObject(AppState.strings[111]);
                            selectedMods.add("" + curModifier.opt(AppState.strings[117]));
                        }
                    }
                    JSONObject newValue = new JSONObject();
                    newValue.put(AppState.strings[108], new JSONArray(selectedOptions));
                    newValue.put(AppState.strings[110], new JSONArray(selectedMods));
                    newValue.put(AppState.strings[117], category);
                    newValue.put(AppState.strings[114], itemName);
                    // The flag is looked up by the entry index as a string, so the third entry
                    // uses the key "2". With org.json, putting a null value removes the key, so an
                    // entry without a flag simply omits it.
                    newValue.put(AppState.strings[112], owner.selectedFlags.get("" + i));
                    cartItems.add(newValue);
                }
                // writes the items as a JSON array
                try {
                    // Each JSONObject passed to value is written as a nested object, giving text
                    // such as [{...},{...}].
                    JSONStringer stringer = new JSONStringer();
                    stringer.array();
                    for (JSONObject cartItem : cartItems) {
                        stringer.value(cartItem);
                    }
                    stringer.endArray();
                    items = stringer.toString();
                } catch (JSONException e) {
                    // When writing fails, items becomes null, and that null is what gets put into
                    // the parameters.
                    items = null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        params.put(AppState.strings[139], items);

        String selectedCard = "";
        try {
            JSONArray cards = owner.availableCards;
            // The swipe stack position picks which entry of availableCards is sent. A null or
            // empty card list throws here, and selectedCard stays empty.
            int sourceIndex = owner.swipeStack.getCurrentPosition(cards.length());
            String cardId = "" + cards.getJSONObject(sourceIndex).opt(AppState.strings[56]);
            JSONObject customerObj = new JSONObject();
            customerObj.put(AppState.strings[56], cardId);
            customerObj.put(AppState.strings[33], owner.fullName);
            customerObj.put(AppState.strings[46], owner.memberCode);
            customerObj.put(AppState.strings[132], owner.storeName);
            customerObj.put(AppState.strings[133], owner.storeCode);
            customerObj.put(AppState.strings[129], owner.branchName);
            customerObj.put(AppState.strings[127], owner.branchCode);
            customerObj.put(AppState.strings[125], owner.regionName);
            customerObj.put(AppState.strings[52], owner.customerId);
            customerObj.put(AppState.strings[53], owner.customerToken);
            selectedCard = customerObj.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        params.put(AppState.strings[145], selectedCard);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(owner.rootView.getContext()));
        return params;
    }
}
