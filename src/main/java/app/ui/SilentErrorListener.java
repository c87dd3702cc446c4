package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

/**
 * The class that wraps an <code>ErrorListener</code> that handles
 * background network requests silently.
 */
public class SilentErrorListener implements Response.ErrorListener {

    /**
     * The owner is accepted but not kept.
     */
    public SilentErrorListener(SingletonHolder owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are only described. No fallback or user message follows.
        TextHelper.describeVolleyError(error, "");
    }
}
