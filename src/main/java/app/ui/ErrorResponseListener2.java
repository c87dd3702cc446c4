/*
 * Handles a failed Volley request for MenuPageAdapter by passing the error to
 * TextHelper.describeVolleyError, then hiding the progress through the adapter's context, which
 * must be an ActivityHome.
 */
package app.ui;

import app.helpers.TextHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

public class ErrorResponseListener2 implements Response.ErrorListener {

    public final MenuPageAdapter adapter;

    public ErrorResponseListener2(MenuPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        TextHelper.describeVolleyError(volleyError, "");

        ((ActivityHome) adapter.context).hideProgress();
    }
}
