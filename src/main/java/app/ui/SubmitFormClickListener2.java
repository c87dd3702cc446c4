/*
 * Handles the save button of a profile edit form. It reads the form fields, checks the required
 * inputs and the phone length, and compares the values with the profile stored encrypted in the
 * "info" file. Only when something differs or a new photo is set, and the network is up, does it
 * show a non-cancelable password dialog. The collected values are handed to DialogShowListener,
 * which is attached to that dialog.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.MyEditText;

import org.json.JSONObject;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

public class SubmitFormClickListener2 implements View.OnClickListener {
    /**
     * Supplies the gender and birthday inputs, the picked photo and the root view; the other field
     * views are passed in separately.
     */
    public final BaseFragment fragment;
    public final MyEditText nameField;
    public final MyEditText usernameField;
    public final MyEditText genderField;
    public final MyEditText phoneField;
    public final MyEditText idField;
    public final MyEditText emailField;
    public final MyEditText codeField;
    public final TextView birthdayView;

    public SubmitFormClickListener2(BaseFragment fragment, MyEditText nameField, MyEditText usernameField, MyEditText genderField, MyEditText phoneField, MyEditText idField, MyEditText emailField, MyEditText codeField, TextView birthdayView) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.usernameField = usernameField;
        this.genderField = genderField;
        this.phoneField = phoneField;
        this.idField = idField;
        this.emailField = emailField;
        this.codeField = codeField;
        this.birthdayView = birthdayView;
    }

    @Override
    public void onClick(View view) {
        String name = nameField.getText().toString().trim();
        String username = usernameField.getText().toString().trim();
        // Two gender values and two birthday values are read, one from the fragment's own inputs
        // and one from the views passed in; both sets go on to the dialog listener.
        String gender = fragment.genderInput.getText().toString().trim();
        String gender2 = genderField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String id = idField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String code = codeField.getText().toString().trim();
        String birthday = fragment.birthdayInput.getText().toString().trim();
        String birthday2 = birthdayView.getText().toString().trim();
        // Gender and birthday count as missing when their text is the word "gender" or "birthday"
        // in any case, e.g. "Birthday". The other required fields must be non-empty after
        // trimming, while id, email and code may be empty.
        if (name.isEmpty() || username.isEmpty() || gender.toLowerCase().equals("gender") || phone.isEmpty() || birthday.toLowerCase().equals("birthday")) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.rootView.getContext().getString(R.string.input_required));
            return;
        }
        // Length is counted after trimming, so "12345678" (8 characters) is rejected and
        // "123456789" passes; the characters themselves are not checked.
        if (phone.length() < 9) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.phone_9_char));
            return;
        }
        Context context = fragment.rootView.getContext();
        // Any gender other than "male" in any case, e.g. "Female" or "other", maps to "2".
        String genderId = gender.equalsIgnoreCase("male") ? "1" : "2";
        Bitmap currentPhoto = fragment.photo;
        boolean hasChanges;
        try {
            AppUtils appUtils = AppUtils.getInstance();
            // Reading, decrypting or parsing the stored profile can throw; the catch below then
            // treats the form as unchanged.
            JSONObject userInfo = new JSONObject(SecureCipher.getInstance(context).decrypt(appUtils.readEncryptedFile(context, "info")));
            // opt plus "" turns a missing key into "null", so a missing stored value differs from
            // every input except the literal text "null".
            String originalName = userInfo.opt(AppState.strings[21]) + "";
            String originalUsername = userInfo.opt(AppState.strings[22]) + "";
            String originalGenderId = userInfo.opt(AppState.strings[40]) + "";
            String originalGender = userInfo.opt(AppState.strings[42]) + "";
            String originalPhone = userInfo.opt(AppState.strings[46]) + "";
            String originalId = userInfo.opt(AppState.strings[43]) + "";
            String originalEmail = userInfo.opt(AppState.strings[44]) + "";
            String originalCode = userInfo.opt(AppState.strings[45]) + "";
            String originalDob = userInfo.opt(AppState.strings[41]) + "";
            // Nothing to submit when every field matches the stored profile and no new photo was picked
            if (name.equalsIgnoreCase(originalName.toLowerCase())
                    && username.equalsIgnoreCase(originalUsername)
                    && genderId.equalsIgnoreCase(originalGenderId)
                    && gender2.equalsIgnoreCase(originalGender)
                    && phone.equalsIgnoreCase(originalPhone)
                    && id.equalsIgnoreCase(originalId)
                    && email.equalsIgnoreCase(originalEmail)
                    && code.equalsIgnoreCase(originalCode)
                    && birthday.equalsIgnoreCase(originalDob)
                    && currentPhoto == null) {
                // Every comparison ignores case, so changing only letter case, e.g. "ann" to
                // "Ann", lands here and nothing is sent.
                hasChanges = false;
            } else {
                hasChanges = true;
            }
        } catch (Exception e) {
            // Any failure here ends the click silently, without an alert or a dialog.
            hasChanges = false;
            e.getMessage();
        }
        if (!hasChanges) {
            return;
        }
        // The network is checked only after validation and change detection, so an unchanged form
        // never reports a missing connection.
        if (!AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AppCompatAlertDialogStyle);
            // Inflated without a parent, because the dialog provides the container through
            // setView.
            LinearLayout layout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_input_password, null);
            MyEditText passwordField = (MyEditText) layout.findViewById(R.id.txt_password);
            FontManager.getInstance().applyFont(fragment.rootView.getContext(), layout, false);
            builder.setView(layout);
            builder.setNegativeButton(fragment.rootView.getContext().getString(R.string.close), new DialogDismissListener2(fragment));
            String okButtonText = fragment.rootView.getContext().getString(R.string.ok);
            // The positive button gets no handler here; DialogShowListener, set below, receives
            // the dialog once it is shown, which is when its buttons exist.
            builder.setPositiveButton(okButtonText, null);
            AlertDialog dialog = builder.create();
            // The listener receives the trimmed strings as they were at click time, not the field
            // views.
            dialog.setOnShowListener(new DialogShowListener(fragment, dialog, passwordField, name, username, gender, gender2, phone, id, email, code, birthday, birthday2));
            // The dialog cannot be cancelled, so the back key and taps outside it do not dismiss
            // it.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e3) {
            e3.getMessage();
        }
    }
}
