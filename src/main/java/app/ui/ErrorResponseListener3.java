/*
 * Volley error callback for a request started from a MenuPageAdapter: it passes the error to
 * TextHelper.describeVolleyError, hides the host activity's progress indicator and shows a
 * cannot-connect alert.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ErrorResponseListener3 implements Response.ErrorListener {

    public final MenuPageAdapter host;

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "";
        TextHelper.describeVolleyError(error, tag);

        // The adapter's context must be an ActivityHome, or this cast throws.
        ActivityHome act = (ActivityHome) host.context;
        act.hideProgress();
        AppUtils.getInstance().showAlert(
                host.context,
                host.context.getString(R.string.cannot_connect));
    }

    public ErrorResponseListener3(MenuPageAdapter host) {
        this.host = host;
    }
}
