// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// Only the "me" request: it answers with the fields asked for of the Facebook user the token belongs to
// (LoginManager.user), on the main thread as the SDK's callbacks come.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject me = null;
				try {
					JSONObject user = LoginManager.user;
					if (accessToken != null && user != null && user.optString("id").equals(accessToken.getUserId())) {
						me = new JSONObject();
						for (String field : parameters.getString("fields", "id").split(",")) {
							if (user.has(field.trim())) me.put(field.trim(), user.get(field.trim()));
						}
					}
				} catch (Exception e) {
					me = null;
				}
				if (callback != null) callback.onCompleted(me, new GraphResponse(me));
			}
		});
	}
}
