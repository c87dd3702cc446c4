/*
 * Volley error handler for the reset-password request: it passes the error to
 * TextHelper.describeVolleyError with an empty second argument, hides progress and shows the
 * cannot-connect alert, whatever the cause.
 */
package app.ui;

import app.helper.AppUtils;
import app.helpers.TextHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.R;

public class ResetPasswordErrorListener implements Response.ErrorListener {
    public final ActivityResetPassword activity;

    public ResetPasswordErrorListener(ActivityResetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        activity.hideProgress();
        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_connect));
    }
}
