/*
 * Handles the server reply to an address submission from AddressFragment2 by first hiding the host
 * activity's progress indicator. It then chooses one of three outcomes. A valid JSON body shows a
 * success confirmation whose button runs DialogNavigateClickListener with the same body. The exact
 * string "-4" shows an out-of-zone alert, and anything else shows a server error.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class ConfirmResponseListener implements Response.Listener<String> {

    public final AddressFragment2 fragment;

    public ConfirmResponseListener(AddressFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        ((ActivityHome)fragment.getActivity()).hideProgress();

        // An empty body and a literal "[]" are rejected before the JSON check, so an empty array
        // counts as a server error.
        if (null == response || response.length() <= 0 || response.equals("[]")) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            return;
        }

        if (AppUtils.getInstance().isJsonValid(response)) {
            // The raw response string is handed on, so the next listener parses it again when the
            // user confirms.
            AppUtils.getInstance().showConfirm(fragment.rootView.getContext(), fragment.getString(R.string.success), new DialogNavigateClickListener(this, response));
        }
        else if(response.equals("-4")) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.out_of_zone));
        }
        else {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
        }
    }
}
