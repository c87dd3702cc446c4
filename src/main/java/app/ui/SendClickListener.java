/*
 * Sends a refund request from the RefundRequest fragment. A non-empty trimmed reason is posted
 * with the fragment's refund code through MyNetworkRequest, with RefundResponseListener and
 * RequestErrorListener handling the reply; an empty reason shows an input-required alert.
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

public class SendClickListener implements View.OnClickListener {

    public final RefundRequest target;

    public SendClickListener(RefundRequest f) {
        target = f;
    }

    @Override
    public void onClick(View v) {
        String reason = TextHelper.getTrimmedText(target.reasonField);
        if (!reason.isEmpty()) {
            RefundRequest fragment = target;
            try {
                // The endpoint is built from three AppState.strings entries.
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[152];
                HashMap<String, String> params = new HashMap<>();
                params.put(AppState.strings[153], reason);
                params.put(AppState.strings[69], fragment.refundCode);
                ((ActivityHome) fragment.getActivity()).showProgress();
                MyNetworkRequest.getInstance()
                        .makeStringRequest(fragment.view.getContext(), url, null, params,
                                new RefundResponseListener(fragment), new RequestErrorListener(fragment), false);
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            AppUtils.getInstance().showAlert(target.view.getContext(), target.getString(R.string.input_required));
        }
    }
}
