/*
 * Handles the reply to a send-code request from a form fragment, after hiding the home activity's
 * progress indicator. "0" confirms the code was sent, and known negative codes map to specific or
 * generic alerts. Any other non-empty reply is handed to the countdown dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import java.util.Locale;

public class SendCodeResponseListener implements Response.Listener<String> {

    public final FormFragment fragment;

    public SendCodeResponseListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        ((ActivityHome)fragment.getActivity()).hideProgress();
        // A null or empty reply shows nothing.
        if (response != null && response.length() > 0) {
            if (response.equals("0")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.code_sent));
            } else if (response.startsWith("-1,")) {
                String msg = response.split(",", -1)[1];
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), msg));
            } else if (response.equals("-4")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_available_email));
            } else if (response.equals("-6")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.email_send_failed));
            } else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-5")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            } else {
                // There is no isNumeric check here, unlike the card refresh, so any unmatched
                // text, such as "-9" or "abc", reaches the countdown dialog.
                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), response);
            }
        }
    }
}
