// Stand-in for firebase-messaging's FirebaseMessaging (the served 20.1.5 needs a configured FirebaseApp and Google's
// servers for topics, which this machine has not), with only the members the app calls: it keeps the topics the device
// subscribed to. The served FirebaseMessagingService and RemoteMessage stay in use; the service reads zza (its delivery
// metrics transport), which stays null here, so no metrics are exported.
package com.google.firebase.messaging;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

	static TransportFactory zza;

	private static final FirebaseMessaging instance = new FirebaseMessaging();

	/** The topics this device subscribed to. */
	public final Set<String> topics = new LinkedHashSet<>();

	public static synchronized FirebaseMessaging getInstance() {
		return instance;
	}

	public synchronized Task<Void> subscribeToTopic(String topic) {
		topics.add(topic);
		return Tasks.forResult(null);
	}
}
