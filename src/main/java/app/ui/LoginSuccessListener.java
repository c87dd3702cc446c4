/*
 * Routes the login server reply. A valid JSON body means success: it is encrypted and saved, and
 * the user goes home if a PIN is stored or to PIN setup if not. A non-JSON body is read as a
 * status code and mapped to an alert. Any other text opens a countdown dialog. A null or empty
 * body only hides the progress indicator.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.ActivitySetPin;
import com.ralnevo.brown.R;

import java.util.HashMap;
import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;

public class LoginSuccessListener implements Response.Listener<String> {
    public final ActivityLogin login;
    public final String email;

    public LoginSuccessListener(ActivityLogin login, String email) {
        this.login = login;
        this.email = email;
    }

    @Override
    public void onResponse(String jsonString) {
        // Progress is hidden first, so it disappears on every reply, including the empty ones that
        // do nothing else.
        login.hideProgress();
        if (jsonString != null && jsonString.length() > 0) {
            // The JSON check comes before the code checks, so a valid JSON body is never read as
            // an error code.
            if (AppUtils.getInstance().isJsonValid(jsonString)) {
                AppUtils.getInstance().writeEncryptedFile(login, "info",
                        SecureCipher.getInstance(login).encrypt(jsonString));
                // A non-empty stored PIN means one is already set, so the login screen is
                // finished; otherwise the login screen stays under the PIN screen.
                if (!AppUtils.getInstance().readEncryptedFile(login, "pin").equals("")) {
                    AppUtils.getInstance().openActivity(login, ActivityHome.class, null);
                    AppUtils.getInstance().finishWithFade(login);
                } else {
                    HashMap<String, String> extra = new HashMap<>();
                    // The email is passed to ActivitySetPin under the key AppState.strings[18].
                    extra.put(AppState.strings[18], email);
                    AppUtils.getInstance().openActivity(login, ActivitySetPin.class, extra);
                }
            } else if (jsonString.startsWith("-1,")) {
                String msg = jsonString.split(",", -1)[1];
                AppUtils.getInstance().showAlert(login,
                        String.format(Locale.getDefault(), login.getString(R.string.error_went_wrong), msg));
            } else if (jsonString.equals("-4")) {
                AppUtils.getInstance().showAlert(login, login.getString(R.string.not_register_email));
            } else if (jsonString.equals("-5")) {
                AppUtils.getInstance().showAlert(login, login.getString(R.string.invalid_email));
            } else if (jsonString.equals("-6")) {
                AppUtils.getInstance().showAlert(login, login.getString(R.string.invalid_user_pass));
            } else if (jsonString.equals("-1") || jsonString.equals("-2") || jsonString.equals("-3") || jsonString.equals("-7") || jsonString.equals("-8")) {
                AppUtils.getInstance().showAlert(login, login.getString(R.string.error_server));
            } else {
                // Any other non-empty, non-JSON reply, such as "-9" or plain text, is passed as-is
                // to the countdown dialog.
                AppUtils.getInstance().showCountdownDialog(login, jsonString);
            }
        }
    }
}
