/*
 * Validates the address form of AddressFragment2 and posts it to the server. Phone, street and
 * home text are trimmed, and together with cityId, sangkatId and khanId all six must be non-empty.
 * The phone must have at least nine characters and a map point must be set. Each failed check
 * shows its own alert. On success it shows progress and sends ten parameters, with
 * ConfirmResponseListener and FormErrorListener2 handling the reply.
 */
package app.ui;

import android.view.View;

import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

import java.util.HashMap;

public class SubmitFormClickListener implements View.OnClickListener {

    public final AddressFragment2 form;

    public SubmitFormClickListener(AddressFragment2 f) {
        form = f;
    }

    @Override
    public void onClick(View v) {
        String phone = TextHelper.getTrimmedText(form.phoneField);
        String street = TextHelper.getTrimmedText(form.streetField);
        String home = TextHelper.getTrimmedText(form.homeField);
        if (!phone.isEmpty() && !home.isEmpty() && !street.isEmpty() && !form.cityId.isEmpty()
                && !form.sangkatId.isEmpty() && !form.khanId.isEmpty()) {
            // Length is taken after trimming; "012345678" has nine characters and passes.
            if (phone.length() >= 9) {
                // Both coordinates must be strictly positive, so an unset 0,0 point is rejected,
                // as is any negative latitude or longitude.
                if (form.latitude > 0 && form.longitude > 0) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(AppState.strings[4], form.customerId);
                        params.put(AppState.strings[46], phone);
                        params.put(AppState.strings[133], street);
                        params.put(AppState.strings[132], home);
                        // Coordinates are sent as decimal text, so 11.55 becomes "11.55".
                        params.put(AppState.strings[52], String.valueOf(form.latitude));
                        params.put(AppState.strings[53], String.valueOf(form.longitude));
                        params.put(AppState.strings[130], form.cityId);
                        params.put(AppState.strings[135], form.sangkatId);
                        params.put(AppState.strings[134], form.khanId);
                        // This last parameter is always sent as "0".
                        params.put(AppState.strings[136], "0");
                        ((ActivityHome) form.getActivity()).showProgress();
                        String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[131];
                        MyNetworkRequest.getInstance()
                                .makeStringRequest(form.rootView.getContext(), url, null, params,
                                        new ConfirmResponseListener(form), new FormErrorListener2(form), false);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                } else {
                    AppUtils.getInstance().showAlert(form.rootView.getContext(), form.getString(R.string.point_address));
                }
            } else {
                AppUtils.getInstance().showAlert(form.rootView.getContext(), form.getString(R.string.phone_9_char));
            }
        } else {
            AppUtils.getInstance().showAlert(form.rootView.getContext(), form.getString(R.string.input_required));
        }
    }
}
