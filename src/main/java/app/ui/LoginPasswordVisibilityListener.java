/*
 * Shows or masks a password field when a toggle changes. Checked shows plain text and unchecked
 * restores the password mask.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnevo.brown.ActivityLogin;

public class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final EditText input;

    public LoginPasswordVisibilityListener(ActivityLogin activity, EditText input) {
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The text is saved first so it can be put back after the transformation method changes.
        String value = input.getText().toString();

        if (isChecked) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        input.setText(value);
        // Selecting value.length() places the cursor at the end, for example at index 3 for "abc".
        input.setSelection(value.length());
    }
}
