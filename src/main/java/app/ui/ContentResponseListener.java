/*
 * Handles the store content reply for StoreFragment. The locally cached stores are shown when the
 * reply is null, "-1", or identical to the encrypted copy on disk. Any different reply is sent to
 * a second servlet for saving.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ContentResponseListener implements Response.Listener<String> {
    public final StoreFragment fragment;

    public ContentResponseListener(StoreFragment sf) {
        fragment = sf;
    }

    @Override
    public void onResponse(String response) {
        if (response == null || response.equals("-1") || response.equals(AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + AppState.strings[50]))) {
            StoreFragment.loadCachedStores(fragment);
        } else {
            HashMap<String, String> params = new HashMap<>();
            String servlet = new StringBuilder().append(TextHelper.putAndNewBuilder(params, AppState.strings[4], AppState.strings[50]).append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]).toString()).toString();
            // The new content is the request body. CacheStoreResponseListener receives it for the
            // success path, and ErrorRetryListener handles failure.
            MyNetworkRequest.getInstance().makeStringRequest(fragment.rootView.getContext(), servlet, response, params, new CacheStoreResponseListener(this, response), new ErrorRetryListener(this), false);
        }
    }
}
