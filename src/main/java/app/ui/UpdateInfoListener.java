/*
 * Handles the reply to a user info update from a BaseFragment. Valid JSON is encrypted with
 * SecureCipher and stored as the "info" file, which TransferFragment decrypts for its account id,
 * and a confirm leads on through HomeDialogClickListener. Other replies become alerts or a
 * countdown dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helper.SecureCipher;

import java.util.Locale;

public class UpdateInfoListener implements Response.Listener<String> {

    public final BaseFragment owner;

    public UpdateInfoListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Progress is hidden only when an activity is present. A null or empty reply stops after
        // this line with no message.
        if (owner.getActivity() != null) ((ActivityHome) owner.getActivity()).hideProgress();

        if(response != null && response.length() > 0) {
            if(AppUtils.getInstance().isJsonValid(response)) {
                // The whole reply is stored, not a single field.
                AppUtils.getInstance().writeEncryptedFile(owner.rootView.getContext(),
                        "info",
                        SecureCipher.getInstance(owner.rootView
                                .getContext()).encrypt(response));

                AppUtils.getInstance().showConfirm(owner.rootView.getContext(),
                        owner.rootView.getContext().getString(R.string.info_updated),
                        new HomeDialogClickListener(this));

            }else if(response.startsWith("-1,")) {
                // "-1,42" shows code "42"; a trailing comma gives an empty code.
                String[] splitErrorCode = response.split(",", -1);
                String errorCode = splitErrorCode[1];

                AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                        String.format(Locale.getDefault(),
                                owner.getString(R.string.error_went_wrong),errorCode));

            }else {
                // Code meanings follow this request: -6 is update_info_failed and -7 is
                // invalid_user_pass.
                if(response.equals("-4")) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                            owner.getString(R.string.not_register_email));

                }else if(response.equals("-5")) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                            owner.getString(R.string.invalid_email));

                }else if(response.equals("-6")) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                            owner.getString(R.string.update_info_failed));

                }else if(response.equals("-7")) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                            owner.getString(R.string.invalid_user_pass));

                }else if(response.equals("-1") ||
                        response.equals("-2") ||
                        response.equals("-3")) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(),
                            owner.getString(R.string.error_server));

                }else {
                    // Any remaining text, numeric or not, goes to showCountdownDialog; unlike
                    // TransferFragment, no isNumeric check comes first.
                    AppUtils.getInstance().showCountdownDialog(owner.getActivity(),
                            response);
                }
            }
        }
    }
}
