// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// The token of the user signed in to Facebook on this device (see LoginManager.user).
package com.facebook;

public final class AccessToken {

	private static AccessToken current;

	private final String token, userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
