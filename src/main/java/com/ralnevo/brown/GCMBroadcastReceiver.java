/*
 * Handles push intents delivered to this receiver: when a stored user session exists and the app
 * is not in the foreground, it shows a notification that opens ActivityMain, increments a stored
 * badge count shown on the launcher icon, and clears the session for a type of 4. With the app in
 * the foreground nothing is shown; with no stored session the broadcast is aborted.
 * showNotification builds the notification, ForegroundCheckTask decides the foreground case, and
 * onReceive ties them together.
 */
package com.ralnevo.brown;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

import androidx.core.app.NotificationCompat;

import app.helper.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * Kept as fields but rebuilt on every showNotification call.
     */
    public Notification notification;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public final void showNotification(Context context, String title, String cap, String id, String type) {

        try {
            Intent intent = new Intent(context, ActivityMain.class);
            intent.putExtra("title.", title);
            intent.putExtra("msg", cap);
            intent.putExtra("id", id);
            intent.putExtra("type", type);

            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK drops
            // the existing task so ActivityMain starts fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A unique action makes each intent differ under Intent.filterEquals, so with request
            // code 0 and FLAG_UPDATE_CURRENT a new PendingIntent does not overwrite the extras of
            // an earlier notification still on screen.
            intent.setAction(Long.toString(System.currentTimeMillis()));

            new AtomicInteger(0);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            // From Android O a notification must belong to a channel, so the channel is created
            // before notify; creating one that already exists with the same id keeps the user's
            // settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel mChannel = new NotificationChannel("channel-01", "Aircon Repairer", importance);

                notificationBuilder = new NotificationCompat.Builder(context, "channel-01");

                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

                notificationBuilder.setLargeIcon(icon);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(cap);
                notificationBuilder.setContentIntent(pendingIntent);

                notification = notificationBuilder.build();
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
                // notify replaces any shown notification with the same id, so the value from
                // getTimestamp decides whether this one stacks or replaces another.
                notificationManager.notify(AppUtils.getInstance().getTimestamp(), notification);
            } else {
                // Before O the builder's channel id is ignored, so priority is set on the builder
                // instead.
                notificationBuilder = new NotificationCompat.Builder(context, "notify_001");

                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

                notificationBuilder.setLargeIcon(icon);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(cap);
                notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
                notificationBuilder.setContentIntent(pendingIntent);

                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(AppUtils.getInstance().getTimestamp(), notificationBuilder.build());
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs the foreground check on a background thread; onReceive blocks on get() for the result.
     */
    public class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        public Boolean doInBackground(Context... params) {
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        /**
         * True only if a running process named exactly like the package has IMPORTANCE_FOREGROUND;
         * a null process list counts as background.
         */
        private boolean isAppOnForeground(final Context context) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }

            final String packageName = context.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }

            return false;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            AppUtils appUtils = AppUtils.getInstance();
            if (intent != null) {
                appUtils.bundleToString(intent.getExtras());
            }

            String userData = AppUtils.getInstance().readEncryptedFile(context, "info");
            if (userData.length() > 0) {

                // get() waits for the background check to finish, so onReceive still completes
                // synchronously.
                Boolean isAppOnForeground = new ForegroundCheckTask().execute(context).get();

                if (!isAppOnForeground) {

                    abortBroadcast();

                    Bundle bundle = intent.getExtras();

                    // Appending "" turns a missing key into the string "null" rather than a null
                    // reference, so the type.equals check below cannot throw.
                    String title = bundle.get("title") + "";
                    String msg = bundle.get("text") + "";
                    String id = bundle.get("id") + "";
                    String type = bundle.get("type") + "";
                    Integer.parseInt(bundle.get("nid") + "");

                    showNotification(context, title, msg, id, type);

                    AppUtils appUtils1 = AppUtils.getInstance();
                    int notificationCount = 0;
                    try {
                        notificationCount = Integer.parseInt(appUtils1.readEncryptedFile(context, "notification"));
                    } catch (Exception e) {
                        // no stored count yet, start from zero
                    }
                    // Example: a stored "3" becomes 4, which is shown on the badge and then
                    // written back.
                    notificationCount++;

                    ShortcutBadger.applyCount(context, notificationCount);

                    AppUtils appUtils2 = AppUtils.getInstance();
                    try {
                        appUtils2.writeEncryptedFile(context, "notification", "" + notificationCount);
                    } catch (Exception e) {
                        // storing the count is best effort
                    }

                    // Only the exact string "4" matches, and the notification and badge update
                    // have already happened by then.
                    int treeUserSuspend = 4;

                    if (type.equals("" + treeUserSuspend)) {
                        AppUtils.getInstance().clearSession(context);
                    }
                }
            } else {
                abortBroadcast();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

}
