/*
 * Fetches the favourites list for a FavouriteFragment and updates its list, refresh spinner and
 * empty view. run starts the spinner and posts a string request carrying the fragment's infoJson
 * and the device id to a URL joined from three AppState.strings entries. A JSON reply is stored in
 * the fragment and in AppState.favourites, and the adapter is rebuilt. Codes -4 and -5 show email
 * alerts, -1, -2 and non-numeric text show a server error, and other numbers open a countdown
 * dialog. On a network failure the spinner stops, and the empty view is shown only if no list was
 * ever loaded.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

import org.json.JSONArray;

import java.util.HashMap;

public class CartFetchTask implements Runnable {
    public final FavouriteFragment fragment;

    public CartFetchTask(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }

    @Override   public void run() {
        // The spinner is started before the request, and both callbacks stop it first thing.
        fragment.swipeRefresh.setRefreshing(true);
        String url = AppState.strings[0]+ AppState.strings[1]+ AppState.strings[154];
        HashMap<String, String> params = new HashMap<>();
        params.put(AppState.strings[4], fragment.infoJson);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(fragment.rootView.getContext()));

        MyNetworkRequest.getInstance().makeStringRequest(fragment.rootView.getContext(), url, null, params, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                String response = (String) obj;
                try {
                    fragment.swipeRefresh.setRefreshing(false);
                    if (response != null && response.length() > 0) {
                        // Valid JSON other than "[]" replaces fragment.items, is also published to
                        // AppState.favourites, and rebuilds the adapter.
                        if (AppUtils.getInstance().isJsonValid(response) && !response.equals("[]")) {
                            fragment.items = new JSONArray(response);
                            AppState.favourites = fragment.items;
                            fragment.setupAdapter();
                        }
                        else {
                            // Invalid JSON and "[]" arrive here, so fragment.items keeps its
                            // previous contents.
                            if (response.equals("-4")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_register_email));
                            } else if (response.equals("-5")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_email));
                            } else {
                                // Codes -1 and -2 and any non-numeric text count as server errors;
                                // any other numeric reply, such as 30, is handed to
                                // showCountdownDialog as text.
                                if (response.equals("-1") || response.equals("-2") || !AppUtils.getInstance().isNumeric(response)) {
                                    // Keeps an empty-array reply from raising a server-error
                                    // alert.
                                    if (!response.equals("[]")) {
                                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), FavouriteFragment.activity.getString(R.string.error_server));
                                    }
                                } else {
                                    AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), response);
                                }
                            }
                        }
                    } else {
                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), FavouriteFragment.activity.getString(R.string.error_server));
                    }
                    // Decided from fragment.items after every reply, so an error reply leaves the
                    // list visible when earlier items remain.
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
            @Override
            public void onErrorResponse(VolleyError error) {
                fragment.swipeRefresh.setRefreshing(false);
                String message = ""+error;
                // A list loaded earlier stays on screen; the empty view appears only when nothing
                // has ever been loaded.
                if (fragment.items == null) {
                    fragment.setEmptyVisible(true);
                }
            }
        }, false);

    }
}
