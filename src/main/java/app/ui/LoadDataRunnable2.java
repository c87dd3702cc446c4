/*
 * Posts a request for the card list on behalf of CardFragment and shows the swipe-refresh spinner
 * while it runs. The POST body carries the device id, the fragment's customer id, and the tag and
 * value given to the constructor. A JSON reply replaces AppState.cards and is shown. Any other
 * reply is read as a status code and turned into an alert, but only while the home activity's
 * current page is 0. Network errors stop the spinner and show a cannot-connect alert on page 0 of
 * a fragment not flagged destroyed.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

import org.json.JSONArray;

public class LoadDataRunnable2 implements Runnable {
    public final CardFragment fragment;
    /**
     * requestTag and requestValue become two of the four POST parameters built in getParams.
     */
    public final String requestTag;
    public final String requestValue;

    public LoadDataRunnable2(CardFragment fragment, String requestTag, String requestValue) {
        this.fragment = fragment;
        this.requestTag = requestTag;
        this.requestValue = requestValue;
    }

    @Override
    public void run() {
        // The spinner is turned on before the request is queued, and each listener turns it off
        // again.
        fragment.swipeRefresh.setRefreshing(true);
        String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[73];
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String json = (String) response;
                        try {
                            // This is done first, so the spinner stops for every reply, including
                            // empty ones and ones that throw later.
                            fragment.swipeRefresh.setRefreshing(false);
                            // A null or empty reply does nothing beyond stopping the spinner.
                            if (json != null && json.length() > 0) {
                                // A reply that is valid JSON is taken as the card list and is also
                                // stored in AppState.cards before the cards are shown.
                                if (AppUtils.getInstance().isJsonValid(json)) {
                                    JSONArray jsonArray = new JSONArray(json);
                                    AppState.cards = jsonArray;
                                    fragment.showCards(jsonArray);
                                } else {
                                    // Alerts for non-JSON replies depend on the home activity
                                    // being on page 0, so such replies arriving while another page
                                    // is shown produce nothing.
                                    ActivityHome home = (ActivityHome) fragment.getActivity();
                                    int currentPage = home.getCurrentPage();
                                    if (currentPage == 0) {
                                        // Example: "-1,E42" splits into "-1" and "E42", and
                                        // error_went_wrong is formatted with "E42". The -1 limit
                                        // keeps trailing empty fields, so "-1," gives an empty
                                        // code rather than a missing index.
                                        if (json.startsWith("-1,")) {
                                            String[] errors = json.split(",", -1);
                                            String errorCode = errors[1];
                                            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), errorCode));
                                        } else {
                                            if (json.equals("-4")) { //user not register
                                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_register_email));
                                            } else if (json.equals("-5")) { //invalid email
                                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_email));
                                            } else if (json.equals("-1") || json.equals("-2") || json.equals("-3") || json.equals("-6") || json.equals("-7") || !AppUtils.getInstance().isNumeric(json)) {
                                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                                            } else {
                                                // Any other numeric reply, such as "30", is passed
                                                // as text to showCountdownDialog, and the callback
                                                // returns at once.
                                                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), json);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures are swallowed here, including JSON parsing, the activity
                            // cast, or a detached fragment with no activity; the spinner has
                            // already been stopped.
                            e.getMessage();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TextHelper.describeVolleyError(error, "");
                        fragment.swipeRefresh.setRefreshing(false);
                        // Unlike the success path, this path checks the destroyed flag before
                        // touching the activity and root view.
                        if (!fragment.destroyed) {
                            ActivityHome home = (ActivityHome) fragment.getActivity();
                            int currentPage = home.getCurrentPage();
                            if (currentPage == 0) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
                            }
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the device id and
                // customer id are read at send time, not when the runnable was created.
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(fragment.rootView.getContext()));
                params.put(AppState.strings[18], fragment.customerId);
                params.put(AppState.strings[56], requestTag);
                params.put(AppState.strings[57], requestValue);
                return params;
            }
        };
        // The retry policy uses an initial timeout of 0 with the library's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on AppController.getInstance2's shared queue with an empty tag.
        AppController.getInstance2().addToRequestQueue(request, "");
    }
}
