package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

/**
 * Network error of the change-password request: hides the progress indicator and shows the
 * cannot-connect alert. The host activity must be an ActivityHome.
 */
public class ChangePasswordErrorListener implements Response.ErrorListener {
    public final ChangePasswordFragment fragment;

    public ChangePasswordErrorListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        if (!fragment.isAdded()) return;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
    }
}
