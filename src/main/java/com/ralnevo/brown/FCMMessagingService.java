package com.ralnevo.brown;

import android.content.Intent;

import b.p.a.a_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {

    public a_2 localBroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set once per service instance; e() depends on it being non-null.
        localBroadcastManager = a_2.a(this);
    }

    @Override
    public void e(RemoteMessage remoteMessage) {

        try {
            Map<String, String> params = remoteMessage.A();

            String title = params.get("title");
            String msg = params.get("text");
            String id = params.get("id");
            String type = params.get("type");
            String nid = params.get("nid");

            // Relays the five data fields under the same keys, using the "fcm" action. Fields that
            // are missing travel as null extras. If the data map is null, the call throws and the
            // catch drops the message.
            Intent intent = new Intent("fcm");
            intent.putExtra("title", title);
            intent.putExtra("text", msg);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("nid", nid);
            localBroadcastManager.c(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
