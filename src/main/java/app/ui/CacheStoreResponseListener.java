/*
 * Volley success callback for the store list, following the paged cache logic with one fixed cache
 * name. A usable response is stored encrypted with the sent value and parsed into the fragment,
 * while a null, empty or "null" response reloads the stores from the earlier cache.
 */
package app.ui;

import com.android.volley.Response;

import app.helper.AppState;
import app.helper.AppUtils;

public class CacheStoreResponseListener implements Response.Listener<String> {

    public final ContentResponseListener owner;
    public final String value;

    public CacheStoreResponseListener(ContentResponseListener owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResponse(String response) {
        // The same name is used on every call, so each success overwrites the single stored copy.
        String name = AppState.strings[50];
        if (response == null || response.length() == 0 || response.equals("null")) {
            StoreFragment.loadCachedStores(owner.fragment);
        } else {
            AppUtils.getInstance().writeEncryptedFile(owner.fragment.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + name, value);
            String title = String.valueOf((AppState.strings[0] + AppState.strings[1] + name).hashCode());
            AppUtils.getInstance().writeEncryptedFile(owner.fragment.rootView.getContext(), title, response);
            owner.fragment.parseStores(response);
        }
    }
}
