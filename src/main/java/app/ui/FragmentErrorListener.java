/*
 * Volley error callback for the ChangeEmailFragment request: it logs the error and, if the
 * fragment is still attached, hides the home activity's progress indicator and shows a
 * cannot-connect alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class FragmentErrorListener implements Response.ErrorListener {
    public final ChangeEmailFragment fragment;

    public FragmentErrorListener(ChangeEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logging comes before the attachment check, so errors are described even after the
        // fragment has left its activity.
        TextHelper.describeVolleyError(error, "");
        // A detached fragment has no activity or valid resources, so nothing in the UI is touched
        // after this point.
        if (!fragment.isAdded()) return;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.cannot_connect));
    }
}
