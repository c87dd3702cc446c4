/*
 * Reloads the owning NotificationFragment's list from the server and resets its paging. run turns
 * on the spinner and posts the current pageIndex and accountId. A usable reply is loaded into
 * owner.transactions and advances pageIndex by the number of items; any other reply clears the
 * list and shows the empty view. After either case the adapter is rebuilt, the scroll listener is
 * replaced, the spinner stops, and "-1" or "-1,<code>" replies raise an alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;

import java.util.HashMap;
import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;
import org.json.JSONArray;

public class RefreshRunnable5 implements Runnable {

    public final NotificationFragment owner;

    public RefreshRunnable5(NotificationFragment x) {
        owner = x;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(true);

        HashMap<String, String> params = new HashMap<>();

        params.put(AppState.strings[8], String.valueOf(owner.pageIndex));

        // The URL is the three AppState.strings parts appended to the builder that
        // putAndNewBuilder returns.
        String url = TextHelper.putAndNewBuilder(params, AppState.strings[18], owner.accountId)
                .append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[85]).toString();

        MyNetworkRequest.getInstance().makeStringRequest(owner.rootView.getContext(), url, null, params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Text that passes these checks but is not a JSON array makes the
                            // JSONArray constructor throw, which lands in the outer catch.
                            if (response != null
                                    && response.length() > 0
                                    && !response.equals("[]")
                                    && !response.equals("-1")
                                    && !response.startsWith("-1,")) {
                                owner.transactions = new JSONArray(response);
                                // For example, pageIndex 0 with 20 items received becomes 20, and
                                // the next request sends 20.
                                owner.pageIndex = owner.pageIndex + owner.transactions.length();
                                owner.setEmptyViewVisible(false);
                            } else {
                                // A null, empty, "[]", "-1" or "-1,<code>" reply clears the list and
                                // shows the empty view.
                                owner.loading = true;
                                owner.transactions = new JSONArray();
                                owner.setEmptyViewVisible(true);
                            }

                            // Runs on both branches, so an error reply also replaces the shown
                            // list with the empty one.
                            owner.setupAdapter();

                            try {
                                // Paging listener; the one an earlier refresh added goes first
                                owner.recyclerView.clearOnScrollListeners();
                                owner.recyclerView.addOnScrollListener(new PagingScrollListener(owner));
                            } catch (Exception e) {
                                e.getMessage();
                            }

                            // The spinner is stopped after the adapter is set up. An exception
                            // above stops it in the catch below.
                            owner.swipeRefresh.setRefreshing(false);

                            // Check for API response errors
                            if (response != null && response.equals("-1")) {
                                AppUtils.getInstance().showAlert(owner.rootView.getContext(), owner.getString(R.string.error_server));
                            } else if (response != null && response.startsWith("-1,")) {
                                // For example, "-1,42" splits into "-1" and "42", and 42 fills the
                                // message. A bare "-1," gives an empty code.
                                String[] responseSplit = response.split(",", -1);
                                String errorCode = responseSplit[1];
                                AppUtils.getInstance().showAlert(owner.rootView.getContext(), String.format(Locale.getDefault(),
                                        owner.getString(R.string.error_went_wrong), errorCode));
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            owner.swipeRefresh.setRefreshing(false);
                            // isAdded guards getString, which throws IllegalStateException on a
                            // fragment no longer attached.
                            if (owner.isAdded()) AppUtils.getInstance().showAlert(owner.rootView.getContext(), owner.getString(R.string.error_server));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TextHelper.describeVolleyError(error, "");
                        // On a network failure the current list and adapter are left as they are;
                        // only the empty view is shown.
                        owner.setEmptyViewVisible(true);
                        owner.swipeRefresh.setRefreshing(false);
                    }
                },
                false);
    }
}
