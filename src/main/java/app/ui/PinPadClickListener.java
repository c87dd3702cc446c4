/*
 * Drives a four-digit PIN pad with confirmation on ActivitySetPin, then registers the device for
 * push messages once the PIN is confirmed. Each key press appends its label to enteredPin until it
 * holds four digits, and after that to confirmPin; a task delayed by 200 ms switches the screen to
 * confirm mode. When confirmPin reaches four, a match encrypts the PIN with the shared
 * SeededCipher and saves it to the "pin" file. It then fetches a Firebase instance-ID token and
 * posts it with the device id and stored email. A mismatch shakes the title, vibrates and clears
 * only the confirmation.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivitySetPin;
import com.ralnevo.brown.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;
import app.helper.SeededCipher;
import org.json.JSONObject;

public class PinPadClickListener implements View.OnClickListener {

    public final ActivitySetPin pin;

    public PinPadClickListener(ActivitySetPin p) {
        pin = p;
    }

    @Override
    public void onClick(View view) {
        // The pressed view's text is taken as the digit, so every key must be a TextView labelled
        // with its digit; any other view throws ClassCastException.
        String n = ((TextView) view).getText().toString();
        // Routing goes by enteredPin's size, not by isConfirming, so the fifth press lands in
        // confirmPin even if the delayed switch has not run yet.
        if (pin.enteredPin.size() < 4) {
            pin.enteredPin.add(n);
            ActivitySetPin.showEnteredDots(pin, pin.enteredPin);
        } else {
            pin.confirmPin.add(n);
            ActivitySetPin.showEnteredDots(pin, pin.confirmPin);
        }

        // Once the delayed task has set isConfirming, later presses no longer post the switch
        // again.
        if (pin.enteredPin.size() == 4 && !pin.isConfirming) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pin.isConfirming = true;
                    pin.resetDots();
                    pin.tvTitle.setText(pin.getResources().getString(R.string.confirm_passcode));
                }
            }, 200);
        }

        if (pin.confirmPin.size() == 4) {
            List<String> entered = pin.enteredPin;
            List<String> confirm = pin.confirmPin;
            boolean isEquals;
            // Two null lists count as equal, and one null or differing sizes as unequal; otherwise
            // List.equals compares position by position, so 1-2-3-4 against 1-2-4-3 fails.
            if (entered == null && confirm == null) {
                isEquals = true;
            } else if (entered == null || confirm == null || entered.size() != confirm.size()) {
                isEquals = false;
            } else {
                // Digits must match in the same order
                isEquals = entered.equals(confirm);
            }
            if (isEquals) {
                // Captured as a final local so the delayed task below can use it.
                final String encodedPin = AppUtils.getInstance().joinStrings(pin.enteredPin);
                // new Handler() binds to the looper of the calling thread, so this runs 200 ms
                // later on the same thread as onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any login activity recorded in AppState is closed with a fade before the
                        // PIN is stored.
                        if (AppState.loginActivity != null) {
                            AppUtils.getInstance().finishWithFade(AppState.loginActivity);
                        }
                        // Created lazily from pin.userToken and then shared through the static
                        // field, so later uses keep the key built from the first token.
                        if (SeededCipher.instance == null) {
                            SeededCipher.instance = new SeededCipher(pin.userToken);
                        }
                        SeededCipher seededCipher = SeededCipher.instance;
                        String encryptedPin;
                        if (encodedPin != null) {
                            try {
                                if (encodedPin.length() > 0) {
                                    // The shared cipher is reinitialised for encryption with its
                                    // key and IV before each use; the result is Base64-encoded and
                                    // trimmed because Base64.DEFAULT adds a line break.
                                    seededCipher.cipher.init(Cipher.ENCRYPT_MODE, seededCipher.secretKey, seededCipher.ivSpec);
                                    encryptedPin = new String(Base64.encode(
                                            seededCipher.cipher.doFinal(encodedPin.getBytes(seededCipher.charset)),
                                            Base64.DEFAULT)).trim();
                                } else {
                                    encryptedPin = "";
                                }
                            } catch (Exception e) {
                                e.getMessage();
                                encryptedPin = "";
                            }
                        } else {
                            encryptedPin = "";
                        }
                        // Written even when the PIN was null, empty or failed to encrypt; in those
                        // cases the file holds an empty string.
                        AppUtils.getInstance().writeEncryptedFile(pin, "pin", encryptedPin);
                        // Shown here; each later branch that sends no request hides it again.
                        pin.showProgress();
                        Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
                        // TaskExecutors.MAIN_THREAD delivers the result on the main thread, so the
                        // UI calls inside are allowed.
                        instanceIdTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                                new OnCompleteListener<InstanceIdResult>() {
                                    @Override
                                    public void onComplete(Task<InstanceIdResult> task) {
                                        // If token retrieval fails, it is only logged and nothing
                                        // is registered. Every path that sends no request hides
                                        // the progress.
                                        if (!task.isSuccessful()) {
                                            Log.w("task", "getInstanceId failed", task.getException());
                                            pin.hideProgress();
                                            return;
                                        }
                                        String token = task.getResult().getToken();
                                        // Created lazily and shared; the same holder goes to both
                                        // the success and the error listener.
                                        if (SingletonHolder.instance == null) {
                                            SingletonHolder.instance = new SingletonHolder();
                                        }
                                        SingletonHolder holder = SingletonHolder.instance;
                                        try {
                                            // Check Google Play services before registering the token
                                            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                                            int resultCode = availability.isGooglePlayServicesAvailable(pin);
                                            boolean available;
                                            if (resultCode != ConnectionResult.SUCCESS) {
                                                if (availability.isUserResolvableError(resultCode)) {
                                                    // Only user-resolvable problems get a dialog, with
                                                    // request code 9000 and no cancel listener; either
                                                    // way registration is skipped.
                                                    availability.getErrorDialog(pin, resultCode, 9000, null).show();
                                                }
                                                available = false;
                                                pin.hideProgress();
                                            } else {
                                                available = true;
                                            }
                                            if (available) {
                                                String encryptedInfo = AppUtils.getInstance().readEncryptedFile(pin, "info");
                                                String info = SecureCipher.getInstance(pin).decrypt(encryptedInfo);
                                                // get throws when the key is missing, which lands in
                                                // the catch and hides the progress; a JSON null
                                                // becomes the text "null", which the next check
                                                // rejects.
                                                String email = "" + new JSONObject(info).get(AppState.strings[18]);
                                                if (email != null && email.length() > 0 && !email.equals("null")) {
                                                    FirebaseMessaging.getInstance().subscribeToTopic("android");
                                                    HashMap<String, String> params = new HashMap<>();
                                                    // The body carries the device id, the instance-ID
                                                    // token, the constant "1" and the email, with keys
                                                    // and URL parts taken from AppState.strings.
                                                    params.put(AppState.strings[77], AppUtils.getInstance().getDeviceId(pin));
                                                    params.put(AppState.strings[78], token);
                                                    params.put(AppState.strings[79], "1");
                                                    params.put(AppState.strings[18], email);
                                                    String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[76];
                                                    MyNetworkRequest.getInstance()
                                                            .makeStringRequest(pin, url, null, params,
                                                                    new SignOutResponseListener(holder, pin),
                                                                    new SilentErrorListener(holder) {
                                                                        // Keeps SilentErrorListener's handling through super
                                                                        // and adds hiding the progress.
                                                                        @Override
                                                                        public void onErrorResponse(VolleyError error) {
                                                                            super.onErrorResponse(error);
                                                                            pin.hideProgress();
                                                                        }
                                                                    },
                                                                    false);
                                                } else {
                                                    pin.hideProgress();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                            pin.hideProgress();
                                        }
                                    }
                                });
                    }
                }, 200);
            } else {
                // On a mismatch the title plays the vibrate animation and the device vibrates for
                // 100 ms.
                pin.tvTitle.startAnimation(AnimationUtils.loadAnimation(pin, R.anim.vibrate));
                Vibrator v = (Vibrator) pin.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the confirmation is cleared; enteredPin keeps its four digits, so
                        // the next four presses are checked against the same first PIN again.
                        pin.resetDots();
                        pin.confirmPin.clear();
                    }
                }, 200);
            }
        }
    }
}
