/*
 * Reads the server's reply to an account-creation request and either finishes sign-up or reports
 * the failure on the activity held by the callback. A JSON reply yields a message value, which is
 * passed to submitAccount together with the email, password and names kept on the callback. Any
 * non-empty reply that is not JSON is read as a status code: it is shown as an alert or a
 * countdown dialog, and hideProgress ends the flow. The cont flag records that the flow has ended,
 * so that submitAccount is skipped.
 */
package app.ui;

import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppUtils;
import app.helper.AppState;

public class CreateAccountResponseTask implements Runnable {
    public final ActivityCreateAccount.CreateCallback outer;
    public final String response;

    public CreateAccountResponseTask(ActivityCreateAccount.CreateCallback callback, String result) {
        this.outer = callback;
        this.response = result;
    }

    @Override
    public void run() {
        try{
            boolean cont = false;
            String message = "";
            if(response != null && response.length() > 0){
                if (AppUtils.getInstance().isJsonValid(response)){
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // opt returns null for a missing key, and the concatenation then gives the
                    // text "null" instead of failing; the value is passed on as it is.
                    message = ""+jsonObject.opt(AppState.strings[27]);
                }else {
                    // "-1,x" alerts with x. A bare "-1" alerts the server error. Every path here
                    // hides progress.
                    if(response.startsWith("-1")){
                        if(response.contains(",")){
                            String message1 = response.split(",", -1)[1];
                            AppUtils.getInstance().showAlert(outer.activity, String.format(Locale.getDefault(), outer.activity.getString(R.string.error_went_wrong), message1));
                        }else {
                            AppUtils.getInstance().showAlert(outer.activity, outer.activity.getString(R.string.error_server));
                        }
                    }else if (response.equals("-4")){
                        AppUtils.getInstance().showAlert(outer.activity, outer.activity.getString(R.string.invalid_email));
                    }else if (response.equals("-5")){
                        AppUtils.getInstance().showAlert(outer.activity, outer.activity.getString(R.string.image_not_supported));
                    }else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-6")){
                        AppUtils.getInstance().showAlert(outer.activity, outer.activity.getString(R.string.error_server));
                    }else {
                        AppUtils.getInstance().showCountdownDialog(outer.activity, response);
                    }
                    outer.activity.hideProgress();
                    cont = true;
                }
            }else{
                AppUtils.getInstance().showAlert(outer.activity, outer.activity.getString(R.string.error_server));
                outer.activity.hideProgress();
                cont = true;
            }

            // cont is still false only when the reply parsed as JSON, so submitAccount runs only
            // for JSON replies.
            if(!cont){
                outer.activity.submitAccount(outer.email, outer.password, outer.firstName, outer.lastName, message);
            }
        }catch (Exception ex){
            ex.getMessage();
        }
    }
}
