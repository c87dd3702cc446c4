/*
 * Handles a failed feed request by logging it and updating the feed fragment's screen state.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class HomeErrorListener2 implements Response.ErrorListener {
    public final FeedFragment fragment;

    public HomeErrorListener2(FeedFragment ff) {
        fragment = ff;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        // The alert is skipped once the fragment is marked destroyed, so no dialog is opened for a
        // dead screen.
        if (!fragment.destroyed) AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
        // The empty-content view appears only when no cards were ever loaded, so an earlier list
        // stays visible.
        if (fragment.availableCards == null) fragment.setNoContentVisible(true);
        // Hiding the progress indicator needs an attached activity, which must be an ActivityHome.
        if (fragment.getActivity() != null) ((ActivityHome) fragment.getActivity()).hideProgress();
    }
}
