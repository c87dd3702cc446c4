/*
 * When the promotions request fails, logs the error and shows the list fragment's cached
 * promotions instead.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class NetworkErrorListener implements Response.ErrorListener {
    public final ListFragment fragment;

    public NetworkErrorListener(ListFragment lel) {
        fragment = lel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        ListFragment.loadCachedPromotions(fragment);
    }
}
