/*
 * Relays each incoming push message inside the app: the data fields title, text, id, type and nid
 * are copied unchanged into an Intent with action "fcm" and sent through LocalBroadcastManager, so
 * only receivers registered in this process get it.
 */
package com.ralnevo.brown;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {

    public LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set once per service instance; onMessageReceived() depends on it being non-null.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            Map<String, String> params = remoteMessage.getData();

            // A missing key yields null, which is still put into the intent as a null extra rather
            // than skipped.
            String title = params.get("title");
            String msg = params.get("text");
            String id = params.get("id");
            String type = params.get("type");
            String nid = params.get("nid");

            Intent intent = new Intent("fcm");
            intent.putExtra("title", title);
            intent.putExtra("text", msg);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("nid", nid);
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
