package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.myjson.JSONException;
import org.myjson.JSONStringer;

import app.helper.AppState;
import app.helper.AppUtils;

import k.a.a_2;
import k.a.b_2;

/**
 * The class that wraps a web-service request for checking out the
 * receipt.
 */
public class CheckoutRequest extends StringRequest {

    public final ReceiptFragment owner;
    public final String extra;

    public CheckoutRequest(ReceiptFragment owner, int method, String url, Response.Listener response,
                    Response.ErrorListener listener, String extra) {
        super(method, url, response, listener);
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Volley calls this while building the request body, so the cart and card are read at send
     * time, not at construction.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppState.strings[4], owner.storeId);
        params.put(AppState.strings[138], extra);
        // items stays "" for a null or empty cart and for any failure other than a JSONException,
        // which sets it to null.
        String items = "";
        try {
            AppUtils utils = AppUtils.getInstance();
            owner.rootView.getContext();
            a_2 localCart = utils.getCart();
            if (localCart != null && localCart.b() > 0) {
                List<b_2> cartItems = new ArrayList<>();
                for (int i = 0; i < localCart.b(); i++) {
                    b_2 curValue = localCart.a(i);
                    List<String> selectedOptions = new ArrayList<>();
                    List<String> selectedMods = new ArrayList<>();
                    String category = "" + curValue.a(AppState.strings[117]);
                    String itemName = "" + curValue.d(AppState.strings[114]).d(AppState.strings[111]).a(AppState.strings[117]);
                    a_2 options = curValue.c(AppState.strings[108]);
                    for (int j = 0; j < options.b(); j++) {
                        b_2 curOption = options.a(j);
                        // Only entries for which f(...) is true contribute a name. Others are
                        // dropped.
                        if (curOption.f(AppState.strings[111])) {
                            curOption = curOption.d(AppState.strings[111]);
                            selectedOptions.add("" + curOption.a(AppState.strings[117]));
                        }
                    }
                    a_2 modifiers = curValue.c(AppState.strings[110]);
                    for (int j = 0; j < modifiers.b(); j++) {
                        b_2 curModifier = modifiers.a(j);
                        if (curModifier.f(AppState.strings[111])) {
                            curModifier = curModifier.d(AppState.strings[111]);
                            selectedMods.add("" + curModifier.a(AppState.strings[117]));
                        }
                    }
                    b_2 newValue = new b_2();
                    newValue.h(AppState.strings[108], new a_2(selectedOptions));
                    newValue.h(AppState.strings[110], new a_2(selectedMods));
                    newValue.h(AppState.strings[117], category);
                    newValue.h(AppState.strings[114], itemName);
                    // Flags are looked up by the cart index as a string, for example "0" for the
                    // first entry.
                    newValue.h(AppState.strings[112], owner.selectedFlags.get("" + i));
                    cartItems.add(newValue);
                }
                // writes the items as a JSON array
                try {
                    JSONStringer stringer = new JSONStringer();
                    JSONStringer.Scope scope = JSONStringer.Scope.EMPTY_ARRAY;
                    stringer.c(scope, "[");
                    for (b_2 cartItem : cartItems) {
                        stringer.f(cartItem);
                    }
                    stringer.b(scope, JSONStringer.Scope.NONEMPTY_ARRAY, "]");
                    items = stringer.toString();
                } catch (JSONException e) {
                    items = null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        params.put(AppState.strings[139], items);

        // Stays "" if any step of building the customer object fails.
        String selectedCard = "";
        try {
            a_2 cards = owner.availableCards;
            int sourceIndex = owner.swipeStack.b(cards.b());
            String cardId = "" + cards.a(sourceIndex).a(AppState.strings[56]);
            b_2 customerObj = new b_2();
            customerObj.h(AppState.strings[56], cardId);
            customerObj.h(AppState.strings[33], owner.fullName);
            customerObj.h(AppState.strings[46], owner.memberCode);
            customerObj.h(AppState.strings[132], owner.storeName);
            customerObj.h(AppState.strings[133], owner.storeCode);
            customerObj.h(AppState.strings[129], owner.branchName);
            customerObj.h(AppState.strings[127], owner.branchCode);
            customerObj.h(AppState.strings[125], owner.regionName);
            customerObj.h(AppState.strings[52], owner.customerId);
            customerObj.h(AppState.strings[53], owner.customerToken);
            selectedCard = customerObj.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        params.put(AppState.strings[145], selectedCard);
        // The device id is added regardless of what failed above.
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(owner.rootView.getContext()));
        return params;
    }
}
