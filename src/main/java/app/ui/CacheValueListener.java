/*
 * Handles the promotions reply for a ListFragment. A usable reply is stored in encrypted files and
 * then parsed. An empty reply, or the literal text "null", loads the cached promotions instead.
 */
package app.ui;

import com.android.volley.Response;

import app.helper.AppState;
import app.helper.AppUtils;

public class CacheValueListener implements Response.Listener<String> {
    public final ListFragment owner;
    public final String value;

    public CacheValueListener(ListFragment callback, String value) {
        owner = callback;
        this.value = value;
    }

    @Override
    public void onResponse(String response) {
        if(response != null && response.length() > 0 && !response.equals("null")) {
            AppUtils.getInstance().writeEncryptedFile(owner.rootView.getContext(),
                    AppState.strings[0] + AppState.strings[1] +
                            AppState.strings[80], value);

            // The reply goes under the decimal hashCode of the same name that holds value, so the
            // two files pair up. For example, a name hashing to -42 stores the reply as "-42".
            String key = "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[80]).hashCode();
            AppUtils.getInstance().writeEncryptedFile(owner.rootView.getContext(),
                    key, response);

            // Both writes finish before parsing, so the new copy is on disk even if
            // parsePromotions throws.
            owner.parsePromotions(response);

        }else{
            ListFragment.loadCachedPromotions(owner);
        }
    }
}
