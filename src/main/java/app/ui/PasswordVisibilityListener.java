/*
 * Switches two password fields together between visible and masked text whenever a compound button
 * is toggled; the activity argument is not kept.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnevo.brown.ActivityResetPassword;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordField;
    public final EditText confirmField;

    public PasswordVisibilityListener(ActivityResetPassword activity, EditText passwordEditText, EditText editText) {
        this.passwordField = passwordEditText;
        this.confirmField = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both texts are captured before the transformation changes so they can be written back
        // afterwards.
        String password = passwordField.getText().toString();
        String confirm = confirmField.getText().toString();

        if (isChecked) {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Restore text and cursor position
        passwordField.setText(password);
        // A selection equal to the length puts the cursor after the last character; for example, 8
        // characters give index 8.
        passwordField.setSelection(password.length());
        confirmField.setText(confirm);
        confirmField.setSelection(confirm.length());
    }
}
