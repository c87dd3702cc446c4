/*
 * Unlock screen that offers a fingerprint scan and a PIN keypad with four indicator dots, then
 * runs the action chosen by mode. onActivityCreated decrypts the stored card info and PIN into
 * savedPin, sizes the header, and starts a fingerprint prompt unless SessionState.enabled shows
 * one is already pending. It also wires the keypad and back controls to their listeners.
 * authenticateWithFingerprint creates a keystore key, binds a cipher for it into a CryptoObject
 * and starts a scan whose success calls processMode. processMode clears the shared SessionState
 * flag, cancels the scan and navigates in ActivityHome according to mode; onDestroyView cancels an
 * unfinished scan and clears the same flag so the next view prompts again.
 */
package app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helper.SeededCipher;
import app.helper.SessionState;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.security.KeyStore;
import java.util.ArrayList;

import org.json.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@SuppressWarnings("WeakerAccess CanBeFinal")
public class FingerprintUnlockFragment extends Fragment {
    /**
     * Decrypted PIN from the "pin" file, trimmed; it is an empty string when that file is empty or
     * fails to decrypt, and stays null when reading or parsing the card info throws first.
     */
    public String savedPin;
    /**
     * The four indicators view_0 to view_3, lit one per entered digit by highlightDots; null when
     * their lookup threw.
     */
    public View[] dotViews;
    public ArrayList<String> enteredDigits = new ArrayList<>();
    public FingerprintManager fingerprintManager;
    public KeyStore keyStore;
    /**
     * Initialised for encryption with the keystore key; it becomes the CryptoObject that the scan
     * authorises.
     */
    public Cipher cipher;
    public AlertDialog info;
    public TextView title, message;
    public View rootView;
    public TextView[] keypadTextViews;
    /**
     * Signal for the scan in progress; it is cancelled before a new scan starts, on success in
     * processMode, and in onDestroyView.
     */
    public CancellationSignal cancellationSignal;
    /**
     * Card list that mode 1 refreshes and mode 2 reloads after unlocking; it may be null, and both
     * cases check for that.
     */
    public CardFragment callback;
    /**
     * Selects the post-unlock action in processMode: defaultMode (0) opens AddCardFragment, 1 to 6
     * each have their own case, and any other value only hides progress.
     */
    public int mode;
    public static final int defaultMode = 0;

    /**
     * Configures a new fragment by assigning fields directly; processMode reads mode and callback
     * once unlocking succeeds.
     */
    public static FingerprintUnlockFragment getInstance(int mode, CardFragment callback) {
        FingerprintUnlockFragment obj = new FingerprintUnlockFragment();
        obj.callback = callback;
        obj.mode = mode;
        return obj;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so later calls return the same tree with its
        // listeners already attached.
        if (rootView == null) {
            //Inflate the layout and cache a reference
            rootView = inflater.inflate(R.layout.fragment_unlock, container, false);
        }
        return rootView;
    }

