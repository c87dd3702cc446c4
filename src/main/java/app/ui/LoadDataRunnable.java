/*
 * Loads cards for the owning FeedFragment from the server and routes each kind of reply to the UI.
 * run shows the refresh spinner and queues a POST whose body carries the device id and the owner's
 * storeId. The success callback parses a JSON array or maps numeric codes to alerts, a countdown
 * dialog or the no-card view. The error callback alerts unless the fragment is destroyed. Both
 * stop the spinner and may show the no-content view, depending on owner.availableCards.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;
import org.json.JSONArray;

/**
 * Loads the card list with a direct POST. A JSON result is kept globally in AppState.cards
 * and shown as a swipe stack.
 */
public class LoadDataRunnable implements Runnable {

    public final FeedFragment owner;

    public LoadDataRunnable(FeedFragment s) {
        owner = s;
    }

    @Override
    public void run() {
        // Turned on before the request is queued; each callback path has to turn it off.
        owner.swipeRefresh.setRefreshing(true);

        Request<String> request = new StringRequest(Request.Method.POST,
                AppState.strings[0] + AppState.strings[1] + AppState.strings[54],
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            owner.swipeRefresh.setRefreshing(false);
                            // A null or empty reply only stops the spinner; the no-content check
                            // below sits inside this block, so it is skipped too.
                            if (response != null && response.length() > 0) {
                                if (AppUtils.getInstance().isJsonValid(response)) {
                                    AppState.cards = new JSONArray(response);
                                    owner.setupSwipeStack(AppState.cards);
                                } else if (response.startsWith("-1,")) {
                                    // For example, "-1,7" splits into "-1" and "7", and 7 fills
                                    // error_went_wrong; the -1 limit keeps a trailing empty part,
                                    // so a bare "-1," gives an empty code rather than an index
                                    // error.
                                    String[] responseSplit = response.split(",", -1);
                                    String errorCode = responseSplit[1];
                                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                            String.format(Locale.getDefault(), owner.getString(R.string.error_went_wrong), errorCode));
                                } else {
                                    switch (response) {
                                        case "-4":
                                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                                    owner.getString(R.string.not_register_email));
                                            break;
                                        case "-5":
                                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                                    owner.getString(R.string.invalid_email));
                                            break;
                                        case "-6":
                                            owner.showNoCard();
                                            break;
                                        default:
                                            // Any other numeric reply except -1, -2 and -3 opens
                                            // the countdown dialog with that text, for example
                                            // "30"; "-2", "-3" or non-numeric text shows
                                            // error_server instead.
                                            if (!response.equals("-1")
                                                    && !response.equals("-2")
                                                    && !response.equals("-3")
                                                    && AppUtils.getInstance().isNumeric(response)) {
                                                AppUtils.getInstance().showCountdownDialog(owner.getActivity(), response);
                                            } else {
                                                AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                                        owner.getString(R.string.error_server));
                                            }
                                            break;
                                    }
                                }

                                // Runs after every non-empty reply, whichever branch ran above,
                                // and decides visibility from availableCards alone, not from the
                                // reply.
                                if (owner.availableCards != null && owner.availableCards.length() > 0) {
                                    owner.setNoContentVisible(false);
                                } else {
                                    owner.setNoContentVisible(true);
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextHelper.describeVolleyError(error, "");
                owner.swipeRefresh.setRefreshing(false);
                // we are not alerting if fragment is destroyed
                if (!owner.destroyed) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(), owner.getString(R.string.cannot_connect));
                }
                // When availableCards already holds a list, it stays on screen after a failed
                // load.
                if (owner.availableCards == null) {
                    owner.setNoContentVisible(true);
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // Volley calls getParams while building the POST body; key index 18 is paired with
                // storeId here.
                params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(owner.rootView.getContext()));
                params.put(AppState.strings[18], owner.storeId);
                return params;
            }
        };

        // Arguments are timeout 0 ms, one retry and backoff multiplier 1.0, in
        // DefaultRetryPolicy's (timeout, retries, multiplier) order.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        AppController.getInstance2().addToRequestQueue(request, "");
    }
}
