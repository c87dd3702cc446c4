/*
 * Collects Android helpers behind one lazily created shared instance: encrypted per-key files in
 * the app's files directory, dialogs, screen navigation, screen-size scaling, device queries and a
 * shopping cart held in shared state. Encrypted writes go from writeEncryptedFile through
 * getStorageFile, which names the file by the key's hash, then through encryptAes with the
 * package-derived key from getDeviceKey. readEncryptedFile reverses that path, and hasStoredInfo,
 * showDeliveryFeeDialog and clearSession build on it. The cart methods read and replace
 * AppState.cart, and addToCart checks stock in AppState.zoneStock first. Size helpers start from
 * the smaller screen side from getScreenExtent, choose a margin by the device_type integer
 * resource and scale with scaleValue. Many methods catch every exception and return a default such
 * as an empty string, 0, null or false instead of throwing.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevo.brown.R;
import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.BarcodeFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

public class AppUtils implements DialogCallback {

    /**
     * Shared instance that getInstance creates on its first call, with no locking; every later
     * call returns this same object.
     */
    public  static AppUtils instance;

    public static AppUtils getInstance()
    {
        if(instance == null)
            instance = new AppUtils();

        return instance;
    }

    /**
     * Concatenates the lines with no separator, so line breaks are lost: an asset holding "a", a
     * newline and "b" gives "ab". On an IO failure it returns whatever was read so far, which may
     * be the empty string. The reader is closed in the finally block whether or not reading
     * succeeded.
     */
    public String readAssetFile(Context context, String filePath)
    {
        String logLine = "";
        String line;
        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filePath), "UTF-8"));

            while ((line = reader.readLine()) != null)
                logLine = logLine + line;
        }

        catch (IOException exception)
        {
            exception.getMessage();
        }

        finally
        {
            if (reader !=  null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException exception)
                {
                    exception.getMessage();
                }
            }
        }

        return logLine;
    }

    /**
     * Returns the empty string when the key is null, the file does not exist, reading fails or
     * decryption throws. The file is found by the same getStorageFile naming that
     * writeEncryptedFile uses, and decryption uses the same getDeviceKey value.
     */
    public String readEncryptedFile(Context context, String key)
    {
        String readLine="";

        try
        {
            File file = getStorageFile(context, key);

            if(file != null && file.exists())
            {
                FileInputStream inputStream = new FileInputStream(file);
                InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader reader = new BufferedReader(inputReader);

                StringBuilder output = new StringBuilder();
                String line;

                // Base64.DEFAULT in encryptAes wraps its output in lines, so each line is trimmed
                // and the lines are joined back into a single Base64 string before decryption.
                while ((line = reader.readLine()) != null)
                {
                    output.append(line.trim());
                }

                reader.close();
                inputStream.close();

                String content = output.toString();

                try
                {
                    // If getDeviceKey throws, the raw file content is returned unchanged. If only
                    // the decrypt call throws, readLine stays empty.
                    String encryptKey = getDeviceKey(context);

                    try { readLine = AesUtils.decrypt(content, encryptKey); }
                    catch (Exception e) { e.getMessage(); }
                }
                catch (Exception e) { e.getMessage(); readLine = content; }
            }

        } catch (Exception e) { e.getMessage(); }

        return readLine;
    }

    /**
     * Opening a FileOutputStream truncates any earlier content for this key before anything new is
     * written. encryptAes returns the empty string instead of throwing, so a failed encryption
     * leaves the file empty. The writer is closed in finally so the buffered text is flushed to
     * disk.
     */
    public void writeEncryptedFile(Context context, String key, String data)
    {
        try
        {
            // Create storage text file
            File file = getStorageFile(context, key);

            if(file != null)
            {
                // A null key gives a null file from getStorageFile, and then nothing is written at
                // all.
                OutputStream outputStream = new FileOutputStream(file);
                Writer writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                try
                {
                    String encryptKey = getDeviceKey(context);
                    String encryptData;

                    encryptData = encryptAes(data, encryptKey);

                    writer.write(encryptData);
                }
                catch (Exception e)
                {
                    e.getMessage();
                }
                finally
                {
                    writer.close();
                }
            }
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    /**
     * Encrypts with AES in CBC mode using PKCS5 padding and the fixed IV from AesUtils.iv, then
     * Base64-encodes the result. The padding always adds at least one byte, so a 5-byte text
     * becomes one 16-byte block (24 Base64 characters), and even an empty text encrypts to a
     * non-empty string. Any failure returns the empty string.
     */
    public String encryptAes(String text, String encryptKey)
    {
        String encrypted = "";

        try
        {
            byte[] textBytes = text.getBytes("UTF-8");
            IvParameterSpec spec = new IvParameterSpec(AesUtils.iv);
            // The key's UTF-8 length picks the AES key size: 16, 24 or 32 bytes. Any other length
            // makes cipher.init throw, and the method then returns the empty string.
            SecretKeySpec secretKeySpec = new SecretKeySpec(encryptKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, spec);
            byte[] encryptedBytes = cipher.doFinal(textBytes);
            // Base64.DEFAULT inserts line breaks and a trailing newline, which is why
            // readEncryptedFile trims and joins lines when reading.
            encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        }
        catch (Exception exception)
        {
            exception.getMessage();
        }

        return encrypted;
    }

    /**
     * The file name is the key's hashCode as a decimal string, which may carry a minus sign. Two
     * keys with equal hash codes therefore share a file. A null key returns null instead of a
     * File.
     */
    public File getStorageFile(Context context, String key)
    {
        File file = null;

        if(key != null)
            file = new File(context.getFilesDir(), ""+key.hashCode());

        return file;
    }

    /**
     * True when the "info" entry decrypts to a non-empty string. After clearSession, that entry
     * holds an encrypted empty string.
     */
    public boolean hasStoredInfo(Context context)
    {
        return readEncryptedFile(context, "info").length() > 0;
    }

    /**
     * Reads the "map" extra that launchActivity attaches. The cast is unchecked for the type
     * parameters, and an extra that is not a HashMap makes the cast throw, which returns null.
     */
    public HashMap<String, String> getMapExtra(Intent intent)
    {
        HashMap<String, String> value = null;

        try
        {
            if(intent != null)
                value = (HashMap<String, String>) intent.getSerializableExtra("map");
        }
        catch (Exception exception) { value = null; }

        return value;
    }

    /**
     * Repeats the package name's hashCode four times and keeps the first 32 characters. Each digit
     * or minus sign is one UTF-8 byte, so the result is a 32-byte, AES-256 key that is the same on
     * every install of the same package.
     */
    public String getDeviceKey(Context context)
    {
        String key ="";

        for(int index=0; index<4; index++)
        {
            key = key + context.getPackageName().hashCode() + "";
        }

        // substring throws if the four copies total fewer than 32 characters, which happens when
        // the hash text is shorter than eight characters. Callers such as readEncryptedFile catch
        // that exception.
        key = key.substring(0, 32);

        return key;
    }


    // Method to manually check google play services.
    public boolean checkPlayServices(Activity activity)
    {
        // Any result code other than 0 counts as unavailable. In that case the library's error
        // dialog is shown with request code 1, and the method returns false.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, 12451000);
        if (resultCode != 0)
        {
            // When services may be in the middle of updating, the dialog is shown for a fixed code
            // instead of the reported one.
            int errorCode = GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(activity, resultCode) ? 18 : resultCode;

            GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 1, null).show();

            return false;
        }
        return true;
    }

    /**
     * With no focused view, getCurrentFocus returns null and the resulting exception is swallowed,
     * so the keyboard stays as it is.
     */
    public void hideKeyboard(Activity activity)
    {
        try
        {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception exception)
        {
            exception.getMessage();
        }
    }

    /**
     * Fills the fee rows from a JSON object stored in the encrypted file, using field names taken
     * from AppState.strings. When nothing is stored, the rows keep the layout's own text. The
     * dialog cannot be cancelled, so the close icon is the only way to dismiss it. A missing field
     * or invalid JSON throws, and the dialog is then never shown.
     */
    public void showDeliveryFeeDialog(Activity activity)
    {
        try
        {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.delivery_fee_info, null);

            // The key is already a hash string, and getStorageFile hashes it again. Writers of
            // this entry must pass the same "" + hashCode string.
            String finalKey = "" + AppState.strings[84].hashCode();
            String value = AppUtils.getInstance().readEncryptedFile(activity, finalKey);

            if(value.length() > 0)
            {
                JSONObject object = new JSONObject(value);
                String lessThanFive = object.getString(AppState.strings[141]);
                String lessThanEight = object.getString(AppState.strings[142]);
                String deliveryFee = object.getString(AppState.strings[143]);

                ((TextView) linearLayout.findViewById(R.id.tv_less_than_5))
                        .setText(String.format(Locale.getDefault(), activity.getString(R.string.less_than_format),
                                String.format(Locale.getDefault(), activity.getString(R.string.balance_format), lessThanFive)));

                ((TextView) linearLayout.findViewById(R.id.tv_less_than_8))
                        .setText(String.format(Locale.getDefault(), activity.getString(R.string.less_than_format),
                                String.format(Locale.getDefault(), activity.getString(R.string.balance_format), lessThanEight)));

                ((TextView) linearLayout.findViewById(R.id.tv_more_than_8))
                        .setText(String.format(Locale.getDefault(), activity.getString(R.string.more_than_format),
                                String.format(Locale.getDefault(), activity.getString(R.string.balance_format), lessThanEight)));

                ((TextView) linearLayout.findViewById(R.id.tv_delivery_fee))
                        .setText(String.format(Locale.getDefault(), activity.getString(R.string.delivery_fee_format),
                                String.format(Locale.getDefault(), activity.getString(R.string.balance_format), deliveryFee)));
            }

            FontManager.getInstance().applyFont(activity, linearLayout, false);

            builder.setView(linearLayout);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);

            ImageView close = linearLayout.findViewById(R.id.iv_close);
            getInstance().addPressEffect(close);

            close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
        catch (Exception exception)
        {
            exception.getMessage();
        }
    }


    /**
     * attempt is a number of minutes, possibly fractional. A text that does not parse throws
     * before the dialog is shown, so nothing appears. The timer runs independently of the dialog
     * and dismisses it when time runs out. Pressing Close does not stop the timer.
     */
    public void showCountdownDialog(final Activity activity, String attempt)
    {
        try
        {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_attempt, null);

            final TextView timerText = linearLayout.findViewById(R.id.tv_timer);

            FontManager.getInstance().applyFont(activity, linearLayout, false);

            builder.setView(linearLayout);
            builder.setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            // The negative button exists only once the dialog is shown, so its text size and font
            // are set in the show listener and not after create().
            dialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialogInterface)
                {
                    Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                    cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.tv_size_normal));

                    FontManager.getInstance().applyFont(activity, cancelButton, false);
                }
            });

            double attemptFull = Double.parseDouble(attempt);
            // The minutes are converted to seconds, truncated to a long, then converted to
            // milliseconds. For example, "1.5" gives 90 seconds and 90000 ms.
            final long millisInFuture = TimeUnit.SECONDS.toMillis((long)(attemptFull*60));
            final NumberFormat formatter = new DecimalFormat("00");

            // Waits of 60 minutes or more show hours:minutes:seconds, and "90" starts at about
            // 01:30:00. Shorter waits show minutes:seconds, so "1.5" starts at about 01:30.
            if(Double.parseDouble(attempt) >= 60.00)
            {
                new CountDownTimer(millisInFuture, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {
                        timerText.setText(String.format(activity.getString(R.string.attempt_format),
                                formatter.format(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) + ":"
                                        + formatter.format((TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))) + ":"
                                        + formatter.format((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))));
                    }

                    public void onFinish() { dialog.dismiss(); }

                }.start();
            }
            else
            {
                new CountDownTimer(millisInFuture, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {
                        timerText.setText(String.format(activity.getString(R.string.attempt_format),
                                formatter.format(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) + ":"
                                        + formatter.format((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))));
                    }

                    public void onFinish()
                    {
                        dialog.dismiss();
                    }
                }.start();
            }


            // Not cancellable, so the back key and outside taps leave the dialog open until Close
            // is pressed or the timer finishes.
            dialog.setCancelable(false);
            dialog.show();

        }
        catch (Exception exception)
        {
            exception.getMessage();
        }
    }

    /**
     * Passes AlertDialogHelper an empty title, the message, an OK label, an empty second label and
     * two listeners that do nothing.
     */
    public void showAlert(Context context, String message)
    {
        try
        {
            AlertDialogHelper alertDialog = new AlertDialogHelper(context,
                    "" ,
                    message,
                    context.getString(R.string.ok),
                    "",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) { }
                    },
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) { }
                    });

            alertDialog.show();

        } catch (Exception exception) { exception.getMessage(); }
    }

    // Reply codes a screen does not handle itself: a number is a lock-out time, anything else a server error.
    public void handleServerResponse(Activity activity, String response)
    {
        try
        {
            // Anything Double.parseDouble accepts counts as a number. A reply of "2.5" therefore
            // starts a 150-second countdown, and any other text shows the generic server error.
            if(isNumeric(response))
                showCountdownDialog(activity, response);
            else
                showAlert(activity, activity.getString(R.string.error_server));
        }
        catch (Exception exception) { exception.getMessage(); }
    }

    /**
     * Same dialog as showAlert, except that the OK button calls the listener supplied by the
     * caller.
     */
    public void showConfirm(Context context, String message, DialogInterface.OnClickListener positiveListener)
    {
        try
        {
            AlertDialogHelper alertDialog = new AlertDialogHelper(context,
                    "" ,
                    message,
                    context.getString(R.string.ok),
                    "",
                    positiveListener, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) { }
                    });

            alertDialog.show();

        }
        catch (Exception exception) { exception.getMessage(); }
    }

    /**
     * Concatenates the elements with no separator, so ["ab", "c"] gives "abc". A null list makes
     * the loop throw and returns "". A null element is appended as the text "null".
     */
    public String joinStrings(ArrayList<String> elements)
    {
        String result = "";

        try
        {
            StringBuilder builder = new StringBuilder();

            for (String element : elements)
                builder.append(element);

            result = builder.toString();
        }
        catch (Exception exception)
        {
            exception.getMessage();
        }

        return result;
    }

    /**
     * isEnd starts the target as the root of a new, cleared task. isClearTop finishes the current
     * activity and reuses an existing instance of the target on the back stack. The context must
     * be an Activity for the finish and transition calls; any failure is swallowed.
     */
    public void launchActivity(Context context, Class<?> cls, HashMap<String, String> map, boolean isEnd, boolean isClearTop)
    {
        try
        {
            Intent intent = new Intent(context, cls);

            if(isEnd)
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            if(isClearTop)
            {
                // setFlags replaces every flag set so far. With both isEnd and isClearTop true,
                // only CLEAR_TOP and SINGLE_TOP remain, which is the case restartApp uses.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                ((Activity)context).finish();
            }

            if(map != null) intent.putExtra("map", map);

            // The fade transition has to follow startActivity, because overridePendingTransition
            // applies to the transition just requested.
            context.startActivity(intent);

            // Apply activity transition
            ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
        catch (Exception exception) { exception.getMessage(); }
    }

    public void openActivity(Context context, Class<?> cls, HashMap<String, String> map)
    {
        launchActivity(context, cls, map, false, false);
    }


    /**
     * Requests the restarted screen and then ends this process at once. System.exit runs only if
     * killProcess returns.
     */
    public void restartApp(Context context, Class<?> cls)
    {
        try
        {
            launchActivity(context, cls, null, true, true);

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        }
        catch (Exception exception) { exception.getMessage(); }
    }


    /**
     * The session is cleared before navigation, so the next screen sees no stored "info" or "pin".
     */
    public void logout(Context context, Class<?> cls)
    {
        // Clear saved session in local storage.
        clearSession(context);

        openActivity(context, cls, null);
        finishWithFade(context);
    }

    /**
     * overridePendingTransition is called right after finish so that the closing animation is a
     * fade.
     */
    public void finishWithFade(Context context)
    {
        try
        {
            ((Activity)context).finish();

            ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        catch (Exception ignored) { }
    }

    /**
     * Returns true for any text Double.parseDouble accepts, including "1e3", " 5 " and "NaN". Null
     * or non-numeric text returns false.
     */
    public boolean isNumeric(String text)
    {
        try
        {
            double d = Double.parseDouble(text);
        }
        catch(Exception exception)
        {
            return false;
        }

        return true;
    }

    /**
     * Uses the system display density, not the context's, and truncates the result: at density
     * 2.75, 10 dp gives 27 px.
     */
    public int dpToPx(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Takes the smaller screen side, minus 200 dp for device_type 1 or 2 or 60 dp otherwise, and
     * scales 415 by that size over 660. At density 3 with a 1080 px smaller side on another device
     * type, max is 900 and the height is 415 × 900 / 660 = 565. Any failure returns 0.
     */
    public int getBannerHeight(Context context)
    {
        int height = 0;

        try
        {
            int orientation = context.getResources().getInteger(R.integer.device_type);

            int max;

            if(orientation == 1 || orientation == 2)
                max = getScreenExtent(0, context) - dpToPx(200);
            else
                max = getScreenExtent(0, context) - dpToPx(60);

            height = scaleValue(415, max, 660);

        }
        catch (Exception exception) { height = 0; }

        return height;
    }

    /**
     * Same margin rule as getBannerHeight, scaling 260 over 512. With max 900 this gives 457.
     */
    public int getTileHeight(Context context)
    {
        int height = 0;

        try
        {
            int orientation = context.getResources().getInteger(R.integer.device_type);

            int max;

            if(orientation == 1 || orientation == 2)
                max = getScreenExtent(0, context) - dpToPx(200);
            else
                max = getScreenExtent(0, context) - dpToPx(60);

            height = scaleValue(260, max, 512);

        }
        catch (Exception exception) { height = 0; }

        return height;
    }

    /**
     * Same margin rule as getBannerHeight, scaling 272 over 512. With max 900 this gives 478.
     */
    public int getPanelHeight(Context context)
    {
        int panelHeight = 0;

        try
        {
            int orientation = context.getResources().getInteger(R.integer.device_type);

            int max;

            if(orientation == 1 || orientation == 2)
                max = getScreenExtent(0, context) - dpToPx(200);
            else
                max = getScreenExtent(0, context) - dpToPx(60);

            panelHeight = scaleValue(272, max, 512);

        }
        catch (Exception exception) { panelHeight = 0; }

        return panelHeight;
    }

    /**
     * Returns the width in the current orientation, or 0 on failure. getScreenExtent pairs it with
     * the height to get a side that does not depend on orientation.
     */
    public int getScreenWidth(Context context)
    {
        int width = 0;

        try
        {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            width = displayMetrics.widthPixels;

        }
        catch (Exception exception) { width = 0; }

        return width;
    }

    // Orientation 0 gives the smaller screen side, any other value the larger one.
    public int getScreenExtent(int orientation, Context context)
    {
        int extent = 0;

        try
        {
            if(orientation == 0)
            {
                int width = getScreenWidth(context);

                int height = 0;

                try
                {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                    height = displayMetrics.heightPixels;

                } catch (Exception exception) { height = 0; }

                // If reading the height fails, height is 0 and the smaller side also comes out as
                // 0.
                if(width < height) extent = width;
                else extent = height;
            }
            else
            {
                int width = getScreenWidth(context);

                int height = 0;

                try
                {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                    height = displayMetrics.heightPixels;

                }
                catch (Exception exception) { height = 0; }

                if(width > height) extent = width;
                else extent = height;
            }
        }
        catch (Exception exception) { extent = 0; }

        return extent;
    }

    /**
     * Scales 130 by the smaller screen side over 320 and subtracts difference only when
     * device_type is 2. For a 1080 px side this gives 438, and 388 with a difference of 50. Any
     * failure returns 0.
     */
    public int getPopupWidth(Context context, int difference)
    {
        int minWidth = 0;

        try
        {
            int screenWidth = getScreenExtent(0, context);

            minWidth = scaleValue(130, screenWidth, 320);

            int orientation = context.getResources().getInteger(R.integer.device_type);

            if(orientation == 1) minWidth = minWidth;
            else if(orientation == 2) minWidth = minWidth - difference;
            else minWidth = minWidth;
        }
        catch (Exception exception) { minWidth = 0; }

        return minWidth;
    }

    /**
     * Same base as getBannerHeight, plus an extra 190 dp for device_type 1 or 2 and 50 dp
     * otherwise. At density 3 with max 900 on another device type, the height is 565 + 150 = 715.
     */
    public int getCarouselHeight(Context context)
    {
        int carouselHeight = 0;

        try
        {
            int max;

            int orientation = context.getResources().getInteger(R.integer.device_type);

            int offset;

            if(orientation == 1)
            {
                offset = 190;

                max = getScreenExtent(0, context) - getInstance().dpToPx(200);
            }
            else if(orientation == 2)
            {
                offset = 190;

                max = getScreenExtent(0, context) - getInstance().dpToPx(200);
            }
            else
            {
                offset = 50;

                max = getScreenExtent(0, context) - getInstance().dpToPx(60);
            }

            carouselHeight = scaleValue(415, max, 660) + dpToPx(offset);

        }
        catch (Exception exception) { carouselHeight = 0; }

        return carouselHeight;
    }

    /**
     * Divides the same margin-reduced smaller side used by the size helpers by 2.5 and truncates,
     * so 900 gives 360. Any failure returns 0.
     */
    public int getCenterOffset(Context context)
    {
        int offset = 0;

        try
        {
            int orientation = context.getResources().getInteger(R.integer.device_type);

            int dpOffset;

            if(orientation == 1 || orientation == 2)
                dpOffset = getScreenExtent(0, context) - dpToPx(200);
            else
                dpOffset = getScreenExtent(0, context) - dpToPx(60);

            offset = (int) (((double)dpOffset) / 2.5);
        }
        catch (Exception exception) { offset = 0; }

        return offset;
    }

    /**
     * Tries the telephony device id first. That call may throw without the phone-state permission,
     * and the exception is caught.
     */
    @SuppressLint("MissingPermission")
    public String getDeviceId(Context context)
    {
        String deviceId = null;

        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        if(telephonyManager != null)
        {
            try { deviceId = telephonyManager.getDeviceId(); }
            catch (Exception exception) { deviceId = null;  }
        }

        // Falls back to the secure settings "android_id" value whenever the telephony id is null
        // or empty.
        if(deviceId == null || deviceId.length() == 0)
        {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    "android_id");
        }

        return deviceId;
    }

    /**
     * Low, medium and high densities return AppState.strings[90]. The TV density, xhigh and above,
     * and any unlisted value such as an intermediate density return AppState.strings[164].
     */
    public String getDensityBucket(Context context)
    {
        String DENSITY_BUCKET;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        switch (metrics.densityDpi)
        {
            case DisplayMetrics.DENSITY_LOW:
                DENSITY_BUCKET = AppState.strings[90];
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                DENSITY_BUCKET = AppState.strings[90];
                break;

            case DisplayMetrics.DENSITY_TV:
                DENSITY_BUCKET = AppState.strings[164];
                break;

            case DisplayMetrics.DENSITY_HIGH:
                DENSITY_BUCKET = AppState.strings[90];
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                DENSITY_BUCKET = AppState.strings[164];
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                DENSITY_BUCKET = AppState.strings[164];
                break;

            case DisplayMetrics.DENSITY_XXXHIGH:
                DENSITY_BUCKET = AppState.strings[164];
                break;

            default:
                DENSITY_BUCKET = AppState.strings[164];
                break;
        }

        return DENSITY_BUCKET;
    }

    /**
     * Computes component × xNew / xOld in double and truncates toward zero, so scaleValue(130,
     * 1080, 320) is 438. A zero xOld gives an infinite quotient, which the int cast turns into
     * Integer.MAX_VALUE, or into 0 when component is also 0.
     */
    public int scaleValue(int component, int xNew, int xOld)
    {
        return (int) (component * (((double)xNew) / xOld));
    }

    /**
     * A zero-length animation from alpha to alpha, kept with setFillAfter, changes only how the
     * view is drawn. The view's own alpha property is left unchanged.
     */
    public void setViewAlpha(View view, float alpha)
    {
        try
        {
            AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);

            alphaUp.setDuration(0);

            // Keep the alpha after the animation ends
            alphaUp.setFillAfter(true);

            view.startAnimation(alphaUp);
        }
        catch(Exception ignored) { }
    }

    /**
     * Replaces any touch listener already on the view. It dims the view to half opacity on press
     * and restores full opacity on release or cancel.
     */
    public void addPressEffect(final View target)
    {
        try
        {
            target.setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)
                {
                    int action = event.getAction();

                    switch (action)
                    {
                        case  MotionEvent.ACTION_DOWN:
                            // User touch the Screen
                            setViewAlpha(target, .5f);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setViewAlpha(target, 1f);
                            break;
                        default:
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs and click listeners still fire.
                    return false;
                }
            });
        }
        catch(Exception ignored) { }
    }

    public  int getTimestamp()
    {
        Date date = new Date();

        // Day, hour, minute and second as a number.
        SimpleDateFormat formatter = new SimpleDateFormat("ddHHmmss", Locale.US);

        String dateTime = formatter.format(date);

        // A moment on day 9 at 08:05:30 formats as "09080530" and parses to 9080530. The largest
        // value, 31235959, fits in an int. The number repeats every month.
        return Integer.parseInt(dateTime);
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as not
     * connected.
     */
    public boolean isNetworkConnected(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Both strings are read as yyyyMMdd from their first eight characters. The result is true when
     * the date in date is not after now and now is not after the date in dateRange. Strings that
     * are too short or not numeric throw, which returns false.
     */
    public boolean isDateInRange(String date, String dateRange)
    {
        try
        {
            int syear = Integer.parseInt(dateRange.substring(0, 4));
            int smonth = Integer.parseInt(dateRange.substring(4, 6));
            int sday = Integer.parseInt(dateRange.substring(6, 8));

            int eyear = Integer.parseInt(date.substring(0, 4));
            int emonth = Integer.parseInt(date.substring(4, 6));
            int eday = Integer.parseInt(date.substring(6, 8));

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

            Calendar start = Calendar.getInstance(TimeZone.getDefault());

            start.set(syear, smonth -1, sday);

            Calendar end = Calendar.getInstance(TimeZone.getDefault());

            end.set(eyear, emonth -1, eday);

            // Calendar.compareTo compares instants and gives -1, 0 or 1. Each bound therefore
            // accepts equal or earlier values only.
            int startCompare = end.compareTo(calendar);
            int endCompare = calendar.compareTo(start);

            return (startCompare == 0 || startCompare == -1) &&
                    (endCompare == 0 || endCompare == -1);
        }
        catch (Exception exception) { return false; }
    }

    /**
     * Encodes the text as a QR code at the requested size and copies the matrix to an RGB_565
     * bitmap pixel by pixel, so 300 × 300 means 90000 setPixel calls. Set cells use the black
     * color resource and the rest are white. Any failure returns null.
     */
    public Bitmap createQrCode(Context context, String text, int width, int height)
    {
        Bitmap bitmapResult = null;

        try
        {
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, BarcodeFormat.QR_CODE, width, height, null);

            bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for( int x = 0; x < width; x++)
            {
                for( int y = 0; y < height; y++)
                {
                    bitmapResult.setPixel(x, y, bitMatrix.get(x, y) ?
                            context.getResources().getColor(R.color.black) : Color.WHITE);
                }
            }

        }
        catch (Exception exception) { bitmapResult = null; }

        return bitmapResult;
    }

    /**
     * Reads the "_data" column of the first row. It falls back to uri.getPath() when the query
     * gives no cursor, no row or no such column, and closes the cursor in every case.
     */
    public String getPathFromUri(Context context, Uri uri)
    {
        if (uri == null)
            return null;

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        String path;

        if (cursor == null)
            path = uri.getPath();
        else
        {
            try
            {
                int column = cursor.getColumnIndex("_data");

                path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : uri.getPath();
            }
            finally { cursor.close(); }
        }

        return path;
    }

    public Uri saveBitmapToUri(Context context, Bitmap bitmap)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Inserts the bitmap into the media store under the title "Title". A null path from the
        // insert returns a null Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, "Title", null);

        return path == null ? null : Uri.parse(path);
    }

    /**
     * Below API 23, or with a null context or permissions array, this returns true without
     * checking anything. It also returns true for an empty array. Otherwise the first permission
     * not granted returns false.
     */
    public boolean hasPermissions(Context context, String... permissions)
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                && permissions != null)
        {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both entries are overwritten with an encrypted empty string instead of being deleted, so
     * their files still exist afterwards.
     */
    public void clearSession(Context context)
    {
        // Clear saved info and pin in local storage.
        writeEncryptedFile(context, "info", "");
        writeEncryptedFile(context, "pin", "");

        // Sign out of facebook session.
        LoginManager.getInstance().logOut();

        // Deletes the Firebase instance id on an AsyncTask background thread. clearSession returns
        // before that deletion finishes, and any failure in it is swallowed.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                try
                {
                    FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();

                    // Firebase instance id calls must not run on the main thread.
                    if (Looper.getMainLooper() == Looper.myLooper())
                        throw new IOException("MAIN_THREAD");

                    firebaseInstanceId.deleteInstanceId();
                }
                catch (Exception exception)
                {
                    exception.getMessage();
                }

                return null;
            }

        }.execute();
    }


    /**
     * Replaces the entry at position in the shared cart. An index past the end pads the array with
     * nulls up to that index. A negative index throws, the exception is swallowed and the cart is
     * left unchanged.
     */
    public void setCartItem(Context context, JSONObject jsonObject, int position)
    {
        try
        {
            // getCart returns AppState.cart itself when it exists, so the put changes it in place.
            // Assigning it back matters only when the cart was null.
            JSONArray jsonArray = getCart();

            jsonArray.put(position, jsonObject);

            AppState.cart = jsonArray;
        }
        catch (Exception exception)
        { exception.getMessage(); }
    }


    /**
     * Inserts the new item after the one at position, not before it: with [A, B, C] and position 1
     * the result is [A, B, new, C]. A position outside the array, or an empty cart, leaves the
     * item out and the cart unchanged.
     */
    public void insertCartItem(Context context, int position, JSONObject jsonObject)
    {
        try
        {
            JSONArray currentArray = getCart();

            JSONArray finalCartArray = new JSONArray();

            for(int iterator=0; iterator<currentArray.length(); iterator++)
            {
                if(position == iterator)
                {
                    JSONObject item = currentArray.getJSONObject(iterator);
                    finalCartArray.put(item);
                    finalCartArray.put(jsonObject);
                }
                else
                {
                    JSONObject item = currentArray.getJSONObject(iterator);
                    finalCartArray.put(item);
                }
            }

            AppState.cart = finalCartArray;
        }
        catch(Exception exception)
        { exception.getMessage(); }
    }

    /**
     * Copies the cart into a list, removes the entry by index and stores a new array. An
     * out-of-range index throws, the exception is swallowed and the cart stays as it was.
     */
    public void removeCartItem(Context context, int position)
    {
        try
        {
            JSONArray currentArray = getCart();

            ArrayList<Object> cartArrayList = new ArrayList<>();

            for(int iterator=0; iterator<currentArray.length(); iterator++)
                cartArrayList.add(currentArray.getJSONObject(iterator));

            cartArrayList.remove(position);

            JSONArray finalCartArray = new JSONArray(cartArrayList);

            AppState.cart = finalCartArray;
        }
        catch(Exception exception)
        { exception.getMessage(); }
    }


    /**
     * Counts the cart entries with the same product code and size code, plus one for the item
     * being added, and compares that count with the stock quantity for that size. With two in the
     * cart and a quantity of "3", the count is 3, so the item is added; a third copy would make it
     * 4 and show out of stock.
     */
    public void addToCart(Context context, JSONObject jsonObject, boolean showAlert)
    {
        try
        {
            JSONObject size = jsonObject.getJSONObject("size")
                    .getJSONObject("item");

            String sizeCode = size.getString("code");

            String productCode = jsonObject.getString("code");

            int currentSelection = 1;

            if(AppState.cart != null)
            {
                for(int index=0; index<AppState.cart.length(); index++)
                {
                    JSONObject itemCart = AppState.cart.getJSONObject(index);

                    String cartItemCode = itemCart.getString("code");

                    if(productCode.equals(cartItemCode) && sizeCode.equals(itemCart.getJSONObject("size")
                            .getJSONObject("item").getString("code")))
                        currentSelection = currentSelection + 1;
                }
            }

            // If the stock has no entry with this size code, quantity stays 0 and any addition is
            // refused.
            int quantity = 0;

            JSONObject getProduct = AppState.zoneStock.getJSONObject(productCode);
            JSONArray sizeArray = getProduct.getJSONArray("size");

            for(int count=0; count<sizeArray.length(); count++)
            {
                JSONObject sizeObject = sizeArray.getJSONObject(count);
                String sizeItemCode = sizeObject.getString("code");

                if(sizeCode.equals(sizeItemCode))
                    quantity = Integer.parseInt(sizeObject.getString("qty"));
            }

            if(currentSelection > quantity)
                getInstance().showAlert(context, context.getString(R.string.out_of_stock));
            else
            {
                JSONArray cart = getCart();

                cart.put(jsonObject);

                AppState.cart = cart;

                if(showAlert) getInstance().showAlert(context, context.getString(R.string.success));
            }
        }
        catch (Exception exception)
        {
            // Any failure, such as a missing key, an unknown product in AppState.zoneStock or a
            // null stock object, is reported as out of stock.
            getInstance().showAlert(context, context.getString(R.string.out_of_stock));
            exception.getMessage();
        }
    }

    /**
     * When no cart exists yet, this returns a new empty array without storing it. Callers have to
     * assign their result back to AppState.cart, as the other cart methods do.
     */
    public JSONArray getCart()
    {
        JSONArray jsonArray;

        try
        {
            jsonArray = AppState.cart;

            if(jsonArray == null) jsonArray = new JSONArray();
        }
        catch (Exception exception)
        {
            jsonArray = new JSONArray();

            exception.getMessage();
        }

        return jsonArray;
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array, and false only
     * when both parses fail.
     */
    public boolean isJsonValid(String value)
    {
        try
        {
            new JSONObject(value);
        }
        catch (JSONException exception)
        {
            // Not an object; valid only if it parses to an array.
            try
            {
                new JSONArray(value);
            }
            catch (JSONException exception2)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Shows an int array as "[1, 2]" and a nested Bundle through a recursive call, so one key a =
     * 1 and one key b = {1, 2} give "Bundle[a=1, b=[1, 2]]". A null bundle gives "Bundle[null]".
     */
    public String bundleToString(Bundle bundle)
    {
        StringBuilder builder = new StringBuilder("Bundle[");

        if (bundle == null)
            builder.append("null");
        else
        {
            boolean first = true;

            // Keys appear in the order of the bundle's key set, which is not sorted.
            for (String key : bundle.keySet())
            {
                if (!first)
                    builder.append(", ");

                builder.append(key).append('=');

                Object value = bundle.get(key);

                if (value instanceof int[])
                    builder.append(Arrays.toString((int[]) value));
                else if (value instanceof byte[])
                    builder.append(Arrays.toString((byte[]) value));
                else if (value instanceof boolean[])
                    builder.append(Arrays.toString((boolean[]) value));
                else if (value instanceof short[])
                    builder.append(Arrays.toString((short[]) value));
                else if (value instanceof long[])
                    builder.append(Arrays.toString((long[]) value));
                else if (value instanceof float[])
                    builder.append(Arrays.toString((float[]) value));
                else if (value instanceof double[])
                    builder.append(Arrays.toString((double[]) value));
                else if (value instanceof String[])
                    builder.append(Arrays.toString((String[]) value));
                else if (value instanceof CharSequence[])
                    builder.append(Arrays.toString((CharSequence[]) value));
                else if (value instanceof Parcelable[])
                    builder.append(Arrays.toString((Parcelable[]) value));
                else if (value instanceof Bundle)
                    builder.append(bundleToString((Bundle) value));
                else
                    builder.append(value);

                first = false;
            }
        }

        builder.append("]");

        return builder.toString();
    }
}
