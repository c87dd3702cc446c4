package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;

import com.google.firebase.iid.FirebaseInstanceId;

import app.helper.AppUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J10: the session: 15 minutes away → the splash; Home without a stored session → log-in; log out from the drawer. */
public class SessionTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void awayFifteenMinutesThenBack() throws Exception {
        signIn();
        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
        while (nextStarted() != null) ;
        for (int minutes : new int[]{14, 15}) {
            home.pause();
            // the app stamps the time 2 s after it is left; the stamp is moved back as if the user left that long ago
            assertTrue(until(() -> !AppUtils.getInstance().readEncryptedFile(home.get(), "date").isEmpty(), 60000));
            long left = Long.parseLong(AppUtils.getInstance().readEncryptedFile(home.get(), "date")) - minutes * 60000L;
            AppUtils.getInstance().writeEncryptedFile(home.get(), "date", "" + left);
            home.resume();
            run(300);
            Intent next = nextStarted();
            assertEquals(minutes == 15 ? ActivityMain.class.getName() : null, next == null ? null : next.getComponent().getClassName());
            assertEquals("", AppUtils.getInstance().readEncryptedFile(home.get(), "date"));
        }
    }

    @Test
    public void drawerLogOutAndHomeWithoutSession() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        String token = backEnd.account(EMAIL).pushTokens.get(DEVICE_ID);

        // log out from the drawer: confirm, then the log-in screen with no session on the device
        home.drawerLayout.openDrawer(Gravity.START);
        run(300);
        home.menuRecycler.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(until(() -> screen(home).contains(home.getString(R.string.logout_confirm)), 1000));
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        assertTrue(home.isFinishing());
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", AppUtils.getInstance().readEncryptedFile(home, "info"));
        assertEquals("", AppUtils.getInstance().readEncryptedFile(home, "pin"));
        // the instance id is deleted: the push token the back end holds is no longer this install's
        assertTrue(until(() -> !token.equals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken()), 3000));

        // Home opened with no stored session logs out to the log-in screen
        Activity again = Robolectric.buildActivity(ActivityHome.class).setup().get();
        run(300);
        assertTrue(again.isFinishing());
        Intent last = null;
        for (Intent next; (next = nextStarted()) != null; ) last = next;
        assertEquals(ActivityLogin.class.getName(), last.getComponent().getClassName());
    }
}
