package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.MyEditText;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.ImageUtils;
import app.helper.ProgressMultipartEntity;
import app.helper.SecureCipher;

/**
 * Profile (manage) screen: the account's details from the encrypted "info" file, with gender,
 * birthday and photo. Saving is confirmed by the password (SubmitFormClickListener2); a newly picked
 * photo is uploaded first. It also leads to change password and change e-mail. The view is
 * inflated once and reused on later onCreateView calls.
 */
public class BaseFragment extends Fragment {

    public View rootView;

    // The card screen that opened this one; its user info is reloaded after an update.
    public CardFragment cardFragment;

    public TextView genderInput;
    public TextView birthdayInput;
    public int year;
    public int month;
    public int day;

    // The picked photo, its file path and its file name. All stay null until a photo is picked,
    // and then the save uploads it first.
    public Bitmap photo;
    public String photoPath;
    public String photoName;

    public SubmitTask task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A failure anywhere in here skips the remaining setup. The screen still shows.
        try {
            String info = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            JSONObject userInfo = new JSONObject(SecureCipher.getInstance(rootView.getContext()).decrypt(info));

            // The same keys SubmitFormClickListener2 compares against and RegisterRequest sends.
            MyEditText nameField = rootView.findViewById(R.id.txt_name);
            nameField.setText("" + userInfo.opt(AppState.strings[21]));
            MyEditText usernameField = rootView.findViewById(R.id.txt_username);
            usernameField.setText("" + userInfo.opt(AppState.strings[22]));
            MyEditText genderField = rootView.findViewById(R.id.txt_address);
            genderField.setText("" + userInfo.opt(AppState.strings[42]));
            MyEditText phoneField = rootView.findViewById(R.id.txt_phone);
            phoneField.setText("" + userInfo.opt(AppState.strings[46]));
            MyEditText idField = rootView.findViewById(R.id.txt_id);
            idField.setText("" + userInfo.opt(AppState.strings[43]));
            MyEditText emailField = rootView.findViewById(R.id.txt_email);
            emailField.setText("" + userInfo.opt(AppState.strings[44]));
            MyEditText codeField = rootView.findViewById(R.id.txt_code);
            codeField.setText("" + userInfo.opt(AppState.strings[45]));

            // Gender "1" is male and "2" female, the codes RegisterRequest sends. Any other value
            // keeps the "Gender" placeholder, which the save treats as not chosen.
            genderInput = rootView.findViewById(R.id.tv_gender);
            String genderId = "" + userInfo.opt(AppState.strings[40]);
            if (genderId.equals("1")) {
                genderInput.setText(getString(R.string.pf_male));
            } else if (genderId.equals("2")) {
                genderInput.setText(getString(R.string.pf_female));
            }
            genderInput.setOnClickListener(new GenderMenuClickListener(this));

            birthdayInput = rootView.findViewById(R.id.tv_birthday);
            String birthday = "" + userInfo.opt(AppState.strings[41]);
            if (birthday.length() > 0 && !birthday.equals("" + null)) {
                birthdayInput.setText(birthday);
            }
            birthdayInput.setOnClickListener(new DatePickerClickListener(this));

            ImageView photoView = rootView.findViewById(R.id.iv_photo);
            String photoUrl = "" + userInfo.opt(AppState.strings[27]);
            if (photoUrl.length() > 0 && !photoUrl.equals("" + null)) {
                MyImageLoader.getInstance().setImage(photoView,
                        photoUrl, null, 0, 0, -1,
                        R.drawable.img_loading, R.drawable.img_loading);
            }
            photoView.setOnClickListener(new GalleryPickClickListener(this));

            TextView save = rootView.findViewById(R.id.tv_save_profile);
            AppUtils.getInstance().addPressEffect(save);
            save.setOnClickListener(new SubmitFormClickListener2(this, nameField, usernameField, genderField,
                    phoneField, idField, emailField, codeField, birthdayInput));

            TextView changePassword = rootView.findViewById(R.id.tv_change_password);
            AppUtils.getInstance().addPressEffect(changePassword);
            changePassword.setOnClickListener(new ShowPanelClickListener(this));

            TextView changeEmail = rootView.findViewById(R.id.tv_change_email);
            AppUtils.getInstance().addPressEffect(changeEmail);
            changeEmail.setOnClickListener(new OpenTransactionClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * The gender popup (GenderMenuClickListener) reports its picked item here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        genderInput.setText(item.getTitle().toString());
        return true;
    }

    /**
     * Request code 11 is the photo picker that GalleryPickClickListener opens; the picked picture
     * is the photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11 && resultCode == android.app.Activity.RESULT_OK) {
            try {
                photo = ImageUtils.decodeCameraResult(rootView.getContext(), resultCode, data);
                photoPath = AppUtils.getInstance().getPathFromUri(rootView.getContext(), data.getData());
                photoName = new File(photoPath).getName();
                ImageView photoView = rootView.findViewById(R.id.iv_photo);
                photoView.setImageBitmap(photo);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Sends the profile with the password (reason) and the photo URL (empty when no new photo).
     * The reply goes to UpdateInfoListener, which stores it as the new "info".
     */
    public static void applyResult(BaseFragment fragment, String name, String username, String gender, String gender2,
                                   String phone, String id, String email, String code, String birthday, String birthday2,
                                   String reason, String photoUrl) {
        try {
            ((ActivityHome) fragment.getActivity()).showProgress();

            String info = AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), "info");
            String userKey = "" + new JSONObject(SecureCipher.getInstance(fragment.rootView.getContext()).decrypt(info)).opt(AppState.strings[18]);

            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[38];
            RegisterRequest request = new RegisterRequest(fragment, Request.Method.POST, url,
                    new UpdateInfoListener(fragment), new CartErrorListener(fragment),
                    name, username, gender, gender2, phone, userKey, id, email, code, birthday, reason, photoUrl);
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            AppController.getInstance().addToRequestQueue(request, "");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The form values of one save, kept while the photo uploads.
     */
    public static class RequestState {
        public final BaseFragment fragment;
        public final String first;
        public final String second;
        public final String third;
        public final String fourth;
        public final String fifth;
        public final String sixth;
        public final String seventh;
        public final String eighth;
        public final String ninth;
        public final String tenth;
        public final String eleventh;

        public RequestState(BaseFragment fragment, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh) {
            this.fragment = fragment;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
            this.sixth = sixth;
            this.seventh = seventh;
            this.eighth = eighth;
            this.ninth = ninth;
            this.tenth = tenth;
            this.eleventh = eleventh;
        }

        /**
         * Upload progress: the number of bytes written so far.
         */
        public void selectIndex(int index) {
            if (fragment.task != null) {
                fragment.task.reportProgress(index);
            }
        }
    }

    /**
     * Uploads the picked photo (scaled to 120x120) and hands the reply to ResponseHandler, which
     * continues with applyResult and the photo URL.
     */
    public class SubmitTask extends AsyncTask<Object, Integer, String> {

        public final RequestState state;

        public SubmitTask(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh) {
            state = new RequestState(BaseFragment.this, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh);
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                String info = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
                String userKey = "" + new JSONObject(SecureCipher.getInstance(rootView.getContext()).decrypt(info)).opt(AppState.strings[18]);

                // ".png" stays PNG; anything else becomes JPEG at quality 45.
                boolean isPng = photoPath.toLowerCase().endsWith(".png");
                Bitmap bitmap = Bitmap.createScaledBitmap(photo, 120, 120, false);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, isPng ? 100 : 45, bos);

                ProgressMultipartEntity multipartEntity = new ProgressMultipartEntity(new IndexCallback(state));
                multipartEntity.addPart(AppState.strings[18], new StringBody(userKey));
                multipartEntity.addPart(AppState.strings[19], new StringBody(AppUtils.getInstance().getDeviceId(rootView.getContext())));
                multipartEntity.addPart(AppState.strings[37], new StringBody(photoName));
                multipartEntity.addPart(AppState.strings[27], new ByteArrayBody(bos.toByteArray(), photoPath));

                HttpPost httpPost = new HttpPost(AppState.strings[0] + AppState.strings[1] + AppState.strings[36]);
                httpPost.setEntity(multipartEntity);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpResponse response = httpClient.execute(httpPost);

                    // Only a 200 reply is read; any other status reaches ResponseHandler as empty.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        return EntityUtils.toString(response.getEntity());
                    }
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String response) {
            ActivityHome activity = (ActivityHome) getActivity();
            if (activity != null) {
                activity.hideProgress();
            }
            new ResponseHandler(state, response).run();
        }

        public final void reportProgress(int progress) {
            publishProgress(progress);
        }
    }
}
