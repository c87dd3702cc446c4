/*
 * Turns the server's string reply to a password change into a dialog, after first hiding the
 * progress indicator of the hosting ActivityHome. A reply of "-9" shows a success confirmation.
 * "-1," followed by text shows that text inside an error message. The codes -1 to -8, and null,
 * empty or non-numeric replies, show a generic server error. Any other numeric reply goes to
 * AppUtils.showCountdownDialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import java.util.Locale;

public class PasswordChangeListener implements Response.Listener {

    public final ChangePasswordFragment fragment;

    public PasswordChangeListener(ChangePasswordFragment context) {
        fragment = context;
    }

    @Override
    public void onResponse(Object response) {
        String responseValue = (String) response;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        if(responseValue != null && responseValue.length() > 0) {
            if(responseValue.equals("-9")) {
                AppUtils.getInstance().showConfirm(fragment.rootView.getContext(),
                        fragment.getString(R.string.password_change_success),
                        new DialogOkListener(this));
            } else if(responseValue.startsWith("-1,")) {
                // This check runs ahead of the numeric test because "-1,..." is not numeric and
                // would otherwise get the generic error. A limit of -1 keeps an empty trailing
                // piece, so "-1,disk full" yields "disk full" and "-1," yields an empty string;
                // any text after a second comma is dropped.
                String _responseValue  = responseValue.split(",", -1)[1];
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), _responseValue));
            } else if(responseValue.equals("-1") || responseValue.equals("-2") || responseValue.equals("-3")
                    || responseValue.equals("-4") || responseValue.equals("-5") || responseValue.equals("-6")
                    || responseValue.equals("-7") || responseValue.equals("-8") || !AppUtils.getInstance().isNumeric(responseValue)) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            } else {
                // Reached only for a reply that isNumeric accepts and that is not one of -1 to -9,
                // for example "120".
                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), responseValue);
            }
        } else {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
        }
    }

}
