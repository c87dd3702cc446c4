/*
 * Sends an account verification request when its view is clicked. With a network connection, it
 * shows the activity's progress indicator and queues a POST VerifyCodeRequest built from the
 * activity, with replies going to VerifyAccountResponseListener2 and VerifyAccountErrorListener2.
 * Without one, it shows the no-network alert.
 */
package app.ui;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import static app.helper.AppState.strings;

public class VerifyAccountClickListener2 implements View.OnClickListener {
    public final ActivityVerifyAccount activity;

    public VerifyAccountClickListener2(ActivityVerifyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.getInstance().isNetworkConnected(activity)) {
            try {
                String url = strings[0] + strings[1] + strings[16];
                activity.showProgress();
                Request<String> request = new VerifyCodeRequest(activity, 1, url,
                        new VerifyAccountResponseListener2(activity), new VerifyAccountErrorListener2(activity));
                // One retry, a zero initial timeout and a backoff of 1.0, the same policy
                // SubmitClickListener2 uses.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request, "");
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
        }
    }
}
