/*
 * Volley error callback for FeedbackFragment: it logs the error and hides the progress indicator
 * if the fragment is still attached, without showing any alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

import app.helpers.TextHelper;

public class HomeErrorListener5 implements Response.ErrorListener {
    public final FeedbackFragment owner;

    public HomeErrorListener5(FeedbackFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        // Returning early when detached avoids getActivity() returning null and the cast below
        // failing.
        if (!owner.isAdded()) return;
        ((ActivityHome) owner.getActivity()).hideProgress();
    }
}
