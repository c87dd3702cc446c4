package com.ralnevo.brown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;

/**
 * Base of the job tests: starts the stand-in back end, and drives the app under Robolectric as a user would
 * (launch, tap, type), running the main looper while the back end answers on Volley's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = BackEnd.start();
    }

    /** The device has an id, as every phone has (Robolectric leaves ANDROID_ID unset). */
    @Before
    public void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    public static final String DEVICE_ID = "a1b2c3d4e5f60718";

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    /** Runs the app until the condition holds, at most ms of its clock (false if it never did). */
    public static boolean until(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the app for ms of its clock. */
    public static void run(long ms) {
        until(() -> false, ms);
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that an intent names, as the system would, and runs it for ms. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent, long ms) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        run(ms);
        return activity;
    }

    /**
     * Follows the activities the app starts, one after another (each given up to ms to start the next), and
     * returns the last one, which waits for the user.
     */
    public static Activity follow(Activity activity, long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (until(() -> shadowOf(app).peekNextStartedActivity() != null, ms)) {
            activity = launch(nextStarted(), 300);
        }
        return activity;
    }

    /** The back end's handler for table entry [index], for a test to wrap. */
    @SuppressWarnings("unchecked")
    public static BackEnd.Handler handler(int index) throws Exception {
        java.lang.reflect.Field endpoints = BackEnd.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        return ((java.util.Map<String, BackEnd.Handler>) endpoints.get(backEnd)).get(backEnd.s(index));
    }

    /** The seed account of the back end. */
    public static final String EMAIL = "demo@example.com", PASSWORD = "demo1234", PIN = "1234";

    /** Signs in from the splash as a user would: log-in with the seed account, then the PIN twice; returns Home. */
    public static Activity signIn() throws Exception {
        Activity activity = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        type(activity, R.id.txt_email, EMAIL);
        type(activity, R.id.txt_password, PASSWORD);
        click(activity, R.id.tv_login);
        activity = follow(activity, 3000);
        enterPin(activity, PIN);
        enterPin(activity, PIN);
        return follow(activity, 3000);
    }

    /** Taps the digits of a PIN on a PIN pad (tv_0 .. tv_9). */
    public static void enterPin(Activity activity, String pin) {
        int[] keys = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char c : pin.toCharArray()) click(activity, keys[c - '0']);
        run(500);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(300);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the showing dialog, platform or AppCompat. */
    public static void tapDialog(int which) {
        Dialog dialog = dialog();
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        run(300);
    }

    /** What a person sees: the visible texts of the activity and of a showing dialog, one a line. */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder();
        texts(activity.getWindow().getDecorView(), text);
        Dialog dialog = dialog();
        if (dialog != null) {
            text.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0 && view instanceof EditText) shown = ((EditText) view).getHint();
            if (shown != null && shown.length() > 0) text.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * The device has Google Play services, which Robolectric lacks (AppUtils.checkPlayServices then answers false and the
     * map screens stop): installs the Play services and Play Store packages, signed with the key the library checks.
     */
    public static void installPlayServices() throws Exception {
        java.lang.reflect.Field keys = Class.forName("com.google.android.gms.common.zzi").getDeclaredField("zzaj");
        keys.setAccessible(true);
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzd").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        android.content.pm.Signature key = new android.content.pm.Signature((byte[]) bytes.invoke(((Object[]) keys.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = name;
            info.versionCode = 20000000;
            info.signatures = new android.content.pm.Signature[]{key};
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The device is at lat/lng: location permission granted, GPS and network on, both with this last known fix. */
    public static void setLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            android.location.Location fix = new android.location.Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10);
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    /** Flings a finger across the view, to the left or to the right, as a user swipes. */
    public static void swipe(View view, boolean toLeft) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = 40, from = toLeft ? 400 : 50, to = toLeft ? 50 : 400;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, to, y, 0));
        run(800);
    }

    /** Pulls the list down to refresh, as a user does: the SwipeRefreshLayout calls its listener. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        run(1500);
    }

    /**
     * AppState's statics as a newly started process has them (a test's ActivityHome is never destroyed, so what its
     * onDestroy resets would leak into the next test): the same fields ActivityHome.onDestroy resets, plus the cached
     * transactions and the selected card and prize.
     */
    public static void freshProcess() {
        app.helper.AppState.isReady = false;
        app.helper.AppState.isLoaded = false;
        app.helper.AppState.isDirty = false;
        app.helper.AppState.isPaused = false;
        app.helper.AppState.isBusy = false;
        app.helper.AppState.retryCount = 0;
        app.helper.AppState.requestSlotO = null;
        app.helper.AppState.requestSlotP = null;
        app.helper.AppState.requestSlotQ = null;
        app.helper.AppState.nearbyAddresses = null;
        app.helper.AppState.deliveryAddress = null;
        app.helper.AppState.selectedIndex = -1;
        app.helper.AppState.zone = null;
        app.helper.AppState.zoneStock = null;
        app.helper.AppState.cards = null;
        app.helper.AppState.cart = null;
        app.helper.AppState.favourites = null;
        app.helper.AppState.pendingCartItem = null;
        app.helper.AppState.instructionPages = null;
        app.helper.AppState.transactions = null;
        app.helper.AppState.selectedCard = null;
        app.helper.AppState.selectedPrize = null;
        app.helper.AppState.lastUpdateTimes.clear();
    }

    /** Creates the content providers the manifest declares (Picasso's), as the system does at app start; Robolectric doesn't. */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ralnevo.brown.com.squareup.picasso");
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the text as a finger would: the nearest clickable view around it (e.g. a list row). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        run(300);
    }

    /** The visible texts under one view (a screen's fragment, a dialog's window), one a line. */
    public static String texts(View root) {
        StringBuilder text = new StringBuilder();
        texts(root, text);
        return text.toString();
    }

    /** The phone has Google Play services, as phones do: the served GoogleApiAvailability finds them (the PIN screen then registers the push token). */
    @Before
    public void playServices() throws Exception {
        installPlayServices();
    }
}
