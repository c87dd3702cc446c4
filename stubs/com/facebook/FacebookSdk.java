// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// sdkInitialize only keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static Context applicationContext;

	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static synchronized boolean isInitialized() {
		return applicationContext != null;
	}
}
