// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// Facebook's log-in screen is not shown here (see LoginButton), so no activity result is ever Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
