/*
 * Volley error handler for a FormFragment request. It logs the error through TextHelper, hides the
 * ActivityHome progress indicator and shows the cannot_connect alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ConnectErrorListener implements Response.ErrorListener {
    public final FormFragment owner;

    public ConnectErrorListener(FormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String TAG = "";

        TextHelper.describeVolleyError(error, TAG);

        ((ActivityHome) owner.getActivity()).hideProgress();
        // The fragment must still be attached to an ActivityHome here, because getActivity() is
        // cast and getString needs a context; no null check guards either.
        AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                owner.getString(R.string.cannot_connect));
    }
}
