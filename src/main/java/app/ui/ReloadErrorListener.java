package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

/**
 * On a network error, logs the error and calls fetchPage again with the same owner, position and
 * item held by the callback's outer object.
 */
public class ReloadErrorListener implements Response.ErrorListener {
    public final CachedRequestTask.Callback owner;

    public ReloadErrorListener(CachedRequestTask.Callback object) {
        owner = object;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String TAG = "";
        TextHelper.describeVolleyError(error, TAG);

        FilterPagerAdapter.fetchPage(owner.outer.owner, owner.outer.position, owner.outer.item);
    }
}
