/*
 * Loads a PrizeFragment's list from the server and updates its spinner, items and empty view. run
 * starts the spinner and posts the fragment's infoJson and the device id. A valid JSON reply other
 * than "[]" replaces fragment.items and rebuilds the adapter. Codes -4 and -5 show email alerts,
 * -1, -2 and non-numeric text show a server error, and other numbers open a countdown dialog. A
 * network failure passes the error to TextHelper, stops the spinner, and shows the empty view only
 * when no list has been loaded.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

import app.helpers.TextHelper;

import org.json.JSONArray;

import java.util.HashMap;

public class OrderFetchTask implements Runnable {
    public final PrizeFragment fragment;

    public OrderFetchTask(PrizeFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    public void run() {
        this.fragment.swipeRefresh.setRefreshing(true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(AppState.strings[18], this.fragment.infoJson);
        hashMap.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(this.fragment.rootView.getContext()));
        // The URL is built by joining three AppState.strings entries.
        String str = AppState.strings[0] + AppState.strings[1] + AppState.strings[92];
        MyNetworkRequest.getInstance().makeStringRequest(this.fragment.rootView.getContext(), str, null, hashMap, new Response.Listener() {
            public void onResponse(Object obj) {
                String str = (String) obj;
                try {
                    fragment.swipeRefresh.setRefreshing(false);
                    if (str != null && str.length() > 0) {
                        // Non-JSON text and "[]" both go through the code checks, and
                        // fragment.items keeps its earlier contents.
                        if (!AppUtils.getInstance().isJsonValid(str) || str.equals("[]")) {
                            if (str.equals("-4")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_register_email));
                            } else if (str.equals("-5")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_email));
                            } else if (str.equals("-1") || str.equals("-2") || !AppUtils.getInstance().isNumeric(str)) {
                                // Keeps an empty-array reply from raising a server-error alert.
                                if (!str.equals("[]")) {
                                    AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                                }
                            } else {
                                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), str);
                            }
                        } else {
                            // A JSON object reply makes the JSONArray constructor throw, and the
                            // catch then skips the empty-view update below.
                            fragment.items = new JSONArray(str);
                            fragment.setupAdapter();
                        }
                    } else {
                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                    }
                    if (fragment.items == null || fragment.items.length() <= 0) {
                        fragment.setEmptyVisible(true);
                    } else {
                        fragment.setEmptyVisible(false);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                TextHelper.describeVolleyError(volleyError, "");
                fragment.swipeRefresh.setRefreshing(false);
                // A previously loaded list stays on screen after a failure.
                if (fragment.items == null) {
                    fragment.setEmptyVisible(true);
                }
            }
        }, false);
    }
}
