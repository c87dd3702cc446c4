/*
 * Error handler for a CachedRequestTask. A failed page request is logged, and FilterPagerAdapter
 * then loads the cached page for the task's adapter, position and holder.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class ReloadErrorListener implements Response.ErrorListener {
    public final CachedRequestTask owner;

    public ReloadErrorListener(CachedRequestTask object) {
        owner = object;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String TAG = "";
        TextHelper.describeVolleyError(error, TAG);

        FilterPagerAdapter.loadCachedPage(owner.adapter, owner.position, owner.holder);
    }
}
