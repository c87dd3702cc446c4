/*
 * Handles the string reply of an account update sent from a FormFragment. The progress indicator
 * is hidden first. A reply that is valid JSON is stored encrypted and a success confirmation is
 * shown; known negative codes each map to their own alert; any other non-empty text goes to a
 * countdown dialog. A null or empty reply only hides the progress indicator.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppUtils;
import app.helper.SecureCipher;

public class LoginResponseListener implements Response.Listener {
    public final FormFragment fragment;

    public LoginResponseListener(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        if (result != null && result.length() > 0) {
            if (AppUtils.getInstance().isJsonValid(result)) {
                // The JSON reply is encrypted with SecureCipher and written to the "info" file,
                // the same file the profile form decrypts and compares against.
                AppUtils.getInstance().writeEncryptedFile(fragment.rootView.getContext(), "info", SecureCipher.getInstance(fragment.rootView.getContext()).encrypt(result));
                AppUtils.getInstance().showConfirm(fragment.rootView.getContext(), fragment.getString(R.string.email_change_success), new FragmentDialogClickListener(this));
            } else if (result.startsWith("-1,")) {
                // The -1 limit keeps empty trailing parts, so "-1,42" gives ["-1", "42"] and "-1,"
                // gives ["-1", ""]; index 1 always exists, and the code is inserted into the
                // generic error text.
                String[] errorParts = result.split(",", -1);
                String errorCode = errorParts[1];
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), errorCode));
            } else if (result.equals("-4")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_register_email));
            } else if (result.equals("-5")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_email));
            } else if (result.equals("-6")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_code));
            } else if (result.equals("-7")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.update_info_failed));
            } else if (result.equals("-8")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.invalid_user_pass));
            } else if (result.equals("-9")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.not_available_email));
            } else if (result.equals("-1") || result.equals("-2") || result.equals("-3")) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            } else {
                // Any other non-empty reply, i.e. one that is neither JSON nor one of the codes
                // above, is handed whole to showCountdownDialog.
                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), result);
            }
        }
    }
}