    /**
     * Runs only on API 23 and above. It returns early without the permission, and hides the
     * activity's progress when there is no scanner or no enrolled fingerprint; otherwise it shows
     * the icon, marks SessionState as prompting, creates the key and starts authentication with a
     * cipher bound to it. Every exception is swallowed by the outer catch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void authenticateWithFingerprint() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                //nothing to do without the fingerprint permission
                return;
            }
            // Get an instance of FingerprintManager
            fingerprintManager = (FingerprintManager) rootView.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            if (!fingerprintManager.isHardwareDetected() && !fingerprintManager.hasEnrolledFingerprints()) {
                //neither fingerprint scanner is present in device nor fingerprint recorded on user's phone
                ((ActivityHome) rootView.getContext()).hideProgress();
                return;
            }
            if (!fingerprintManager.isHardwareDetected()) {
                //cannot do fingerprint authentication since fingerprint scanner is not available
                ((ActivityHome) rootView.getContext()).hideProgress();
                return;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                //No fingerprint has been registered in phone
                ((ActivityHome) rootView.getContext()).hideProgress();
                return;
            }
            //Show fingerprint icon
            showFingerprintIcon(true);
            try {
                // Set before the delayed runnable so a later onActivityCreated does not start a
                // second prompt while this one is pending.
                SessionState.getInstance().enabled = true;
                // FingerprintPromptRunnable runs 600 ms later on this thread's looper.
                new Handler().postDelayed(new FingerprintPromptRunnable(this), 600);
            } catch (Exception e) {
                e.getMessage();
            }
            // The key requires user authentication, so operations with the cipher built from it
            // need a successful fingerprint scan.
            generateKey();
            boolean fingerprintEnrolled = true;
            try {
                // Retries when the first generateKey failed before keyStore could be assigned.
                if (keyStore == null) {
                    generateKey();
                }
                keyStore.load(null);
                SecretKey key = (SecretKey) keyStore.getKey("my_key", null);
                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);

                cipher.init(Cipher.ENCRYPT_MODE, key);

            } catch (Exception e) {
                e.getMessage();
                // A failure loading the key or initialising the cipher skips the scan entirely,
                // while the icon shown above stays visible.
                fingerprintEnrolled = false;
            }
            if (fingerprintEnrolled) {
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                // Cancelling the previous signal first keeps one scan registered; tapping the icon
                // calls this method again.
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                cancellationSignal = new CancellationSignal();
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int code, CharSequence errString) {
                        // Only error code 7 gets feedback: the many_attempts text is posted after
                        // 600 ms and DismissRunnable after 2000 ms, both counted from now; every
                        // other error is ignored.
                        if (code == 7) {
                            String text = getString(R.string.many_attempts);
                            try {
                                new Handler().postDelayed(new TextUpdater(FingerprintUnlockFragment.this, text), 600);
                                new Handler().postDelayed(new DismissRunnable(FingerprintUnlockFragment.this), 2000);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                    // processMode runs before the info dialog closes, and it cancels
                    // cancellationSignal itself.
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        //process successful fingerprint authentication
                        processMode(FingerprintUnlockFragment.this, mode);
                        if (info != null && info.isShowing()) {
                            info.dismiss();
                        }
                    }

                    // Failed matches and help messages are ignored, so the scan keeps listening
                    // until success, error or cancellation.
                    @Override
                    public void onAuthenticationFailed() {

                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

                    }
                }, null);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling an unfinished scan and clearing SessionState.enabled lets the next
        // onActivityCreated prompt again; an already cancelled signal leaves the flag as
        // processMode set it.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            SessionState.getInstance().enabled = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String pin = "";
        try {
            String cardSerial = "";
            JSONObject json;
            // Card info is stored encrypted in the "info" file; SecureCipher turns it back into
            // JSON text.
            String encrypted = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String decrypted = SecureCipher.getInstance(rootView.getContext()).decrypt(encrypted);
            json = new JSONObject(decrypted);

            // The "" + prefix turns an absent key into the text "null" instead of a null
            // reference.
            cardSerial = "" + json.opt(AppState.strings[18]);
            // The seeded cipher is built once from the first serial read and then shared; a
            // different serial read later does not replace it.
            if (SeededCipher.instance == null) {
                SeededCipher.instance = new SeededCipher(cardSerial);
            }
            SeededCipher seededCipher = SeededCipher.instance;

            String encryptedPin = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "pin");

            try {
                if (encryptedPin != null && encryptedPin.length() > 0) {
                    // Reinitialised for decryption on each use because the instance is shared; the
                    // file holds Base64 ciphertext, and trim drops whitespace around the
                    // plaintext.
                    seededCipher.cipher.init(Cipher.DECRYPT_MODE, seededCipher.secretKey, seededCipher.ivSpec);
                    pin = new String(seededCipher.cipher.doFinal(Base64.decode(encryptedPin, Base64.DEFAULT))).trim();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            savedPin = pin;
        } catch (Exception e) {
            e.getMessage();
        }
        //Adjust size of header according to the screen size
        try {
            LinearLayout dashHeader = rootView.findViewById(R.id.linear_header);
            ViewGroup.LayoutParams headerLayoutParams = dashHeader.getLayoutParams();
            AppUtils appUtils = AppUtils.getInstance();
            Context context = rootView.getContext();
            // 120 dp converted to pixels, subtracted only when the device_type resource is 2.
            int secondSize = AppUtils.getInstance().dpToPx(120);
            int headerHeight;
            try {
                // Height comes from AppUtils.scaleValue with 150, the screen extent for index 0
                // and 320; any failure in this block sets it to 0.
                headerHeight = appUtils.scaleValue(150, appUtils.getScreenExtent(0, context), 320);
                int deviceType = context.getResources().getInteger(R.integer.device_type);
                // Only device_type 2 shrinks the header; type 1 and every other value keep the
                // scaled height.
                if (deviceType != 1 && deviceType == 2) {
                    headerHeight -= secondSize;
                }
            } catch (Exception e) {
                headerHeight = 0;
            }
            headerLayoutParams.height = headerHeight;
        } catch (Exception e) {
            e.getMessage();
        }
        // SessionState.enabled is true while a prompt is pending or scanning; processMode and
        // onDestroyView clear it.
        if (!SessionState.getInstance().enabled) {
            //Only prompt for fingerprint if it hasn't been done before
            showFingerprintPrompt();
        }
        //Set up button listeners and indicators
        try {
            title = rootView.findViewById(R.id.tv_set_passcode);
            keypadTextViews = findKeypadViews();
            View[] dots;
            try {
                // Four dots, so highlightDots can light at most four before indexing past the
                // array.
                dots = new View[]{rootView.findViewById(R.id.view_0), rootView.findViewById(R.id.view_1),
                        rootView.findViewById(R.id.view_2), rootView.findViewById(R.id.view_3)};
            } catch (Exception e) {
                e.getMessage();
                dots = null;
            }
            dotViews = dots;
            if (keypadTextViews != null) {
                for (TextView numKey : keypadTextViews) {
                    // Each key gets its own PinKeyListener bound to this fragment.
                    numKey.setOnClickListener(new PinKeyListener(this));
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            LinearLayout back_linear = rootView.findViewById(R.id.linear_back);
            // The back control is handled by UndoClickListener, bound to this fragment.
            back_linear.setOnClickListener(new UndoClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Lights up one keypad indicator for each entered digit
     */
    public static void highlightDots(FingerprintUnlockFragment unlockFragment, ArrayList digits) {
        try {
            unlockFragment.resetDots();
            // Only the list's size matters: with two digits, all four dots are reset and then dots
            // 0 and 1 lit; a fifth digit throws on dotViews[4] and is swallowed after four are
            // lit.
            for (int i = 0; i < digits.size(); i++) {
                unlockFragment.dotViews[i].setBackgroundResource(R.drawable.ic_dot_live);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs the post-unlock action. It first clears SessionState.enabled and cancels the scan, then
     * switches on mode, and finally hides ActivityHome's progress, which also happens for unknown
     * modes. Every step assumes the fragment is attached to an ActivityHome; a failed cast or null
     * activity is swallowed before progress is hidden.
     */
    public static void processMode(FingerprintUnlockFragment unlockFragment, int mode) {
        try {
            Fragment f;
            SessionState.getInstance().enabled = false;
            if (unlockFragment.cancellationSignal != null) {
                unlockFragment.cancellationSignal.cancel();
            }
            switch (mode) {
                case defaultMode:
                    // Modes 0, 3, 4, 5 and 6 each build a fragment and pass it to navigateTo with
                    // false; modes 1 and 2 instead remove the current fragment and act on
                    // callback.
                    f = AddCardFragment.getInstance(null, true);
                    ((ActivityHome) unlockFragment.getActivity()).navigateTo(f, false);
                    break;
                case 1: {
                    ((ActivityHome) unlockFragment.getActivity()).removeCurrentFragment();
                    CardFragment cardFragment = unlockFragment.callback;
                    if (cardFragment != null) {
                        cardFragment.refreshCards();
                    }
                    break;
                }
                case 2: {
                    ((ActivityHome) unlockFragment.getActivity()).removeCurrentFragment();
                    CardFragment cardFragment = unlockFragment.callback;
                    if (cardFragment != null) {
                        try {
                            // Mode 2 resets pendingPosition to 0 and posts LoadDataRunnable2 with
                            // the card's number and serial onto the swipe-refresh view's queue, so
                            // the reload runs after the current UI work.
                            cardFragment.pendingPosition = 0;
                            String cardId = cardFragment.cardNumber;
                            String cardLabel = cardFragment.cardSerial;
                            try {
                                cardFragment.swipeRefresh.post(new LoadDataRunnable2(cardFragment, cardId, cardLabel));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                    break;
                }
                case 3:
                    f = RenewFragment.renewOrGetInstance(null, null, true);
                    ((ActivityHome) unlockFragment.getActivity()).navigateTo(f, false);
                    break;
                case 4:
                    f = TransferMainFragment.newInstance(0, null, null, true);
                    ((ActivityHome) unlockFragment.getActivity()).navigateTo(f, false);
                    break;
                case 5:
                    // Modes 5 and 6 hand the card or prize currently selected in AppState to the
                    // matching QR screen.
                    JSONObject request = AppState.selectedCard;
                    f = new QrCodeFragment();
                    ((QrCodeFragment) f).info = request;
                    ((ActivityHome) unlockFragment.getActivity()).navigateTo(f, false);
                    break;
                case 6:
                    JSONObject prize = AppState.selectedPrize;
                    f = new PrizeQrFragment();
                    ((PrizeQrFragment) f).payload = prize;
                    ((ActivityHome) unlockFragment.getActivity()).navigateTo(f, false);
                    break;
                default:
                    break;
            }
            ((ActivityHome) unlockFragment.rootView.getContext()).hideProgress();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Generates an AndroidKeyStore AES key under alias "my_key" for CBC with PKCS7 padding, for
     * encrypt and decrypt, usable only after user authentication. keyStore is assigned first, so
     * it is non-null whenever getInstance succeeded, even if generation then fails; every error is
     * swallowed.
     */
    @TargetApi(23)
    public void generateKey() {
        try {
            // Get the reference to the key store
            keyStore = KeyStore.getInstance("AndroidKeyStore");

            // Key store must be loaded before it can be accessed
            keyStore.load(null);

            // Generate key
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            keyGenerator.init(new KeyGenParameterSpec.Builder("my_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)

                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows or clears the fingerprint icon
     */
    public final void showFingerprintIcon(boolean present) {
        // Tapping the icon restarts the prompt through authenticateWithFingerprint, which cancels
        // any scan still running.
        ImageView card_image = rootView.findViewById(R.id.iv_finger_icon);
        if (present) {
            card_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_finger_print));
            card_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFingerprintPrompt();
                }
            });
        } else {
            card_image.setImageBitmap(null);
        }
    }

    /**
     * Returns 10 key pad views, with indexes corresponding to their values
     */
    public final TextView[] findKeypadViews() {
        try {
            TextView[] keypadTextViews = new TextView[]{rootView.findViewById(R.id.tv_0), rootView.findViewById(R.id.tv_1),
                    ((TextView) rootView.findViewById(R.id.tv_2)), rootView.findViewById(R.id.tv_3),
                    ((TextView) rootView.findViewById(R.id.tv_4)), rootView.findViewById(R.id.tv_5),
                    ((TextView) rootView.findViewById(R.id.tv_6)), rootView.findViewById(R.id.tv_7),
                    ((TextView) rootView.findViewById(R.id.tv_8)), rootView.findViewById(R.id.tv_9)};
            return keypadTextViews;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Prompt user to use fingerprint instead pin code
     */
    public final void showFingerprintPrompt() {
        try {
            // Fingerprint APIs need API 23 (M); older devices get the icon cleared and keep the
            // keypad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                authenticateWithFingerprint();
            } else {
                showFingerprintIcon(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Changes colour of the keypad indicators back to their initial colours
     */
    public final void resetDots() {
        try {
            // Does nothing until onActivityCreated assigns dotViews, or when their lookup left it
            // null.
            if (dotViews != null) {
                for (View dot : dotViews) {
                    dot.setBackgroundResource(R.drawable.ic_dot);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
