/*
 * When a request fails, the Volley error goes to TextHelper.describeVolleyError, and then
 * MenuFragment.fetchMenu is called again for the same fragment, so every failure starts another
 * menu fetch.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class ErrorResponseListener4 implements Response.ErrorListener {
    public final MenuFragment fragment;

    public ErrorResponseListener4(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        MenuFragment.fetchMenu(fragment);
    }
}
