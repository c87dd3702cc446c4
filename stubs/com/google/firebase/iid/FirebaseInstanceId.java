// Stand-in for firebase-iid's FirebaseInstanceId (the served 20.1.5 gets its token from Google's servers through Play
// services and a configured FirebaseApp, which this machine has not): it hands out a push token of its own for this
// install, with only the members the app calls. The served InstanceIdResult and play-services-tasks are used as they are.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

	private static final FirebaseInstanceId instance = new FirebaseInstanceId();

	private String id, token;

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	/** The id and token of this install, made on first use and kept until deleteInstanceId(). */
	public synchronized Task<InstanceIdResult> getInstanceId() {
		if (token == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
			token = id + ":stand-in-" + UUID.randomUUID().toString().replace("-", "");
		}
		final String id = this.id, token = this.token;
		return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
			@Override
			public String getId() {
				return id;
			}

			@Override
			public String getToken() {
				return token;
			}
		});
	}

	/** Forgets the id and token; the next getInstanceId() hands out new ones. */
	public synchronized void deleteInstanceId() throws IOException {
		id = null;
		token = null;
	}
}
