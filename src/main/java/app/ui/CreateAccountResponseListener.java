/*
 * Handles the account-creation reply after hiding the progress indicator. A "-1,message" reply
 * shows the server's message, and a valid JSON object passes its redirect value to
 * onAccountCreated. Every other case, including exceptions, shows the generic server error.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import org.json.JSONObject;

import java.util.Locale;

public class CreateAccountResponseListener implements Response.Listener<String> {

    public final ActivityCreateAccount activity;

    public CreateAccountResponseListener(ActivityCreateAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.hideProgress();
            if (response != null && response.length() > 0) {
                if (response.startsWith("-1")) {
                    if (response.contains(",")) {
                        // The -1 limit keeps trailing empty parts, so "-1," gives an empty message
                        // rather than a missing index.
                        String msg = response.split(",", -1)[1];
                        AppUtils.getInstance().showAlert(activity, String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), msg));
                        return;
                    }
                } else if (AppUtils.getInstance().isJsonValid(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // opt returns null for an absent key, and concatenating with "" turns that
                    // into the text "null", so a reply without the key still passes a non-null
                    // string.
                    String redirectUrl = "" + jsonObject.opt(AppState.strings[160]);
                    ActivityCreateAccount.onAccountCreated(activity, redirectUrl);
                    return;
                }

                // Reached by a "-1" reply with no comma and by any reply that is not valid JSON.
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
            } else AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
        } catch (Exception e) {
            // A JSON parse failure also ends here.
            e.getMessage();
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
        }
    }
}
