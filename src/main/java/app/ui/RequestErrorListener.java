/*
 * Volley error handler for RefundRequest that logs a description of the error through TextHelper
 * and hides the progress indicator without showing any alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;

import app.helpers.TextHelper;

public class RequestErrorListener implements Response.ErrorListener {
    public final RefundRequest fragment;

    public RequestErrorListener(RefundRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        ActivityHome activity = (ActivityHome) fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the progress call is skipped
        // in that case.
        if (activity != null) {
            activity.hideProgress();
        }
    }
}
