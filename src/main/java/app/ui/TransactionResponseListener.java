/*
 * Turns the order reply into UI for a FeedFragment hosted by ActivityHome. On success it also
 * clears AppState.cart and refreshes the home cards and, while AppState.isBusy is set, the
 * payments list. All work runs in one try, so a parse error or a missing key ends in the catch.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the order reply. The type of the first parsed value decides the path: JSONObject shows success,
 * JSONArray matches cards, anything else is read as a code string.
 */
public class TransactionResponseListener implements Response.Listener<String> {
    public final FeedFragment owner;

    public TransactionResponseListener(FeedFragment rec) {
        owner = rec;
    }

    @Override
    public void onResponse(String response) {
        // A reply that cannot be handled shows a server error when the fragment is still
        // attached.
        try {
            ((ActivityHome) owner.getActivity()).hideProgress();

            // Progress is hidden before this check, so a null or empty reply only dismisses it and
            // shows no message.
            if (response != null && response.length() > 0) {
                JSONTokener tokener = new JSONTokener(response);
                // nextValue only decides the type from the first value; the full text is then
                // parsed again into the matching class.
                Object json = tokener.nextValue();

                if (json instanceof JSONObject) {
                    JSONObject request = new JSONObject(response);
                    // getJSONObject throws when the receipt key is missing, which sends the flow
                    // to the catch. opt returns null for a missing order id, so orderId becomes
                    // the text "null".
                    JSONObject receiptData = request.getJSONObject(AppState.strings[111]);
                    String orderId = "" + request.opt(AppState.strings[146]);
                    FeedFragment.showOrderSuccess(owner, orderId, receiptData);

                    // cart is cleared only on success.
                    AppState.cart = null;

                    // Each follow-up refresh runs only when ActivityHome currently holds that
                    // fragment.
                    if (((ActivityHome) owner.getActivity()).homeFragment != null) {
                        ((ActivityHome) owner.getActivity()).homeFragment.fetchCards();
                    }

                    if (((ActivityHome) owner.getActivity()).paymentFragment != null &&
                            AppState.isBusy) {
                        ((ActivityHome) owner.getActivity()).paymentFragment.loadPayments();
                    }

                } else if (json instanceof JSONArray) {
                    JSONArray jsonArray = new JSONArray(response);
                    FeedFragment.checkAvailableItems(owner, jsonArray);

                }else {
                    // These codes are matched exactly. The returns after -2, -3 and -5 keep those
                    // codes out of the alert chain further down.
                    if (!response.startsWith("-1,")) {
                        if (response.equals("-2")) {
                            String errorMessage = owner.getString(R.string.delivery_timeout);
                            FeedFragment.showOrderError(owner, errorMessage);
                            return;
                        }

                        if (response.equals("-3")) {
                            String errorMessage = owner.getString(R.string.out_of_point_balance);
                            FeedFragment.showOrderError(owner, errorMessage);
                            return;
                        }

                        if (response.equals("-5")) {
                            // The session is cleared before the confirm appears, not when it is
                            // clicked.
                            AppUtils.getInstance().clearSession(owner.rootView.getContext());
                            AppUtils.getInstance().showConfirm(owner.rootView.getContext(),
                                    owner.getString(R.string.force_one_device),
                                    new LoginRedirectClickListener(this));
                            return;
                        }

                        if (response.equals("-7")) {
                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                    owner.getString(R.string.not_register_email));

                        } else if (response.equals("-8")) {
                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                    owner.getString(R.string.invalid_email));

                        } else if (!response.equals("-1") && !response.equals("-4") &&
                                AppUtils.getInstance().isNumeric(response)) {
                            // Any other reply accepted by isNumeric, other than -1 and -4, is
                            // passed as text to showCountdownDialog.
                            AppUtils.getInstance().showCountdownDialog(owner.getActivity(),
                                    response);

                        } else {
                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                    owner.getString(R.string.error_server));
                        }

                    } else if (response.contains(",")) {
                        // A limit of -1 keeps empty fields. So "-1,42" shows code "42", and "-1,"
                        // shows an empty code.
                        String[] splitErrorCode = response.split(",", -1);
                        String errorCode = splitErrorCode[1];

                        AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                String.format(Locale.getDefault(),
                                        owner.getString(R.string.error_went_wrong), errorCode));

                    } else {
                        AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                owner.getString(R.string.error_server));
                    }
                }
            }
        } catch (Exception e) {
            String message = e.getMessage();
            // The error is shown only while the fragment is added, because getString needs it
            // attached. If getActivity() was null at the top, the throw lands here and nothing is
            // shown.
            if (owner.isAdded()) {
                FeedFragment.showOrderError(owner, owner.getString(R.string.error_server));
            }
        }
    }
}
