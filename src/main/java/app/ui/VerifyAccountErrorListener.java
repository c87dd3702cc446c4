/*
 * Volley error callback for account verification that passes the error to
 * TextHelper.describeVolleyError, hides the activity's progress indicator and shows the
 * cannot-connect alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class VerifyAccountErrorListener implements Response.ErrorListener {

    public final ActivityVerifyAccount activity;

    public VerifyAccountErrorListener(ActivityVerifyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The empty second argument matches every other call of describeVolleyError here.
        TextHelper.describeVolleyError(error, "");
        activity.hideProgress();
        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_connect));
    }
}
