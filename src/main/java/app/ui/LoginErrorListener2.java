/*
 * Handles a failed Volley request for ActivityLogin: the error goes to
 * TextHelper.describeVolleyError, the progress indicator is hidden, and a cannot_connect alert is
 * shown with the activity as context.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class LoginErrorListener2 implements Response.ErrorListener {

    public final ActivityLogin login;

    public LoginErrorListener2(ActivityLogin l) {
        login = l;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        login.hideProgress();
        AppUtils.getInstance().showAlert(login,
                login.getString(R.string.cannot_connect));
    }
}
