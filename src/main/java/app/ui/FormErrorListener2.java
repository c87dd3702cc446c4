/*
 * Volley error handler for AddressFragment2 that logs a description of the error through
 * TextHelper, then hides progress and shows a server-error alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class FormErrorListener2 implements Response.ErrorListener {
    public final AddressFragment2 fragment;

    public FormErrorListener2(AddressFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        // The error is described first, but the UI steps stop here once the fragment is detached,
        // because getActivity and getString need an attached fragment.
        if (!fragment.isAdded()) return;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
    }
}
