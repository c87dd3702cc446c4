/*
 * Error handler paired with a ContentResponseListener. When the request fails, it logs the error
 * and loads the stores cached for that listener's fragment.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class ErrorRetryListener implements Response.ErrorListener {
    public final ContentResponseListener owner;

    public ErrorRetryListener(ContentResponseListener listener) {
        owner = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String TAG = "";
        TextHelper.describeVolleyError(error, TAG);

        StoreFragment.loadCachedStores(owner.fragment);
    }
}
