/*
 * Shows or masks the password in a MyEditText on the change-email screen. Checked shows plain text
 * and unchecked restores the password mask.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.ralnevo.brown.utilities.MyEditText;

public class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    public final MyEditText input;

    public PasswordVisibilityListener2(ChangeEmailFragment fragment, MyEditText input) {
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The current text is kept so it can be restored after the transformation method is
        // swapped.
        String value = input.getText().toString();

        if (isChecked) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        input.setText(value);
        // Selecting value.length() puts the cursor at the end, for example at index 4 for "abcd".
        input.setSelection(value.length());
    }
}
