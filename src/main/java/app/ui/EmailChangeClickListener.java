/*
 * Validates the email-change form on click and, if every check passes, sends a request through
 * SessionRequest whose reply goes to EmailChangeResponseListener and whose errors go to
 * FragmentErrorListener. Checks run in a fixed order (empty fields, email format, whether the two
 * emails match, network) and only the first failing one raises an alert. The three trimmed values
 * are passed on to the response listener.
 */
package app.ui;

import android.util.Patterns;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.MyEditText;

import app.helper.AppState;
import app.helper.AppUtils;

public class EmailChangeClickListener implements View.OnClickListener {
    public final ChangeEmailFragment fragment;
    public final MyEditText emailField;
    public final MyEditText confirmEmailField;
    public final MyEditText passwordField;

    public EmailChangeClickListener(ChangeEmailFragment fragment, MyEditText emailField, MyEditText confirmEmailField, MyEditText passwordField) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.confirmEmailField = confirmEmailField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View view) {
        String email = emailField.getText().toString().trim();
        String confirmEmail = confirmEmailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        // All three values are trimmed first, so a field holding only spaces counts as empty.
        if (email.isEmpty() || confirmEmail.isEmpty() || password.isEmpty()) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.input_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || !Patterns.EMAIL_ADDRESS.matcher(confirmEmail).matches()) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.invalid_email));
        } else if (email.equals(confirmEmail)) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.match_email));
        } else if (!AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.no_network));
        } else {
            // Any exception while building or queuing the request is caught and discarded, with no
            // alert shown.
            try {
                ((ActivityHome) fragment.getActivity()).showProgress();
                // The URL is built by joining entries 0, 1 and 16 of the shared AppState.strings
                // table.
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[16];
                // POST request, sent once without timeout
                Request<String> request = new SessionRequest(fragment, 1, url,
                        new EmailChangeResponseListener(fragment, email, confirmEmail, password),
                        new FragmentErrorListener(fragment), confirmEmail);
                // DefaultRetryPolicy takes the timeout in ms, the maximum retries and the backoff
                // multiplier, in that order.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request, "");
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }
}
