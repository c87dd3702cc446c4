/*
 * Application subclass that, on start, decrypts an asset file with AesCrypto, splits it on
 * semicolons into AppState.strings, clears any stored session stamp and initializes the Facebook
 * SDK. Session inactivity is tracked through an encrypted "date" file: scheduleSessionStamp writes
 * the current time there after two seconds, checkSessionTimeout compares it with now, and
 * stopSessionTimer cancels the timer and blanks the file.
 */
package com.ralnevo.brown;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.helper.AesCrypto;
import app.helper.AppState;
import app.helper.AppUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AppController extends com.android.volley.my.AppController {

    public static AppController instance;

    public Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        StringBuilder sb = new StringBuilder();
        int[] alphabet = {100, 97, 116, 97};
        for (int ch : alphabet) {
            sb.append((char) ch);
        }

        // Screens read this array by index, so the decrypted text must keep its fields in a fixed
        // order.
        AppState.strings = AesCrypto.decryptWithDefaultKey(AppUtils.getInstance().readAssetFile(this, sb.toString())).split(";");

        stopSessionTimer(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    public static synchronized AppController getInstance2() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public final void checkSessionTimeout(Activity activitySelf) {
        String serializedDate = "";

        try {
            serializedDate = AppUtils.getInstance().readEncryptedFile(activitySelf, "date");
            if (!serializedDate.equals("")) {
                Date oldDate = new Date(Long.parseLong(serializedDate));
                Date currentDate = new Date(System.currentTimeMillis());

                long diff = currentDate.getTime() - oldDate.getTime();
                // Whole minutes, truncated: a gap of 899,999 ms gives 14 and does nothing, while
                // 900,000 ms gives 15 and opens ActivityMain.
                long diffMinutes = diff / (1000) / (60);

                if (diffMinutes >= 15) {
                    AppUtils.getInstance().openActivity(activitySelf, ActivityMain.class, null);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Runs even if parsing fails, so each check ends with the timer cancelled and the
            // stamp blanked.
            stopSessionTimer(activitySelf);
        }
    }

    public final void scheduleSessionStamp(final Context context) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long nowTimestamp = System.currentTimeMillis();
                String serialized = "" + nowTimestamp;
                AppUtils.getInstance().writeEncryptedFile(context, "date", serialized);
            }
        }, 2000);
    }

    public final void stopSessionTimer(Context context) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // An empty stamp makes checkSessionTimeout skip the comparison.
        AppUtils.getInstance().writeEncryptedFile(context, "date", "");
    }
}
