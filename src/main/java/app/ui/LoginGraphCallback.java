/*
 * Graph API callback that reads the user id and optional email from the profile and hands them,
 * with the access token, to ActivityLogin.sendLogin.
 */
package app.ui;

import com.ralnevo.brown.ActivityLogin;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class LoginGraphCallback implements GraphRequest.GraphJSONObjectCallback {

    public final ActivityLogin activity;
    public final AccessToken token;

    public LoginGraphCallback(ActivityLogin activity, AccessToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object, for example after a failed request, ends the login silently.
        if (object != null) {
            try {
                // A missing id throws here and skips sendLogin.
                String id = object.getString("id");
                String accessToken = token.getToken();
                // optString gives an empty string when the field is absent, e.g. no email granted,
                // so login still proceeds.
                String email = object.optString("email");
                activity.sendLogin(0, id, accessToken, email, object, null);
            } catch (Exception e) {
                String m = e.getMessage();
            }
        }
    }

}
