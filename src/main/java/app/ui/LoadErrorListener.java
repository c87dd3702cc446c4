package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

/**
 * The class that wraps an <code>ErrorListener</code> that falls back
 * to the cached stores.
 */
public class LoadErrorListener implements Response.ErrorListener {

    public final StoreFragment owner;

    public LoadErrorListener(StoreFragment owner) {
        this.owner = owner;
    }

    /**
     * The cached stores load for every error type. Describing the error does not stop the
     * fallback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        StoreFragment.loadCachedStores(owner);
    }
}
