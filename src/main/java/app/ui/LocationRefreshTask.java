/*
 * Loads the nearby-location list for a NearbyFragment from the server and pushes the result back
 * into that fragment. run turns on the spinner and posts the account value and device id. The
 * reply is then sorted by content: a non-empty JSON list replaces fragment.items, is cached in
 * AppState.nearbyAddresses and rebuilds the adapter, while the known codes raise alerts. Both
 * callbacks stop the spinner. The success path then sets the empty-state label from whatever items
 * holds.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;
import org.json.JSONArray;

import static app.helper.AppState.strings;

public class LocationRefreshTask implements Runnable {
    public final NearbyFragment fragment;

    public LocationRefreshTask(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        // fragment.infoValue is filled from the stored info file in
        // NearbyFragment.onActivityCreated, which posts this task. If that read failed, the value
        // is still null here.
        params.put(strings[4], fragment.infoValue);
        params.put(strings[19], AppUtils.getInstance().getDeviceId(fragment.view.getContext()));
        String url = strings[0] + strings[1] + strings[137];
        MyNetworkRequest.getInstance().makeStringRequest(fragment.view.getContext(), url, null, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        try {
                            fragment.swipeRefresh.setRefreshing(false);
                            // A null or empty body skips every branch below and ends in the
                            // generic server error alert.
                            if (res != null && res.length() > 0) {
                                // Because of the "[]" check, an empty list never replaces items,
                                // so a list shown earlier (for example the cached one) stays in
                                // place.
                                if (AppUtils.getInstance().isJsonValid(res) && !res.equals("[]")) {
                                    fragment.items = new JSONArray(res);
                                    AppState.nearbyAddresses = fragment.items;
                                    fragment.setupAdapter();
                                } else if (res.equals("-4")) {
                                    AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.not_register_email));

                                } else if (res.equals("-5")) {
                                    AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.invalid_email));
                                } else if (res.equals("-1") || res.equals("-2") || !AppUtils.getInstance().isNumeric(res)) {
                                    // This guard stops a "[]" reply, which skipped the list branch
                                    // above, from raising the server error alert; it only updates
                                    // the empty-state label below.
                                    if (!res.equals("[]"))
                                        AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
                                } else
                                    AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), res);
                            } else {
                                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
                            }
                            // Runs after every branch, so even an alert reply updates the label
                            // from the current items, including a list kept from earlier.
                            if (fragment.items != null && fragment.items.length() > 0)
                                fragment.setEmptyVisible(false);
                            else
                                fragment.setEmptyVisible(true);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TextHelper.describeVolleyError(error, "");
                        fragment.swipeRefresh.setRefreshing(false);
                        // items is left untouched on failure, and the empty label appears only
                        // when no list was ever loaded, so an earlier list stays visible.
                        if (fragment.items == null)
                            fragment.setEmptyVisible(true);
                    }
                }, false);
    }
}
