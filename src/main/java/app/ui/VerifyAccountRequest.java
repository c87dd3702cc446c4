/*
 * Volley StringRequest whose form body is built from ActivityVerifyAccount fields, the device id
 * and the one-time code given to the constructor. The activity's flag chooses which pair of keys
 * carries its two labels.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityVerifyAccount;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class VerifyAccountRequest extends StringRequest {
    public final ActivityVerifyAccount account;
    public final String otp;

    public VerifyAccountRequest(ActivityVerifyAccount activityVerifyAccount, int method,
                                String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, String otp) {

        super(method, url, listener, errorListener);
        account = activityVerifyAccount;
        this.otp = otp;
    }

    /**
     * Volley reads these params when it builds the body, so the activity's fields are taken at
     * send time; only otp is fixed at construction.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put(AppState.strings[21], account.firstParam);
        params.put(AppState.strings[22], account.secondParam);
        params.put(AppState.strings[18], account.thirdParam);
        params.put(AppState.strings[23], account.fourthParam);
        params.put(AppState.strings[19], AppUtils.getInstance().
                getDeviceId(account));
        params.put(AppState.strings[24], otp);
        params.put(AppState.strings[27], account.fifthParam);

        // Flag "0" sends the labels under entries 25 and 30, any other non-null flag sends them
        // under 26 and 29, and a null flag sends neither.
        if(account.flag != null) {
            if(account.flag.equals("0")) {
                params.put(AppState.strings[25], account.primaryLabel);
                params.put(AppState.strings[30], account.secondaryLabel);

            }else {
                params.put(AppState.strings[26], account.primaryLabel);
                params.put(AppState.strings[29], account.secondaryLabel);
            }
        }

        return params;
    }
}
