/*
 * Handles a failed network request from a form screen: the error is described first, then the
 * progress indicator is hidden and a cannot-connect alert is shown.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ErrorResponseListener5 implements Response.ErrorListener {

    public final FormFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        // The error is described before this check so failures are handled even after the user
        // leaves; getActivity and getString need an attached fragment.
        if (!fragment.isAdded()) return;
        ((ActivityHome)fragment.getActivity()).hideProgress();

        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
    }

    public ErrorResponseListener5(FormFragment changeemailverifyfragment) {
        fragment = changeemailverifyfragment;
    }
}
