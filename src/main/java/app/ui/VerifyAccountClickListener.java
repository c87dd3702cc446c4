/*
 * Sends the verification code typed into the activity. With no network, or an empty trimmed code,
 * it shows an alert and sends nothing. Otherwise it shows progress and queues a POST
 * VerifyAccountRequest whose response and error listeners both receive the activity.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class VerifyAccountClickListener implements View.OnClickListener {

    public final ActivityVerifyAccount activity;

    public VerifyAccountClickListener(ActivityVerifyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.getInstance().isNetworkConnected(activity)) {
            final EditText inputCode = activity.findViewById(R.id.txt_code);
            // Trimming means a code made only of spaces counts as empty and gets the
            // input-required alert.
            String code = TextHelper.getTrimmedText(inputCode);
            if (!code.isEmpty()) {
                try {
                    String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[17];
                    activity.showProgress();

                    Request<String> stringRequest = new VerifyAccountRequest(
                            activity,
                            Request.Method.POST,
                            url,
                            new VerifyAccountResponseListener(activity),
                            new VerifyAccountErrorListener(activity),
                            code
                    );

                    // The arguments are an initial timeout of 0 ms, one retry and a backoff
                    // multiplier of 1.0.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                    AppController.getInstance2().addToRequestQueue(stringRequest, "");
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.input_required));
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
        }
    }
}
