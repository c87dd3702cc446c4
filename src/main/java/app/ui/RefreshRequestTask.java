/*
 * Runs a refresh of the card list. It starts the swipe spinner, posts a form with the device id,
 * customer id and the three values, and stops the spinner in both callbacks. A JSON array reply is
 * stored and shown as cards. Other replies map to alerts only while the home activity is on page
 * 0, with numeric replies opening a countdown dialog. Network errors show a connection alert under
 * the same page check.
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

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;
import org.json.JSONArray;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RefreshRequestTask implements Runnable {

    public final CardFragment fragment;
    public final String firstValue, secondValue, thirdValue;

    public RefreshRequestTask(CardFragment fragment, String firstValue, String secondValue, String thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void run() {
        // Started here and stopped first in each callback, so the spinner is cleared before any
        // parsing or alert.
        fragment.swipeRefresh.setRefreshing(true);
        // The endpoint is the shared base strings plus the refresh path entry.
        String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[62];
        Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    fragment.swipeRefresh.setRefreshing(false);
                    // A null or empty reply only stops the spinner; no alert is shown.
                    if (response != null && response.length() > 0) {
                        if (AppUtils.getInstance().isJsonValid(response)) {
                            final JSONArray jsonResponse = new JSONArray(response);
                            // The parsed array is kept in AppState.cards as well as
                            // rendered.
                            AppState.cards = jsonResponse;
                            fragment.showCards(jsonResponse);
                        } else if (((ActivityHome) fragment.getActivity()).getCurrentPage() == 0) {
                            // Tested before the exact codes, so "-1,Card blocked" shows the
                            // formatted error_went_wrong text with "Card blocked", while a bare
                            // "-1" falls to the server error branch.
                            if (response.startsWith("-1,")) {
                                String msg = response.split(",", -1)[1];
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), msg));
                            } else if (response.equals("-4")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_register_email));
                            } else if (response.equals("-5")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_email));
                            } else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-6") || response.equals("-7")) {
                                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                            } else {
                                // Replies matching no code reach here. One that isNumeric accepts,
                                // such as "45", opens the countdown dialog with that text, and
                                // anything else gets the server error.
                                if (AppUtils.getInstance().isNumeric(response)) {
                                    AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), response);
                                } else {
                                    AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.getMessage();
                    // Unlike the success path, this also checks that the fragment is not destroyed
                    // and that the host is ActivityHome before reading the page.
                    if (!fragment.destroyed && fragment.getActivity() instanceof ActivityHome && ((ActivityHome) fragment.getActivity()).getCurrentPage() == 0) AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextHelper.describeVolleyError(error, "");
                fragment.swipeRefresh.setRefreshing(false);
                // The alert is skipped once the fragment is destroyed or the user has left page 0.
                if (!fragment.destroyed && ((ActivityHome)fragment.getActivity()).getCurrentPage() == 0) AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
            }
        }) {@Override public Map<String, String> getParams(){
            // Volley calls this when it builds the request body, so the device id and customer id
            // are read then, not when this task runs.
            Map<String, String> params = new HashMap<>();
            params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(fragment.rootView.getContext()));
            params.put(AppState.strings[18], fragment.customerId);
            params.put(AppState.strings[56],firstValue);
            params.put(AppState.strings[57],secondValue);
            params.put(AppState.strings[63],thirdValue);
            return params;
        }
        };
        // Replaces Volley's default policy with a 0 ms timeout and one retry, keeping the default
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide request queue with an empty tag.
        AppController.getInstance2().addToRequestQueue(request, "");
    }
}
