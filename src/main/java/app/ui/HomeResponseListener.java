/*
 * Handles a string reply to a request made by ActivityHome, hiding progress first. A reply
 * starting with "-1" becomes an error alert. A JSON reply with a non-null value under
 * AppState.strings[161] opens the virtual-card dialog with that value. Every other outcome, an
 * exception included, empties the local string, so the final check shows the generic server-error
 * alert.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import org.json.JSONObject;

import app.helper.AppUtils;
import app.helper.AppState;

public class HomeResponseListener implements Response.Listener {
    public final ActivityHome home;

    public HomeResponseListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onResponse(Object response) {
        String string = (String) response;

        try{
            home.hideProgress();
            if(string != null && string.length() > 0){
                if(string.startsWith("-1")){
                    if(string.contains(",")){
                        // For "-1,x" the text after the first comma is shown; for "-1,a,b" only
                        // "a" is shown, because split gives ["-1","a","b"].
                        String message = string.split(",", -1)[1];
                        AppUtils.getInstance().showAlert(home, String.format(Locale.getDefault(), home.getString(R.string.error_went_wrong), message));
                        return;
                    }else {
                        AppUtils.getInstance().showAlert(home, home.getString(R.string.error_server));
                        return;
                    }
                }else if(AppUtils.getInstance().isJsonValid(string)){
                    JSONObject object = new JSONObject(string);
                    if(!object.isNull(AppState.strings[161])){
                        String top_up_url = "" + object.opt(AppState.strings[161]);
                        ActivityHome.showVirtualCardDialog(home, top_up_url);
                        return;
                    }
                }
            }
            // Reached by non-JSON replies, by JSON without a usable value and by empty input; each
            // one falls through to the server-error alert.
            string = "";
        }catch (Exception ex){
            ex.getMessage();
            string = "";
        }
        if(string.length() < 1){
            AppUtils.getInstance().showAlert(home, home.getString(R.string.error_server));
        }
    }
}
