/*
 * A Volley error handler. It describes the failed request's error, then still calls
 * MenuFragment.fetchMenu on the fragment held by the owning CheckVersionResponseListener, so the
 * menu loads anyway.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class DetailErrorListener implements Response.ErrorListener {
    public final CheckVersionResponseListener owner;

    public DetailErrorListener(CheckVersionResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        MenuFragment.fetchMenu(owner.owner);
    }
}
