/*
 * Network error handler for the prize detail screen. It hides the home activity's progress
 * indicator while the fragment is attached, then shows a cannot-connect alert unless the fragment
 * is flagged destroyed.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class FragmentErrorListener3 implements Response.ErrorListener {
    public final PrizeDetailFragment fragment;

    public FragmentErrorListener3(PrizeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getActivity() != null) {
            ((ActivityHome) fragment.getActivity()).hideProgress();
        }
        String errorMsg = "" + error;
        // The destroyed check guards the alert, which needs the fragment's view context and string
        // resources.
        if (!fragment.destroyed) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.cannot_connect));
        }
    }
}
