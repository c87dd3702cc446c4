/*
 * Handles a string reply on the verify-account screen. After hiding progress it maps the reply to
 * an alert: "0" reports the code as sent, "-1,<code>" shows that code in error_went_wrong, and
 * fixed negative codes pick specific or generic messages. Any other non-empty reply goes to the
 * countdown dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppUtils;

public class VerifyAccountResponseListener2 implements Response.Listener {
    public final ActivityVerifyAccount account;

    public VerifyAccountResponseListener2(ActivityVerifyAccount account) {
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        // Progress is hidden before the empty check, so a null or empty reply only stops the
        // indicator.
        account.hideProgress();

        if (json != null && json.length() > 0) {
            String[] errors;
            if (json.equals("0")) {
                AppUtils.getInstance().showAlert(account, account.getString(R.string.code_sent));
            } else if (json.startsWith("-1,")) {
                errors = json.split(",", -1);
                String errorCode = errors[1];
                AppUtils.getInstance().showAlert(account, String.format(Locale.getDefault(), account.getString(R.string.error_went_wrong), errorCode));
            } else if (json.equals("-4")) {
                AppUtils.getInstance().showAlert(account, account.getString(R.string.not_available_email));
            } else if (json.equals("-6")) {
                AppUtils.getInstance().showAlert(account, account.getString(R.string.email_send_failed));
            } else if (json.equals("-1") || json.equals("-2") || json.equals("-3") || json.equals("-5")) {
                AppUtils.getInstance().showAlert(account, account.getString(R.string.error_server));
            } else {
                // Unlike LoadDataRunnable2, no numeric check is made here, so any other text,
                // numeric or not, reaches the countdown dialog.
                AppUtils.getInstance().showCountdownDialog(account, json);
            }
        }
    }
}
