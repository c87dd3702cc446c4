/*
 * Volley error handler for ActivityHome that passes the error to TextHelper.describeVolleyError
 * and hides the activity's progress indicator, so the screen does not keep showing it.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

import app.helpers.TextHelper;

public class HomeErrorListener3 implements Response.ErrorListener {
    public final ActivityHome home;

    public HomeErrorListener3(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        home.hideProgress();
    }
}
