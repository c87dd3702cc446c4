/*
 * Volley error callback for MainDataTask. It passes the error to TextHelper with an empty second
 * argument, then falls back to ActivityMain's cached settings using the task's activity and force
 * flag.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

import app.helpers.TextHelper;

public class ErrorResponseListener implements Response.ErrorListener {
    public final MainDataTask dataTask;

    public ErrorResponseListener(MainDataTask dataTask) {
        this.dataTask = dataTask;
    }

    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        ActivityMain.loadCachedSettings(this.dataTask.activity, this.dataTask.force);
    }
}
