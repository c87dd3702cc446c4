/*
 * When the resend button is tapped and the device has a network, the click shows the activity's
 * progress view and queues a ResendCodeRequest. The request is a POST to the URL built from three
 * AppState strings. Its reply goes to ResetPasswordListener and its failure to
 * ResetPasswordErrorListener2, both given the same activity. Without a network, only the
 * no-network alert is shown and nothing is sent.
 */
package app.ui;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import static app.helper.AppState.strings;

/**
 * Resend button of the reset-password screen: asks the server to send the reset code again
 * (ResendCodeRequest carries the "2" type), and otherwise shows the no-network alert.
 */
public class ResendCodeClickListener implements View.OnClickListener {
    public final ActivityResetPassword activity;

    public ResendCodeClickListener(ActivityResetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.getInstance().isNetworkConnected(activity)) {
            try {
                String url = strings[0] + strings[1] + strings[16];
                activity.showProgress();
                // The request keeps the activity rather than a token string, so getParams reads
                // the activity's current token when Volley builds the body.
                Request<String> request = new ResendCodeRequest(activity, Request.Method.POST, url,
                        new ResetPasswordListener(activity), new ResetPasswordErrorListener2(activity));
                // The first argument is an initial timeout of 0 ms; the retry count and backoff
                // multiplier are Volley's defaults.
                request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppController.getInstance().addToRequestQueue(request, "");
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
        }
    }
}
