/*
 * Volley error callback for the others screen that passes the error to
 * TextHelper.describeVolleyError and then runs OthersFragment.refreshData, so the screen refreshes
 * even when the request fails.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class ErrorHandlerListener implements Response.ErrorListener {

    public final OthersFragment holder;

    public ErrorHandlerListener(OthersFragment holder) {
        this.holder = holder;
    }

    @Override public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        OthersFragment.refreshData(holder);
    }
}
