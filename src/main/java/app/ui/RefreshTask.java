/*
 * Checks the server for a newer promotions version and refreshes the cached promotions of a
 * ListFragment when it has changed. run turns on the refresh indicator, requests the current
 * version string and compares it with the encrypted cached copy. A different version starts a
 * second request, handled by CacheValueListener and NetworkErrorListener. An unchanged version, a
 * null result, the marker "-1" or a network error all fall back to loadCachedPromotions.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

/**
 * The class that wraps the runnable task that handles refreshing.
 */
public class RefreshTask implements Runnable {

    public final ListFragment owner;

    public RefreshTask(ListFragment owner) {
        this.owner = owner;
    }

    /**
     * Does a background check on the server to know if there are
     * new or updated promotions.
     */
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        // The version URL and the data URL share their first appended parts and differ only in the
        // last piece, and each request places the same parameter pair into its own map.
        final String updateUrl = TextHelper.putAndNewBuilder(params, AppState.strings[4], AppState.strings[80])
                .append(AppState.strings[0]).append(AppState.strings[1])
                .append(AppState.strings[5]).toString();
        MyNetworkRequest.getInstance()
                .makeStringRequest(owner.rootView.getContext(), updateUrl, null,
                        params, new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                String strResult = (String) response;
                                // A null result or "-1" is treated as no usable version, so the
                                // cached promotions are shown.
                                if (strResult != null && !strResult.equals("-1")) {
                                    String key = AppState.strings[0] + AppState.strings[1] + AppState.strings[80];
                                    String oldResult = AppUtils.getInstance().readEncryptedFile(owner.rootView.getContext(), key);
                                    // When nothing is cached, oldResult does not equal the new
                                    // string, so the data is always fetched on first run.
                                    if (!strResult.equals(oldResult)) {
                                        HashMap<String, String> params = new HashMap<>();
                                        String resourceUrl = TextHelper
                                                .putAndNewBuilder(params, AppState.strings[4], AppState.strings[80])
                                                .append(AppState.strings[0]).append(AppState.strings[1])
                                                .append(AppState.strings[6]).toString();
                                        // The new version string is sent with the second request
                                        // and handed to CacheValueListener together with the
                                        // owner.
                                        MyNetworkRequest.getInstance()
                                                .makeStringRequest(owner.rootView.getContext(), resourceUrl,
                                                        strResult, params, new CacheValueListener(owner, strResult),
                                                        new NetworkErrorListener(owner), false);

                                    } else {
                                        ListFragment.loadCachedPromotions(owner);
                                    }
                                } else {
                                    ListFragment.loadCachedPromotions(owner);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // After the error is described, the cached promotions still fill
                                // the list, so a failed check does not leave it empty.
                                TextHelper.describeVolleyError(error, "");
                                ListFragment.loadCachedPromotions(owner);
                            }
                        }, false);
    }
}
