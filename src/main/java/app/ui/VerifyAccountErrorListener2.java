/*
 * When a verification request fails, the error is described through TextHelper, the activity's
 * progress indicator is hidden, and a cannot-connect alert is shown; every kind of Volley error
 * gets the same message.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class VerifyAccountErrorListener2 implements Response.ErrorListener {
    public final ActivityVerifyAccount activity;

    public VerifyAccountErrorListener2(ActivityVerifyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        activity.hideProgress();
        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_connect));
    }
}
