/*
 * Switches the new and confirm password fields together between readable text and masked
 * characters when a checkable button changes state. Both fields always get the same transformation
 * method, chosen from isChecked.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final EditText etChangePassword;
    public final EditText etConfirmPassword;

    public PasswordToggleListener(ChangePasswordFragment changePasswordFragment, EditText etChangePassword, EditText etConfirmPassword) {
        this.etChangePassword = etChangePassword;
        this.etConfirmPassword = etConfirmPassword;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String change_pwd = etChangePassword.getText().toString();
        String confirm_pwd = etConfirmPassword.getText().toString();
        TransformationMethod method;
        if (isChecked) {
            etChangePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            etChangePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            method = PasswordTransformationMethod.getInstance();
        }
        etConfirmPassword.setTransformationMethod(method);
        etChangePassword.setText(change_pwd);
        // Each field's text is put back and the cursor is moved to its end, so after the switch
        // the caret sits after the typed input.
        etChangePassword.setSelection(change_pwd.length());
        etConfirmPassword.setText(confirm_pwd);
        etConfirmPassword.setSelection(confirm_pwd.length());
    }

}
