/*
 * Handles a failed Volley request for a MenuPageAdapter by passing the error to TextHelper, then
 * hiding progress on the adapter's context, which must be an ActivityHome.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

import app.helpers.TextHelper;

public class HomeErrorListener4 implements Response.ErrorListener {
    public final MenuPageAdapter owner;

    public HomeErrorListener4(MenuPageAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        ((ActivityHome) owner.context).hideProgress();
    }
}
