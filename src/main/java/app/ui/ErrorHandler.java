/*
 * Volley error listener that hides the activity's progress indicator after a failed request; the
 * error itself is only turned into a string.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

public class ErrorHandler implements Response.ErrorListener {

    public final ActivityHome activity;

    public ErrorHandler(ActivityHome host) {
        this.activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        String m = "" + error;
    }

}
