/*
 * On a failed reset-password request, passes the Volley error to TextHelper.describeVolleyError
 * with an empty second argument, hides the progress indicator and shows the cannot_connect alert.
 * The error details are not shown to the user.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ResetPasswordErrorListener2 implements Response.ErrorListener {

    public final ActivityResetPassword activity;

    public ResetPasswordErrorListener2(ActivityResetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        activity.hideProgress();
        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_connect));
    }
}
