/*
 * Runs the launch screen: it decides whether to play a cached welcome video and then checks the
 * server configuration before handing off to the home or login screen. onCreate restores userInfo
 * from the encrypted "info" file, installs any downloaded welcome video, and starts
 * checkLoginStatus either directly or through playWelcomeVideo. The configuration reply, or its
 * cached copy, goes to handleVersionResponse, which shows a maintenance or update dialog or
 * continues through checkForUpdate and requestVersionCheck to handleServerResponse. That last step
 * shows the skip button or an offline dialog. The flags skipVisible, navigated and destroyed are
 * shared by the video, dialog and network callbacks, so that navigateNext runs at most once and
 * never after the activity is destroyed.
 */
package com.ralnevo.brown;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import app.helpers.TextHelper;
import app.ui.MainDataTask;
import app.ui.MainErrorListener;
import app.ui.MainErrorListener3;
import app.ui.MainResponseListener;
import app.ui.MainStartRunnable;
import app.ui.VideoDownloadListener;
import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.ByteArrayRequest;
import app.helper.FontManager;
import app.helper.SecureCipher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public class ActivityMain extends ActivityController {

    /**
     * Set to true by showSkipButton and by the skip click. Cleared by showOfflineDialog and by a
     * maintenance or update dialog. The video completion listener navigates only while it is true.
     */
    public boolean skipVisible = false;

    /**
     * Set in onDestroy; navigateNext returns without doing anything once it is true, so late
     * network or video callbacks cannot open screens from a finished activity.
     */
    public boolean destroyed = false;

    /**
     * One-shot guard shared by the video completion listener and the skip click, so that only the
     * first of them calls navigateNext.
     */
    public boolean navigated = false;

    /**
     * Holds the value stored under the key AppState.strings[18] in the decrypted "info" JSON, and
     * is sent under the same key as a header by checkLoginStatus. It stays "" when the file is
     * empty or unreadable, and becomes the text "null" when the key is absent, because opt returns
     * null and null + "" yields "null".
     */
    public String userInfo = "";

    public static final int defaultValue = 0;

    /**
     * Filled by hasStoredCredentials from the cached settings; playWelcomeVideo paints the video
     * container with it only if Color.parseColor accepts it.
     */
    public String backgroundColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        try {
            // An empty file leaves userInfo as ""; decryption or JSON failures are swallowed by
            // the catch below, with the same result.
            String string = AppUtils.getInstance().readEncryptedFile(this, "info");
            if (string.length() > 0) {
                String string1 = SecureCipher.getInstance(this).decrypt(string);
                JSONObject jsonObject = new JSONObject(string1);
                userInfo = jsonObject.opt(AppState.strings[18]) + "";
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Replace the welcome video with a downloaded update, if there is one
        try {
            File file1 = new File(getExternalCacheDir(), "welcome_update.mp4");
            File file2 = new File(getExternalCacheDir(), "welcome.mp4");
            if (file1.exists()) {
                // The rename is tried only when no welcome.mp4 exists or it was just deleted; if
                // the delete fails, welcome_update.mp4 stays where it is and the swap is tried
                // again on the next launch.
                if (!file2.exists() || file2.delete())
                    file1.renameTo(file2);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            File file = new File(getExternalCacheDir(), "welcome.mp4");
            boolean exists = file.exists();
            // hasStoredCredentials is called even when the video is missing, and it also sets
            // backgroundColor, which playWelcomeVideo reads, so it must run before that call.
            boolean storedCredentials = hasStoredCredentials();
            // The video path runs only when both the file exists and the cached settings' date
            // window includes now. The login check then starts inside playWelcomeVideo with retry
            // false; otherwise it starts here at once with retry true. MainDataTask gets the
            // matching false or true.
            if (exists && storedCredentials) {
                playWelcomeVideo(file);
                try {
                    new MainDataTask(this, false).execute();
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                checkLoginStatus(true);
                try {
                    new MainDataTask(this, true).execute();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Applied last so the font reaches every view under the content root, including ones made
        // visible above.
        FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
    }

    /**
     * Shows the video container, tints it, and starts playback of the cached file. It then
     * registers a completion listener that navigates only when the skip button is already up, and
     * launches checkLoginStatus(false) while the video plays.
     */
    public final void playWelcomeVideo(File file) {
        try {
            RelativeLayout relativeVideo = findViewById(R.id.relative_video);
            relativeVideo.setVisibility(View.VISIBLE);
            // An absent colour key arrives as the text "null"; Color.parseColor("null") throws, so
            // validColor becomes false and the container keeps its layout background instead of
            // crashing the method.
            if (!backgroundColor.equals("")) {
                boolean validColor;
                try {
                    Color.parseColor(backgroundColor);
                    validColor = true;
                } catch (Exception e) {
                    e.getMessage();
                    validColor = false;
                }
                if (validColor) {
                    relativeVideo.setBackgroundColor(Color.parseColor(backgroundColor));
                }
            }
            final VideoView videoView = findViewById(R.id.video_view);
            Uri fileUri = Uri.parse(file.getAbsolutePath());
            videoView.setVideoURI(fileUri);
            videoView.requestFocus();
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // If the video ends before the configuration check has shown the skip button,
                    // nothing happens here and navigation is left to the skip click.
                    if (skipVisible && !navigated) {
                        navigated = true;
                        ActivityMain.navigateNext(ActivityMain.this);
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the playback error as handled, so MediaPlayer does not
                    // go on to call the completion listener and no navigation follows a failed
                    // video.
                    return true;
                }
            });
            checkLoginStatus(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Opens ActivityHome when both the encrypted "info" and "pin" files are non-empty, and
     * ActivityLogin otherwise. It then finishes this activity with a fade; a missing file or read
     * failure falls into the catch and nothing opens.
     */
    public static void navigateNext(ActivityMain main) {
        if (!main.destroyed) {
            try {
                String info = AppUtils.getInstance().readEncryptedFile(main, "info");
                boolean b = !info.equals("") && !AppUtils.getInstance().readEncryptedFile(main, "pin").equals("");
                if (b) {
                    HashMap<String, String> extras = null;
                    Intent intent = main.getIntent();
                    if (intent != null) {
                        // The four extras are copied under the same keys they were read with. Any
                        // extra missing from the launch intent is put in the map as null.
                        String firstExtra = intent.getStringExtra(AppState.strings[86]);
                        String secondExtra = intent.getStringExtra(AppState.strings[13]);
                        String thirdExtra = intent.getStringExtra(AppState.strings[4]);
                        String fourthExtra = intent.getStringExtra(AppState.strings[94]);
                        extras = new HashMap<>();
                        extras.put(AppState.strings[86], firstExtra);
                        extras.put(AppState.strings[13], secondExtra);
                        extras.put(AppState.strings[4], thirdExtra);
                        extras.put(AppState.strings[94], fourthExtra);
                    }
                    AppUtils.getInstance().openActivity(main, ActivityHome.class, extras);
                } else {
                    AppUtils.getInstance().openActivity(main, ActivityLogin.class, null);
                }
                AppUtils.getInstance().finishWithFade(main);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Clears skipVisible so the video cannot navigate behind the dialog. With a cached offline
     * copy, the first listener reveals the skip button and the second finishes and relaunches
     * ActivityMain; without one, only a no-network message is shown.
     */
    public final void showOfflineDialog() {
        try {
            skipVisible = false;
            String filename = AppState.strings[0] + AppState.strings[1] + AppState.strings[31];
            // The cache file name is the decimal String.hashCode of the joined strings and may be
            // negative, for example "-1234"; readers and writers must join the same indices to
            // reach the same file.
            String filenameHash = filename.hashCode() + "";
            String data = AppUtils.getInstance().readEncryptedFile(this, filenameHash);
            if (data != null && data.length() > 0) {
                AlertDialogHelper dialogHelper = new AlertDialogHelper(this, "", getString(R.string.offline_desc),
                        getString(R.string.offline), getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSkipButton();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.getInstance().finishWithFade(ActivityMain.this);
                        AppUtils.getInstance().openActivity(ActivityMain.this, ActivityMain.class, null);
                    }
                });
                dialogHelper.show();
            } else {
                AlertDialogHelper dialogHelper = new AlertDialogHelper(this, "",
                        getString(R.string.no_network), true);
                dialogHelper.show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reveals the skip text and binds its click to a one-time navigateNext. skipVisible is set
     * after the listener is attached, and calling this again only replaces the listener.
     */
    public final void showSkipButton() {
        final TextView tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setVisibility(View.VISIBLE);
        AppUtils.getInstance().addPressEffect(tvSkip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!navigated) {
                    navigated = true;
                    skipVisible = true;
                    ActivityMain.navigateNext(ActivityMain.this);
                }
            }
        });
        skipVisible = true;
    }

    /**
     * Reads the video URL from the settings JSON under AppState.strings[7]. Only with download
     * true does it queue a GET byte request through the app's shared Volley queue; a null, empty
     * or literal "null" input does nothing.
     */
    public final void requestSettings(String vidSettings, boolean download) {
        try {
            if ((vidSettings != null) && (vidSettings.length() > 0) && !vidSettings.equals("null")) {
                JSONObject jsonObject = new JSONObject(vidSettings);
                String url = jsonObject.opt(AppState.strings[7]) + "";
                if (download) {
                    Response.Listener listener = new VideoDownloadListener(this);
                    Response.ErrorListener errorListener = new MainErrorListener3(this);
                    ByteArrayRequest request = new ByteArrayRequest(
                            Request.Method.GET, url, listener, errorListener, null);
                    // Downloads go through the app's shared request queue.
                    AppController.getInstance().addToRequestQueue(request);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Entry point for every version-check outcome; a null response skips the cache write but still
     * runs the connectivity branch below.
     */
    public static void handleServerResponse(ActivityMain main, String response, boolean retry) {
        try {
            if (response != null && response.length() > 0 && !response.equals("null")) {
                String filename = AppState.strings[84] + "";
                String filenameHash = filename.hashCode() + "";
                // Stored under the hash of AppState.strings[84] alone, unlike the other cache
                // files, which join strings[0] and strings[1] in front.
                AppUtils.getInstance().writeEncryptedFile(main, filenameHash, response);
            }
            if (AppUtils.getInstance().isNetworkConnected(main)) {
                main.showSkipButton();
                // Because showSkipButton has just set skipVisible to true, this condition holds on
                // every connected call. MainStartRunnable is then posted on the calling thread's
                // looper after 2000 ms.
                if (retry || main.skipVisible) {
                    Handler handler = new Handler();
                    Runnable startRun = new MainStartRunnable(main);
                    handler.postDelayed(startRun, 2000);
                }
            } else {
                main.showOfflineDialog();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reads the same cached settings file that hasStoredCredentials uses and passes it to
     * requestSettings, which does the null, empty and "null" filtering.
     */
    public static void loadCachedSettings(ActivityMain main, boolean download) {
        try {
            String filename = AppState.strings[0] + AppState.strings[1] + AppState.strings[3];
            String filenameHash = filename.hashCode() + "";
            String response = AppUtils.getInstance().readEncryptedFile(main, filenameHash);
            main.requestSettings(response, download);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Replaces AppState.othersData only for a usable reply. The version check runs in every
     * case, even with no data.
     */
    public final void storeAndCheckVersion(String response, boolean retry) {
        // Malformed data makes new JSONArray throw. Control then jumps to the catch, so
        // requestVersionCheck is not reached in that case.
        try {
            if (response != null && response.length() > 0 && !response.equals("null"))
                AppState.othersData = new JSONArray(response);
            requestVersionCheck(retry);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks the first endpoint for a value. A reply that is non-null, not "-1", and different from
     * the stored value triggers a second request to the strings[6] endpoint, passing that reply as
     * the third argument. A "-1", unchanged or failed reply falls back to loadOfflineSettings,
     * which continues with the cached copy.
     */
    public final void checkForUpdate(final boolean retry) {
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put(AppState.strings[4], AppState.strings[31]);
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[5];
            MyNetworkRequest.getInstance().makeStringRequest(
                    this, url, null, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String response1 = (String) response;
                            if ((response1 != null) && (!response1.equals("-1")) && !response1.equals(AppUtils.getInstance().readEncryptedFile(ActivityMain.this, AppState.strings[0] + AppState.strings[1] + AppState.strings[31]))) {
                                HashMap<String, String> headers = new HashMap<>();
                                headers.put(AppState.strings[4], AppState.strings[31]);
                                StringBuilder builder = new StringBuilder();
                                builder.append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]);
                                String url = builder.toString();
                                Response.Listener listener = new MainResponseListener(ActivityMain.this, retry, response1);
                                MyNetworkRequest.getInstance().makeStringRequest(
                                        ActivityMain.this, url, response1, headers, listener, new MainErrorListener(ActivityMain.this, retry), false);
                            } else {
                                ActivityMain.loadOfflineSettings(ActivityMain.this, retry);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            TextHelper.describeVolleyError(volleyError, "");
                            ActivityMain.loadOfflineSettings(ActivityMain.this, retry);
                        }
                    }, false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Feeds the cached copy into storeAndCheckVersion; an empty cache still leads on to the
     * version check, leaving AppState.othersData as it was.
     */
    public static void loadOfflineSettings(ActivityMain main, boolean retry) {
        try {
            String filename = AppState.strings[0] + AppState.strings[1] + AppState.strings[31];
            String filenameHash = filename.hashCode() + "";
            String data = AppUtils.getInstance().readEncryptedFile(main, filenameHash);
            main.storeAndCheckVersion(data, retry);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Uses the same endpoint as checkLoginStatus but a different header value. A network error is
     * passed on as a null response, so handleServerResponse still decides between the skip button
     * and the offline dialog.
     */
    public final void requestVersionCheck(final boolean retry) {
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put(AppState.strings[4], AppState.strings[84]);
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];
            MyNetworkRequest.getInstance().makeStringRequest(
                    this, url, null, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String response1 = (String) response;
                            ActivityMain.handleServerResponse(ActivityMain.this, response1, retry);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            TextHelper.describeVolleyError(volleyError, "");
                            ActivityMain.handleServerResponse(ActivityMain.this, null, retry);
                        }
                    }, false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns true only when the cached settings exist, parse as JSON, and isDateInRange accepts
     * the start and end values under strings[8] and strings[9]. Missing keys arrive as the text
     * "null". Any failure returns false, and backgroundColor is then left unset.
     */
    public final boolean hasStoredCredentials() {
        try {
            String filename = AppState.strings[0] + AppState.strings[1] + AppState.strings[3];
            String filenameHash = filename.hashCode() + "";
            String data = AppUtils.getInstance().readEncryptedFile(this, filenameHash);
            if (data != null && data.length() > 0) {
                JSONObject jsonObject = new JSONObject(data);
                String start = jsonObject.opt(AppState.strings[8]) + "";
                String end = jsonObject.opt(AppState.strings[9]) + "";
                backgroundColor = jsonObject.opt(AppState.strings[14]) + "";
                return AppUtils.getInstance().isDateInRange(start, end);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Sends userInfo to the configuration endpoint. A good reply is cached under the hash of
     * strings[0]+strings[1]+strings[2] and handled at once. Being offline, a network error or an
     * unparseable reply each fall back to retryConfig, which replays the last cached reply.
     */
    public final void checkLoginStatus(final boolean retry) {
        try {
            boolean connected = AppUtils.getInstance().isNetworkConnected(this);
            if (connected) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(AppState.strings[4], AppState.strings[2]);
                headers.put(AppState.strings[18], userInfo);
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];
                Response.Listener listener = new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String response1 = (String) response;
                        try {
                            // A null or non-object reply throws here, so control goes to the catch
                            // and the cached copy is used instead.
                            JSONObject jsonObject = new JSONObject(response1);
                            String error = AppState.strings[19];
                            // The field counts as missing when it is absent or holds the JSONObject.NULL
                            // value. Only a present, different value triggers the logout.
                            boolean missing = jsonObject.isNull(error);
                            // Log out when the server reports a different device id
                            if (!missing && !AppUtils.getInstance().getDeviceId(ActivityMain.this)
                                    .equals(jsonObject.getString(AppState.strings[19]))) {
                                AppUtils.getInstance().logout(ActivityMain.this, ActivityLogin.class);
                            }
                            if (response1 != null && response1.length() > 0 && !response1.equals("null")) {
                                String key = AppState.strings[0] + AppState.strings[1] + AppState.strings[2];
                                String keyHash = key.hashCode() + "";
                                AppUtils instance = AppUtils.getInstance();
                                instance.writeEncryptedFile(ActivityMain.this, keyHash, response1);
                                handleVersionResponse(response1, retry);
                            } else {
                                retryConfig(retry);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            retryConfig(retry);
                        }
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        TextHelper.describeVolleyError(volleyError, "");
                        retryConfig(retry);
                    }
                };
                MyNetworkRequest.getInstance().makeStringRequest(this, url, null, headers, listener, errorListener, false);
            } else {
                retryConfig(retry);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Replays the last cached configuration. If none was ever stored, the empty read leads
     * handleVersionResponse to the cannot-connect dialog.
     */
    public final void retryConfig(final boolean retry) {
        try {
            String filename = AppState.strings[0] + AppState.strings[1] + AppState.strings[2];
            String filenameHash = filename.hashCode() + "";
            String data = AppUtils.getInstance().readEncryptedFile(this, filenameHash);
            handleVersionResponse(data, retry);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Missing or non-numeric values under strings[10] or strings[11] make getInt throw and end in
     * the generic error dialog. A maintenance value of 1 shows the maintenance dialog, with the
     * server text when it is non-empty. Otherwise the server version is compared with the
     * installed versionCode: for example 12 against 10 shows the update dialog, while 10 against
     * 10 continues to checkForUpdate.
     */
    public final void handleVersionResponse(String response, boolean retry) {
        try {
            if ((response != null) && (response.length() > 0) && !response.equals("null")) {
                JSONObject jsonObject = new JSONObject(response);
                int maintenance = jsonObject.getInt(AppState.strings[10]);
                int version = jsonObject.getInt(AppState.strings[11]);
                String message = jsonObject.opt(AppState.strings[13]) + "";
                if (maintenance == 1) {
                    String maintenanceMsg = getString(R.string.maintenance_desc);
                    if (!message.equals("")) maintenanceMsg = message;
                    AlertDialogHelper dialogHelper = new AlertDialogHelper(this, getString(R.string.maintenance_title),
                            maintenanceMsg, getString(R.string.retry), getString(R.string.close),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry relaunches this same activity, so the whole launch
                                    // sequence, including the video decision, starts over.
                                    AppUtils.getInstance().launchActivity(ActivityMain.this, ActivityMain.class, null, true, true);
                                }
                            }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.getInstance().finishWithFade(ActivityMain.this);
                        }
                    });
                    dialogHelper.show();
                } else {
                    PackageManager pm = getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                    int versionCode = pi.versionCode;
                    if (version <= versionCode) {
                        checkForUpdate(retry);
                        // The early return keeps skipVisible unchanged on the normal path; only
                        // the dialog branches reach the reset below.
                        return;
                    } else {
                        String updateMsg = getString(R.string.update_desc);
                        String updateTitle = getString(R.string.update_title);
                        final AlertDialogHelper updateDialog = new AlertDialogHelper(
                                this, updateTitle, updateMsg, getString(R.string.update), getString(R.string.close),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String packageName = getPackageName();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            // The intent is pinned to the Play Store package. If
                                            // that app is missing, startActivity throws, the catch
                                            // swallows it, and the activity still finishes below.
                                            intent.setPackage("com.android.vending");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(Uri.parse("market://details?id=" + packageName));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                        AppUtils.getInstance().finishWithFade(ActivityMain.this);
                                    }
                                }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.getInstance().finishWithFade(ActivityMain.this);
                            }
                        });
                        updateDialog.show();
                    }
                }
                // Reached only after a maintenance or update dialog is shown; clearing the flag
                // stops a finishing video from navigating behind the dialog.
                skipVisible = false;
            } else {
                // Null, empty or literal "null" configuration, whether live or cached, lands here
                // with retry (relaunch) and close choices.
                AlertDialogHelper dialogHelper = new AlertDialogHelper(this, "",
                        getString(R.string.cannot_connect), getString(R.string.retry), getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.getInstance().launchActivity(ActivityMain.this, ActivityMain.class, null, true, true);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.getInstance().finishWithFade(ActivityMain.this);
                            }
                        });
                dialogHelper.show();
            }
        } catch (Exception e) {
            e.getMessage();
            // Also covers getPackageInfo failures and JSON errors, so any unexpected problem in
            // this method ends in one error dialog.
            AlertDialogHelper dialogHelper = new AlertDialogHelper(this, getString(R.string.error),
                    getString(R.string.error_msg), true);
            dialogHelper.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the superclass teardown; navigateNext checks it before opening any screen.
        destroyed = true;
    }
}
