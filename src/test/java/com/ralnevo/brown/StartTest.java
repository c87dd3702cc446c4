package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.helper.AppUtils;

/**
 * J1 (first-run help pages) and J2 (splash and status check), from the launcher the manifest names. The README's
 * start command runs this class: each start prints the first screen that waits for the user.
 */
public class StartTest extends AppTest {

    /** Launches the app as the launcher does, and follows it to the first screen that waits for the user. */
    static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = follow(launch(launcher, 1500), 4000);
        System.out.println("---- " + activity.getClass().getSimpleName() + " ----\n" + screen(activity));
        return activity;
    }

    @Test
    public void firstStartShowsHelpThenLogIn() throws Exception {
        Activity help = start();
        assertTrue(help instanceof ActivityInstruction);
        assertTrue(screen(help).contains("Welcome"));
        click(help, R.id.btn_start);
        Activity login = follow(help, 4000);
        System.out.println("---- " + login.getClass().getSimpleName() + " ----\n" + screen(login));
        assertTrue(login instanceof ActivityLogin);
        // the help pages are stored as seen: the next start goes straight on to the splash and log-in
        assertTrue(start() instanceof ActivityLogin);
    }

    @Test
    public void storedSessionStartsAtHome() throws Exception {
        AppUtils.getInstance().writeEncryptedFile(RuntimeEnvironment.getApplication(), "instruction", "1");
        signIn();
        assertTrue(start() instanceof ActivityHome);
    }

    @Test
    public void statusCheckShowsMaintenanceAndUpdate() throws Exception {
        AppUtils.getInstance().writeEncryptedFile(RuntimeEnvironment.getApplication(), "instruction", "1");
        backEnd.maintenance = true;
        backEnd.maintenanceMessage = "Back at noon.";
        try {
            Activity main = start();
            assertTrue(main instanceof ActivityMain);
            assertTrue(screen(main).contains("Back at noon."));
        } finally {
            backEnd.maintenance = false;
        }
        // the installed versionCode is 1: the same version goes on, a newer one asks for the update
        backEnd.latestVersion = 1;
        assertTrue(start() instanceof ActivityLogin);
        backEnd.latestVersion = 2;
        try {
            Activity main = start();
            assertTrue(main instanceof ActivityMain);
            assertTrue(screen(main).contains(main.getString(R.string.update_desc)));
        } finally {
            backEnd.latestVersion = 0;
        }
    }

    @Test
    public void offlineStartGoesOnWithSavedDataThroughSkip() throws Exception {
        AppUtils.getInstance().writeEncryptedFile(RuntimeEnvironment.getApplication(), "instruction", "1");
        assertTrue(start() instanceof ActivityLogin);
        // the welcome video was downloaded on that start: the next one plays it
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "welcome_update.mp4").exists());
        backEnd.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Activity main = start();
            assertTrue(main instanceof ActivityMain);
            assertEquals(View.VISIBLE, main.findViewById(R.id.relative_video).getVisibility());
            Dialog offline = dialog();
            assertNotNull(offline);
            assertTrue(screen(main).contains(main.getString(R.string.offline_desc)));
            tapDialog(DialogInterface.BUTTON_POSITIVE);
            TextView skip = main.findViewById(R.id.tv_skip);
            assertEquals(View.VISIBLE, skip.getVisibility());
            skip.performClick();
            assertTrue(follow(main, 1000) instanceof ActivityLogin);
        } finally {
            backEnd = backend.BackEnd.start();
        }
    }
}
