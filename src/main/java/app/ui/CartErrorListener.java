/*
 * Handles a failed network request for a BaseFragment. It passes the error to
 * TextHelper.describeVolleyError and then, only if the fragment still has an activity, hides that
 * ActivityHome's progress and shows the cannot_connect alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import app.helpers.TextHelper;

public class CartErrorListener implements Response.ErrorListener {
    public final BaseFragment fragment;

    public CartErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        ActivityHome activity = (ActivityHome) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.hideProgress();
        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
    }
}
