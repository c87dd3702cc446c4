/*
 * Validates the login form and then sends the login POST through the app's Volley queue. Checks
 * run in a fixed order and stop at the first failure, each with its own alert. Only input that
 * passes every check reaches the network. The reply is then handled by LoginSuccessListener, or by
 * LoginErrorListener2 on failure.
 */
package app.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class LoginClickListener implements View.OnClickListener {
    public final ActivityLogin login;
    public LoginClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        EditText etEmail = (EditText) login.findViewById(R.id.txt_email);
        EditText etPassword = (EditText) login.findViewById(R.id.txt_password);
        String email = TextHelper.getTrimmedText(etEmail);
        String password = TextHelper.getTrimmedText(etPassword);

        // An empty email is reported as missing input before the format check, so it never gets
        // the invalid-email message.
        if (email.isEmpty() || password.isEmpty()) {
            AppUtils.getInstance().showAlert(login, login.getString(R.string.input_required));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtils.getInstance().showAlert(login, login.getString(R.string.invalid_email));
            return;
        }
        // Connectivity is checked last, so the user first fixes input errors that don't need a
        // network.
        if (!AppUtils.getInstance().isNetworkConnected(login)) {
            AppUtils.getInstance().showAlert(login, login.getString(R.string.no_network));
            return;
        }

        try {
            // The endpoint is the concatenation of three entries of AppState.strings.
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[28];
            // Progress is shown before the request is queued; LoginSuccessListener hides it when a
            // reply arrives.
            login.showProgress();
            // The email is passed to the success listener too, because it is stored when a PIN
            // still has to be set.
            LoginRequest loginRequest = new LoginRequest(login, Request.Method.POST, url, new LoginSuccessListener(login, email), new LoginErrorListener2(login), email, password);
            // Timeout 0 ms, at most one retry, backoff multiplier 1.0, so a retry keeps the same
            // timeout.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(loginRequest, "");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
