/*
 * Volley error handler that does nothing with a failure; the ActivityMain argument is not stored.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

public class MainErrorListener3 implements Response.ErrorListener {
    public MainErrorListener3(ActivityMain main) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
