/*
 * Volley error handler for account creation. It passes the error to TextHelper.describeVolleyError
 * with an empty tag and hides the ActivityCreateAccount progress, without showing any alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityCreateAccount;

import app.helpers.TextHelper;

public class CreateAccountErrorListener implements Response.ErrorListener {
    public final ActivityCreateAccount activity;

    public CreateAccountErrorListener(ActivityCreateAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String TAG = "";

        TextHelper.describeVolleyError(error, TAG);
        activity.hideProgress();
    }
}
