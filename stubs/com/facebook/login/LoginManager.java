// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// The Facebook user of this device is the stand-in user below: signing in (LoginButton) gives a token for that user, and
// log-out forgets the token and profile. A test may set another user (id, first_name, last_name, email), or null for
// one who cancels Facebook's log-in.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.Profile;

import org.json.JSONObject;

public class LoginManager {

	public static JSONObject user;

	static {
		try {
			user = new JSONObject().put("id", "10000001").put("first_name", "Fern").put("last_name", "Book")
					.put("email", "fern.book@example.com");
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	/** Signs the user in as Facebook's log-in screen would: the token and profile become current. Null when cancelled. */
	public LoginResult logIn() {
		JSONObject signedIn = user;
		if (signedIn == null) return null;
		AccessToken token = new AccessToken("fb-" + Long.toHexString(System.nanoTime()), signedIn.optString("id"));
		AccessToken.setCurrentAccessToken(token);
		Profile.setCurrentProfile(new Profile(signedIn.optString("id"), signedIn.optString("first_name"), signedIn.optString("last_name")));
		return new LoginResult(token);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
