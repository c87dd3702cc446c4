package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;
import k.a.a_2;
import k.a.b_2;
import k.a.c_2;

/**
 * Handles the order reply. The type of the first parsed value decides the path: b_2 shows success,
 * a_2 matches cards, anything else is read as a code string.
 */
public class TransactionResponseListener implements Response.Listener<String> {
    public final ReceiptFragment owner;

    public TransactionResponseListener(ReceiptFragment rec) {
        owner = rec;
    }

    @Override
    public void onResponse(String response) {
        // Any exception is swallowed. A reply that cannot be handled ends here with no further
        // feedback.
        try {
            ((ActivityHome) owner.getActivity()).hideProgress();

            if (response != null && response.length() > 0) {
                // The reply is parsed once only to learn its type, then parsed again below as that
                // type.
                c_2 tokener = new c_2(response);
                Object json = tokener.b();

                if (json instanceof b_2) {
                    b_2 request = new b_2(response);
                    b_2 receiptData = request.d(AppState.strings[111]);
                    // Appending to "" turns the order id into text whatever its type. A null
                    // becomes the text "null".
                    String orderId = "" + request.a(AppState.strings[146]);
                    ReceiptFragment.showOrderSuccess(owner, orderId, receiptData);

                    // requestSlotX is cleared only on success.
                    AppState.requestSlotX = null;

                    // Both fragments may be absent. The payment refresh also needs
                    // AppState.isBusy.
                    if (((ActivityHome) owner.getActivity()).homeFragment != null) {
                        ((ActivityHome) owner.getActivity()).homeFragment.reload();
                    }

                    if (((ActivityHome) owner.getActivity()).paymentFragment != null &&
                            AppState.isBusy) {
                        ((ActivityHome) owner.getActivity()).paymentFragment.refresh();
                    }

                } else if (json instanceof a_2) {
                    a_2 jsonArray = new a_2(response);
                    ReceiptFragment.matchCards(owner, jsonArray);

                }else {
                    // -2, -3 and -5 return early. -5 clears the session before the login prompt,
                    // so the session is gone even if the dialog is dismissed.
                    if (!response.startsWith("-1,")) {
                        if (response.equals("-2")) {
                            String errorMessage = owner.getString(R.string.delivery_timeout);
                            ReceiptFragment.showOrderError(owner, errorMessage);
                            return;
                        }

                        if (response.equals("-3")) {
                            String errorMessage = owner.getString(R.string.out_of_point_balance);
                            ReceiptFragment.showOrderError(owner, errorMessage);
                            return;
                        }

                        if (response.equals("-5")) {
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
                            AppUtils.getInstance().showCountdownDialog(owner.getActivity(),
                                    response);

                        } else {
                            AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                                    owner.getString(R.string.error_server));
                        }

                    } else if (response.contains(",")) {
                        // For "-1,42", the code shown is "42".
                        String[] splitErrorCode = response.split(",");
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
        }
    }
}
