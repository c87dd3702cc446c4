/*
 * A sign-up screen that collects first and last name, email, a password typed twice, an optional
 * profile photo and a terms check, then registers through the server. When a photo is held (picked
 * and cropped, or loaded from a URL passed in the intent extras), the create button starts
 * AccountUploadTask. It posts the scaled image as multipart and, on a JSON reply, hands the
 * returned photo URL to submitRegistration. Without a photo, submitRegistration runs at once with
 * an empty URL. photoBitmap and photoPath are shared: onActivityResult and loadProfilePhoto fill
 * them and the upload reads them. A reply of "0" to registration opens ActivityVerifyAccount with
 * the entered values.
 */
package com.ralnevo.brown;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.my.MyNetworkRequest;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.ImageUtils;
import app.helper.ProgressMultipartEntity;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ActivityCreateAccount extends ActivityController {

    /**
     * Read and trimmed only when the create button is tapped; the first three may be prefilled
     * from the intent extras in onCreate.
     */
    EditText firstNameField, lastNameField, emailField, passwordField, confirmPasswordField;
    /**
     * Starts true, so the first tap on the check row shows the unchecked icon and disables create;
     * that listener flips the flag and the button state together.
     */
    boolean termsAccepted = true;
    /**
     * Shows the cropped photo from onActivityResult and receives the image that loadProfilePhoto
     * fetches.
     */
    private ImageView photoView;

    /**
     * File path of the photo to upload. The crop result and loadProfilePhoto set it, and the
     * create button needs it non-null, together with photoBitmap, to start an upload.
     */
    String photoPath;
    /**
     * Source of the uploaded bytes: uploadPhoto scales this bitmap, not the file at photoPath.
     */
    Bitmap photoBitmap;

    /**
     * The same map is reused as the extras for ActivityVerifyAccount; submitRegistration creates
     * it when no extras came in.
     */
    private HashMap<String, String> intentExtras; //bundle value from if any.
    /**
     * Both are replaced on each uploadPhoto call, and the finally block there shuts the client's
     * connection manager down.
     */
    private HttpClient httpClient;
    private HttpPost httpPost;

    /**
     * Read from the extras only to prefill the fields; the text "null" is treated like a missing
     * value.
     */
    private String firstNameValue, lastNameValue, emailValue;
    /**
     * Set from the extras. When present and not "null", it locks the photo card and is the image
     * loadProfilePhoto fetches.
     */
    public String photoUrl;

    /**
     * The latest upload task. A new tap on create cancels the previous one before replacing it,
     * and reportProgress goes through this field.
     */
    AccountUploadTask uploadTask;

    /**
     * Carries the form values across the photo upload so that registration can follow it with the
     * same input. Results reach the UI through runOnUiThread inside uploadPhoto rather than
     * through onPostExecute.
     */
    final class AccountUploadTask extends AsyncTask<Object, Integer, String> {

        private String email, firstName, lastName, password;

        public AccountUploadTask(String firstName, String lastName, String email, String password) {
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.password = password;
        }

        /**
         * Ignores its arguments. uploadPhoto returns "" on every path, so the task result is an
         * empty string.
         */
        @Override
        protected final String doInBackground(Object... dataObj) {

            return "" + uploadPhoto();
        }

        /**
         * Builds one multipart POST with the email, the device id, the photo name and, when a file
         * path is held, the scaled image. It then sends the request on the task's thread and
         * handles the reply on the UI thread. A JSON reply leads into submitRegistration; status
         * codes other than 200 register with an empty photo URL; an exception shows
         * cannot_connect.
         */
        private String uploadPhoto() {

            try {

                File imageFile = null;
                String photoName = "";

                // With a null or empty path no file is used: the photo name is sent empty and the
                // image part is left out.
                if (photoPath != null && photoPath.length() > 0) {
                    imageFile = new File(photoPath);
                    photoName = imageFile.getName();
                }

                httpClient = new DefaultHttpClient();
                // The endpoint is three AppState.strings entries joined together; the first two
                // are the same prefix every request in this class uses.
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[36];
                httpPost = new HttpPost(url);

                // The listener passes on the value ProgressMultipartEntity reports; the cast to
                // int keeps only the low 32 bits, so values past Integer.MAX_VALUE wrap.
                ProgressMultipartEntity multipartEntity = new ProgressMultipartEntity(new ProgressMultipartEntity.ProgressListener() {
                    public final void onProgress(long l) {
                        reportProgress((int) l);
                    }
                });

                byte[] photoBytes = null;

                if (imageFile != null) {

                    // The test ignores case, so ".PNG" counts as PNG. Any other ending, such as
                    // the crop output cropped.jpg, is sent as JPEG.
                    boolean isPng = imageFile.getPath().toLowerCase().endsWith(".png");

                    // Scaled to exactly 120 by 120 with no filtering. A square crop keeps its
                    // proportions; a 400 by 300 image loaded from a URL would be stretched to fit.
                    Bitmap bitmap = Bitmap.createScaledBitmap(photoBitmap, 120, 120, false);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    // PNG compression is lossless, so 100 has no size effect there; JPEG uses
                    // quality 45.
                    int quality = isPng ? 100 : 45;
                    bitmap.compress(format, quality, bos);
                    photoBytes = bos.toByteArray();
                }

                // The names and the password are not part of this request; they stay in the task
                // and go to submitRegistration afterwards.
                multipartEntity.addPart(AppState.strings[18], new StringBody(email));
                multipartEntity.addPart(AppState.strings[19], new StringBody(AppUtils.getInstance().getDeviceId(ActivityCreateAccount.this)));
                multipartEntity.addPart(AppState.strings[37], new StringBody(photoName)); //photo name
                if (photoBytes != null) {
                    // The file name given to the body is the whole path, while the separate
                    // photo-name part carries only the last segment.
                    multipartEntity.addPart(AppState.strings[27], new ByteArrayBody(photoBytes, imageFile.getPath()));
                }

                httpPost.setEntity(multipartEntity);
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();

                //Check respond status code
                int statusCode = response.getStatusLine().getStatusCode();

                // Only a 200 reply is read. Any other status skips the body and falls through to a
                // registration without photo URL.
                if (statusCode == 200) {
                    // The body is read into a string here, on the background thread, so the
                    // finally block can shut the connection down before the UI runnable uses it.
                    final String body = EntityUtils.toString(entity);

                    // Alerts, hideProgress and the Volley request are started from the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                String url = "";

                                boolean callSubmit = false;

                                // JSON is tested first, so any body that parses as JSON counts as
                                // success even if it begins with "-1".
                                if (body != null && body.length() > 0) {
                                    if (AppUtils.getInstance().isJsonValid(body)) {
                                        JSONObject jsonResp = new JSONObject(body);
                                        // The photo URL comes back under the same key used for the
                                        // image part, and it is read as text. A missing key
                                        // gives whatever text get returns for it.
                                        url = "" + jsonResp.get(AppState.strings[27]);

                                        callSubmit = true;
                                    } else if (body.startsWith("-1")) {

                                        if (body.contains(",")) {

                                            String[] parts = body.split(",", -1);
                                            String errStr = parts[1];

                                            String error = String.format(Locale.getDefault(), getString(R.string.error_went_wrong), errStr);
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, error);
                                        } else {
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                            hideProgress();
                                        }

                                    } else if (body.equals("-4")) {
                                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.invalid_email));
                                    } else if (body.equals("-5")) {
                                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.image_not_supported));
                                    } else if (body.equals("-1") || body.equals("-2") || body.equals("-3") || body.equals("-6")) {
                                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                    } else {
                                        // Any other non-empty body goes to readEncryptedFile, and
                                        // no alert is shown for it.
                                        AppUtils.getInstance().readEncryptedFile(ActivityCreateAccount.this, body);
                                    }
                                } else {
                                    AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                }

                                // The JSON branch is the only one that sets callSubmit. There the
                                // loader stays up for the registration request, which hides it in
                                // its own listeners.
                                if (callSubmit) {
                                    submitRegistration(firstName, lastName, email, password, url);
                                } else {
                                    hideProgress();
                                }

                            } catch (Exception ex) {
                                // An exception in this handler, such as a JSON parse error, ends
                                // it with no alert and no hideProgress.
                                new StringBuilder().append(ex.getMessage());
                            }
                        }
                    });

                } else {
                    // Passes this.password, the field this task was built with, which is the same
                    // value as password.
                    submitRegistration(firstName, lastName, email, this.password, "");
                }

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
                // A failed upload, such as no connection, ends the flow as registration's own
                // network error does.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.cannot_connect));
                    }
                });
            } finally {
                // Runs after success, failure and the posted runnable alike; the reply body is
                // already a string by this point.
                if (httpClient != null) httpClient.getConnectionManager().shutdown();
            }

            return "";
        }

        /**
         * Receives values posted through the task and passes them on unchanged.
         */
        @Override
        protected final void onProgressUpdate(Integer... progress) {
            updateProgress(progress);
        }

        private void updateProgress(Integer... progress) {
            // Calls the base AsyncTask implementation directly on whatever thread called
            // updateProgress.
            super.onProgressUpdate(progress);
        }

        /**
         * Called from the multipart listener on the upload thread. It forwards to the task held in
         * uploadTask, which is a newer one if create was tapped again.
         */
        public final void reportProgress(long progress) {
            if (uploadTask != null) {
                uploadTask.updateProgress((int) progress);
            }
        }
    }

    /**
     * Posts the registration form through Volley and maps the string reply to an alert or to the
     * verify screen. Both listeners call hideProgress first, so a reply or a network error closes
     * the loader that the create button or the upload left open. photoUrl is an empty string when
     * no upload happened or it failed.
     */
    final void submitRegistration(final String firstName, final String lastName, final String email, final String password, final String photoUrl) {

        try {
            // Empty tag for the request queue.
            String tag_json_obj = "";
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[16];

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String resp) {

                            hideProgress();

                            // A null or empty reply ends silently after the loader is hidden.
                            if (resp != null) {

                                try {

                                    if (resp.length() > 0) {

                                        // "0" is the success reply. The five values entered, with
                                        // the uploaded photo URL, go to ActivityVerifyAccount
                                        // under the same keys onCreate reads.
                                        if (resp.equals("0")) {

                                            // Any extras this screen received stay in the map, and
                                            // these five keys overwrite theirs.
                                            if (intentExtras == null) {
                                                intentExtras = new HashMap<>();
                                            }

                                            intentExtras.put(AppState.strings[21], firstName);
                                            intentExtras.put(AppState.strings[22], lastName);
                                            intentExtras.put(AppState.strings[18], email);
                                            intentExtras.put(AppState.strings[23], password);
                                            intentExtras.put(AppState.strings[27], photoUrl);

                                            AppUtils.getInstance().openActivity(ActivityCreateAccount.this, ActivityVerifyAccount.class, intentExtras);
                                        } else if (resp.startsWith("-1,")) {

                                            String err = resp.split(",", -1)[1];
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, String.format(Locale.getDefault(), getString(R.string.error_went_wrong), err));
                                        } else if (resp.equals("-4")) {
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.not_available_email));
                                        } else if (resp.equals("-6")) {
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.email_send_failed));
                                        } else if (resp.equals("-1") || resp.equals("-2") || resp.equals("-3") || resp.equals("-5")) {
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                        } else {
                                            // Replies outside the codes above are passed to
                                            // readEncryptedFile with no alert.
                                            AppUtils.getInstance().readEncryptedFile(ActivityCreateAccount.this, resp);
                                        }
                                    }
                                } catch (Exception ex) {
                                    new StringBuilder().append(ex.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    hideProgress();

                    AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.cannot_connect));
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put(AppState.strings[18], email);
                    params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(ActivityCreateAccount.this));
                    params.put(AppState.strings[20], "1");

                    return params;
                }
            };

            // A 0 ms initial timeout, one retry and a backoff multiplier of 1.0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(stringRequest, tag_json_obj);

        } catch (Exception ex) {
            new StringBuilder().append(ex.getMessage());
        }
    }

    /**
     * Fetches the photo from an extras URL into photoView and, once a bitmap arrives, keeps it as
     * the upload source. onCreate calls it when write storage permission is already held, and
     * onRequestPermissionsResult calls it once that permission is granted, since the bitmap is
     * saved to storage.
     */
    private void loadProfilePhoto() {

        if (photoUrl != null && !photoUrl.equals("null")) {
            MyImageLoader.getInstance().setImage(photoView, photoUrl, null, 0, 0, -1, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {

                    Bitmap bitmap = imageContainer.getBitmap();

                    // A null bitmap is skipped and the photo state stays as it was.
                    if (bitmap != null) {

                        //To temp store from url loading

                        photoBitmap = bitmap;
                        // The bitmap is written through saveBitmapToUri and resolved back to a
                        // path, so uploadPhoto gets a non-empty path and file name. The bytes sent
                        // still come from photoBitmap.
                        photoPath = AppUtils.getInstance().getPathFromUri(ActivityCreateAccount.this, AppUtils.getInstance().saveBitmapToUri(ActivityCreateAccount.this, bitmap));

                    }
                }

                // A failed load leaves photoBitmap and photoPath unset, so create registers
                // without an upload.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11 is the picker request from the photo card and from permission code 1.
        // Crop.REQUEST_CROP is the crop request sent below. A cancelled pick or crop leaves the
        // earlier photo state as it was.
        if (resultCode == RESULT_OK && requestCode == 11) {

            try {
                // photoBitmap keeps the picked image until the crop result replaces it, with
                // photoPath and the preview, so the upload scales the cropped square.
                photoBitmap = ImageUtils.decodeCameraResult(ActivityCreateAccount.this, resultCode, data);

                // The decoded pick is saved again to get a Uri for the cropper to read.
                Uri uri = AppUtils.getInstance().saveBitmapToUri(this, photoBitmap);

                try {

                    // The crop always writes to the same file in the cache directory, so each crop
                    // replaces the last one. The ".jpg" ending makes uploadPhoto send it as JPEG
                    // at quality 45. asSquare keeps the later 120 by 120 scaling undistorted.
                    Intent cropIntent = Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped.jpg"))).asSquare().getIntent(ActivityCreateAccount.this);
                    startActivityForResult(cropIntent, Crop.REQUEST_CROP);

                } catch (Exception ignored) {
                }

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            return;
        } else if (resultCode == RESULT_OK && requestCode == Crop.REQUEST_CROP) {

            if (resultCode == RESULT_OK) {

                try {

                    Intent cropIntent = data;
                    Uri uri = Crop.getOutput(cropIntent);

                    // photoPath is updated from the crop output before the bitmap is read, so a
                    // null bitmap still leaves the new path with the older bitmap and preview.
                    photoPath = AppUtils.getInstance().getPathFromUri(ActivityCreateAccount.this, uri);

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    if(bitmap != null){
                        photoBitmap = bitmap;
                        photoView.setImageBitmap(bitmap);
                    }
                } catch (Exception ex) {
                    new StringBuilder().append(ex.getMessage());
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is stored in AppState before any view setup.
        AppState.createAccountActivity = ActivityCreateAccount.this;

        setContentView(R.layout.activity_create_account);

        try {

            // Extras may prefill the names and the email and fix the photo URL. Any extras map
            // also moves focus to the password field.
            intentExtras = AppUtils.getInstance().getMapExtra(getIntent());

            if (intentExtras != null) {

                // These keys match the ones submitRegistration writes for ActivityVerifyAccount.
                firstNameValue = intentExtras.get(AppState.strings[21]);
                lastNameValue = intentExtras.get(AppState.strings[22]);
                emailValue = intentExtras.get(AppState.strings[18]);
                photoUrl = intentExtras.get(AppState.strings[27]);
            }
        } catch (Exception ex) {
            new StringBuilder().append(ex.getMessage());
        }

        try {
            try {

                final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_header);
                ViewGroup.LayoutParams linearLayoutParams = linearLayout.getLayoutParams();
                // The header height is set from getPopupWidth applied to 120 dp in pixels, written
                // into the existing layout params object.
                linearLayoutParams.height = AppUtils.getInstance().getPopupWidth(ActivityCreateAccount.this, AppUtils.getInstance().dpToPx(120));

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {

                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_xx_brown));

                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    // An empty title leaves only the back arrow in the toolbar.
                    actionBar.setTitle("");
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                }

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {

                firstNameField = (EditText) findViewById(R.id.txt_first_name);

                // The text "null" is skipped, as in the other extras checks, so the field is not
                // filled with that word.
                if (firstNameValue != null && !firstNameValue.equals("null")) {
                    firstNameField.setText(firstNameValue);
                }

                lastNameField = (EditText) findViewById(R.id.txt_last_name);

                if (lastNameValue != null && !lastNameValue.equals("null")) {
                    lastNameField.setText(lastNameValue);
                }

                emailField = (EditText) findViewById(R.id.txt_email);

                if (emailValue != null && !emailValue.equals("null")) {
                    emailField.setText(emailValue);
                }

                passwordField = (EditText) findViewById(R.id.txt_password);
                confirmPasswordField = (EditText) findViewById(R.id.txt_confirm_password);
                photoView = (ImageView) findViewById(R.id.iv_photo);

                // Request code 2 is answered in onRequestPermissionsResult, which runs
                // loadProfilePhoto only when write permission is granted.
                if (ActivityCompat.checkSelfPermission(ActivityCreateAccount.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(ActivityCreateAccount.this,
                            new String[]{(Manifest.permission.WRITE_EXTERNAL_STORAGE)},
                            2);
                } else {
                    loadProfilePhoto();
                }

                if (intentExtras != null) {
                    // With extras the names and email are likely filled, so the cursor starts in
                    // the password field.
                    passwordField.requestFocus();
                }

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {
                final EditText passwordEdit = (EditText) findViewById(R.id.txt_password);
                final EditText confirmEdit = (EditText) findViewById(R.id.txt_confirm_password);
                SwitchCompat swcShow = (SwitchCompat) findViewById(R.id.switch_show);
                swcShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                        // Text is saved before the transformation changes and set back afterwards.
                        // Moving the selection to the end keeps typing at the end of each field.
                        String temp1 = passwordEdit.getText().toString();
                        String temp2 = confirmEdit.getText().toString();

                        if (checked) {
                            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            confirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                        } else {
                            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            confirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

                        }

                        passwordEdit.setText(temp1);
                        passwordEdit.setSelection(temp1.length());

                        confirmEdit.setText(temp2);
                        confirmEdit.setSelection(temp2.length());
                    }
                });

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {
                CardView cardView = (CardView) findViewById(R.id.card_photo);
                AppUtils.getInstance().addPressEffect(cardView);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A photo URL from the intent fixes the photo. Tapping then only shows
                        // cannot_change_profile. The text "null" counts as no URL, as in
                        // loadProfilePhoto.
                        if (photoUrl == null || photoUrl.equals("null")) {

                            // Permissions are requested only when both read and write are missing;
                            // if either is held, the picker opens directly. Code 1 is answered in
                            // onRequestPermissionsResult.
                            if (ActivityCompat.checkSelfPermission(ActivityCreateAccount.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ActivityCreateAccount.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // Permission is not granted
                                ActivityCompat.requestPermissions(ActivityCreateAccount.this,
                                        new String[]{(Manifest.permission.READ_EXTERNAL_STORAGE), Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);

                            } else {

                                // Request code 11 is the one onActivityResult treats as a finished
                                // pick.
                                Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                                pickPhoto.setType("image/*");
                                startActivityForResult(pickPhoto, 11);
                            }

                        } else {
                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.cannot_change_profile));
                        }

                    }
                });
            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {

                final TextView createButton = (TextView) findViewById(R.id.tv_create);

                final ImageView checkIcon = (ImageView) findViewById(R.id.iv_check);
                final LinearLayout checkLayout = (LinearLayout) findViewById(R.id.linear_check);
                AppUtils.getInstance().addPressEffect(checkLayout);

                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The branch reads the old value before it is flipped. From true, the icon
                        // becomes unchecked, create fades to 0.3 alpha and is disabled, and the
                        // flag becomes false.
                        if (termsAccepted) {
                            checkIcon.setImageDrawable(ContextCompat.getDrawable(ActivityCreateAccount.this, R.drawable.img_uncheck));
                            createButton.setAlpha(0.3f);
                            createButton.setEnabled(false);
                        } else {
                            checkIcon.setImageDrawable(ContextCompat.getDrawable(ActivityCreateAccount.this, R.drawable.img_check));
                            createButton.setAlpha(1f);
                            createButton.setEnabled(true);
                        }

                        termsAccepted = !termsAccepted;
                    }
                });

                TextView conditionLink = (TextView) findViewById(R.id.tv_conditions);
                AppUtils.getInstance().addPressEffect(conditionLink);
                conditionLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The terms endpoint uses the same prefix as the other requests. Its JSON
                        // reply gives the page URL under another AppState.strings key.
                        String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[159];

                        Map<String, String> params = new HashMap<>();

                        // Both the response and the error listener call hideProgress.
                        showProgress();

                        MyNetworkRequest.getInstance().makeStringRequest(ActivityCreateAccount.this, url, null, params, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String resp) {

                                try {

                                    hideProgress();

                                    if (resp != null && resp.length() > 0) {

                                        // "-1" is tested before JSON here, the reverse of the
                                        // upload handler's order.
                                        if (resp.startsWith("-1")) {

                                            if (resp.contains(",")) {

                                                String[] parts = resp.split(",", -1);
                                                String errStr = parts[1];

                                                String error = String.format(Locale.getDefault(), getString(R.string.error_went_wrong), errStr);
                                                AppUtils.getInstance().showAlert(ActivityCreateAccount.this, error);
                                            } else {
                                                AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                            }
                                        } else if (AppUtils.getInstance().isJsonValid(resp)) {

                                            JSONObject jsonResp = new JSONObject(resp);
                                            String conditionUrl = "" + jsonResp.get(AppState.strings[160]);

                                            try {

                                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateAccount.this, R.style.AppCompatAlertDialogStyle);
                                                LayoutInflater inflater = getLayoutInflater();

                                                final LinearLayout alertDialogView = (LinearLayout) inflater.inflate(R.layout.term_n_condition, null);
                                                WebView webView = (WebView) alertDialogView.findViewById(R.id.web_view);
                                                // The URL from the reply is loaded with JavaScript
                                                // enabled. A plain WebViewClient keeps link
                                                // navigation inside this WebView.
                                                webView.getSettings().setJavaScriptEnabled(true);
                                                webView.setHorizontalScrollBarEnabled(false);
                                                webView.setVerticalScrollBarEnabled(false);
                                                webView.setWebViewClient(new WebViewClient());

                                                webView.loadUrl(conditionUrl);

                                                FontManager.getInstance().applyFont(ActivityCreateAccount.this, alertDialogView, false);

                                                builder.setView(alertDialogView);

                                                final AlertDialog dialog = builder.create();

                                                // Back press and outside taps do not close the
                                                // dialog; the close icon is the way out.
                                                dialog.setCancelable(false);
                                                ImageView closeButton = (ImageView) alertDialogView.findViewById(R.id.iv_close);
                                                AppUtils.getInstance().addPressEffect(closeButton);

                                                closeButton.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                dialog.show();
                                            } catch (Exception ex) {
                                                new StringBuilder().append(ex.getMessage());
                                            }


                                        } else {
                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                        }
                                    } else {
                                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                    }
                                } catch (Exception ex) {
                                    // Any exception in the reply handling, JSON parsing included,
                                    // ends with an error_server alert.
                                    new StringBuilder().append(ex.getMessage());

                                    AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.error_server));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                // A network error only hides the loader and shows no alert.
                                hideProgress();
                            }
                        }, false);
                    }
                });

            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }

            try {
                TextView createButton = (TextView) findViewById(R.id.tv_create);
                createButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checks run in order and only the first failure shows an alert: network,
                        // then all five fields non-empty after trim, then email pattern, length at
                        // least 6, and match. For example, a password "  abc12 " trims to "abc12",
                        // five characters, and shows password_6_char.
                        if (AppUtils.getInstance().isNetworkConnected(ActivityCreateAccount.this)) {

                            try {
                                final String firstName = firstNameField.getText().toString().trim();
                                final String lastName = lastNameField.getText().toString().trim();
                                final String email = emailField.getText().toString().trim();
                                final String password = passwordField.getText().toString().trim();
                                String confirmPassword = confirmPasswordField.getText().toString().trim();

                                if (!firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !password.isEmpty() && !confirmPassword.isEmpty()) {

                                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                                        if (password.length() >= 6) {

                                            if (password.equals(confirmPassword)) {

                                                try {
                                                    // The loader stays up until the upload or
                                                    // registration path calls hideProgress.
                                                    showProgress();// showing loader while request submission

                                                    // Both are set only after a crop result or a loaded
                                                    // extras image, so a pick whose crop is cancelled
                                                    // still counts if an earlier photo was held.
                                                    if (photoBitmap != null && photoPath != null) {

                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                //Upload image
                                                                if (uploadTask != null) {
                                                                    // cancel(true) asks the running task to stop with
                                                                    // interruption before uploadTask is replaced.
                                                                    uploadTask.cancel(true);
                                                                }

                                                                uploadTask = new AccountUploadTask(firstName, lastName, email, password);
                                                                uploadTask.execute();
                                                            }
                                                        }).start();

                                                    } else {
                                                        // With no photo, registration goes straight out with
                                                        // an empty photo URL.
                                                        submitRegistration(firstName, lastName, email, password, "");
                                                        //send request
                                                    }

                                                } catch (Exception ex) {
                                                    new StringBuilder().append(ex.getMessage());
                                                }

                                            } else {
                                                AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.password_not_match));
                                            }

                                        } else {

                                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.password_6_char));
                                        }

                                    } else {
                                        AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.invalid_email));
                                    }
                                } else {
                                    AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.input_required));
                                }
                            } catch (Exception ex) {
                                new StringBuilder().append(ex.getMessage());
                            }
                        } else {
                            AppUtils.getInstance().showAlert(ActivityCreateAccount.this, getString(R.string.no_network));
                        }
                    }
                });
            } catch (Exception ex) {
                new StringBuilder().append(ex.getMessage());
            }
        } catch (Exception ex) {
            new StringBuilder().append(ex.getMessage());
        }

        // Fonts are applied once to the whole content view after setup; the terms dialog applies
        // them to its own view separately.
        FontManager.getInstance().applyFont(ActivityCreateAccount.this, getWindow().getDecorView().findViewById(android.R.id.content), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 comes from the photo card and code 2 from onCreate; other codes are ignored. An
        // empty result array, as on a cancelled request, runs no loop body.
        switch (requestCode) {
            case 1: {

                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    // The picker opens only when read permission is granted; a grant of write
                    // alone does not open it.
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {

                            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                            pickPhoto.setType("image/*");
                            startActivityForResult(pickPhoto, 11);
                        }
                    }
                }

                break;
            }
            case 2: {

                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    // loadProfilePhoto runs only on a write grant, since it saves the fetched
                    // bitmap to storage.
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {

                            loadProfilePhoto();
                        }
                    }
                }
                break;
            }
        }
    }
}
