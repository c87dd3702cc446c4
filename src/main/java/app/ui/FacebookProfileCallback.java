package app.ui;

import com.ralnevo.brown.ActivityLogin;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final ActivityLogin.FacebookLoginCallback loginTask;
    public final String provider;

    public FacebookProfileCallback(ActivityLogin.FacebookLoginCallback loginTask, String provider) {
        this.loginTask = loginTask;
        this.provider = provider;
    }

    @Override  // GraphRequest$GraphJSONObjectCallback
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // JSONObject.getString throws when "id" is missing, and then no login is sent. An
            // e-mail that was not granted is sent empty.
            String id = object.getString("id");
            String email = object.optString("email");
            // The login gets the whole profile object along with id, provider and email.
            loginTask.loginActivity.sendLogin(0, id, provider, email, object, null);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
