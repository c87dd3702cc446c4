/*
 * Feeds data messages from backEnd.promoApi.push (account, type, title, body, optional id) into
 * the app along two paths. deliver calls FCMMessagingService.onMessageReceived directly, which is
 * what happens while the app is in front. background sends the c2dm RECEIVE broadcast that reaches
 * the app while it is not in front. In front, a message shows a dialog: type "1" with an id opens
 * the prize page from "View", and type "4" clears the stored "info" file and leads to
 * ActivityMain. For the background path the test fakes a cached process and a launcher that takes
 * badges, then checks the notification, its intent and the badge count.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.helper.AppUtils;
import app.ui.PrizeDetailFragment;
import backend.BackEnd;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J29: push messages: in the app a dialog (type 4 logs out); in the background a notification and the launcher badge. */
public class PushTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    /** Hands a data message to the app's messaging service, as the Firebase library does. */
    static void deliver(Map<String, String> data) {
        // A new service is created for each message through Robolectric so that its lifecycle has
        // run; the data map becomes the message's data.
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("1234@gcm.googleapis.com").setData(data).build());
        // Gives the service time to post its dialog before the caller looks for it.
        run(800);
    }

    @Test
    public void inTheAppDialogsAndLogOut() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        BackEnd.Account account = backEnd.account(EMAIL);

        // Type "3" with no id only shows the message.
        deliver(backEnd.promoApi.push(account, "3", "Hello", "Shop news", null));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Shop news"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // a prize: "View" fetches it and opens its page
        deliver(backEnd.promoApi.push(account, "1", "Your prize", "The tote bag is waiting.", "2"));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("The tote bag is waiting."));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        assertTrue(home.currentFragment instanceof PrizeDetailFragment);
        assertTrue(texts(home.currentFragment.getView()).contains("A brown tote bag"));

        // type 4: the session is gone; OK leads back to the start
        deliver(backEnd.promoApi.push(account, "4", "Signed out", "Please sign in again.", null));
        // The session file is already empty when the message is handled, before OK is tapped.
        assertEquals("", AppUtils.getInstance().readEncryptedFile(home, "info"));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Please sign in again."));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inTheBackgroundNotificationAndBadge() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        Application app = RuntimeEnvironment.getApplication();
        // the app goes to the background; the phone's launcher shows badges
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The resolve infos make the HOME intent and the BADGE_COUNT_UPDATE broadcast resolve to
        // one launcher package, so the app finds a launcher to send the badge to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher("MainActivity"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher("BadgeReceiver"));

        background(backEnd.promoApi.push(backEnd.account(EMAIL), "3", "Hi there", "Come back soon.", null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, whose title and text are the push's title and body.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hi there", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back soon.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent of the content PendingIntent opens ActivityMain and carries the message
        // type as the "type" extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("type"));
        // The badge update is the last broadcast sent, with a count of 1 for the one message.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1, badge.getIntExtra("badge_count", 0));

        // tapping it opens the app, which shows the message
        home.finish();
        // Home is finished first so that the app starts from the notification's intent; follow
        // walks the started activities until the message dialog shows.
        launch(open, 300);
        follow(home, 3000);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Come back soon."));

        // type 4 in the background ends the session as well
        background(backEnd.promoApi.push(backEnd.account(EMAIL), "4", "Signed out", "Please sign in again.", null));
        // (opening the app cleared the earlier notification)
        assertEquals("Signed out", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // A background type "4" clears the stored session without the app being opened.
        assertEquals("", AppUtils.getInstance().readEncryptedFile(app, "info"));
    }

    /** Delivers a data message as Firebase does while the app is in the background: the ordered c2dm broadcast. */
    static void background(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package are both the app's, so only its receiver gets the broadcast. Each
        // data pair becomes a string extra.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        for (Map.Entry<String, String> e : data.entrySet()) message.putExtra(e.getKey(), e.getValue());
        app.sendOrderedBroadcast(message, null);
        run(500);
    }

    /**
     * Both entries use the same package, so the home intent and the badge broadcast resolve to one
     * launcher.
     */
    static ResolveInfo launcher(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "fr.neamar.kiss";
        info.activityInfo.name = "fr.neamar.kiss." + name;
        return info;
    }
}
