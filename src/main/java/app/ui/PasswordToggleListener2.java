/*
 * Shows or masks the password and confirmation fields together when the checkbox changes, then
 * restores each field's text with the cursor at its end.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnevo.brown.ActivityCreateAccount;

public class PasswordToggleListener2 implements CompoundButton.OnCheckedChangeListener {

    public final EditText passwordInput;
    public final EditText confirmInput;

    public PasswordToggleListener2(ActivityCreateAccount fragment, EditText passwordInput, EditText confirmInput) {

        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
    }


    //--- [OnCheckedChangeListener] > onCheckedChanged
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

        // Both texts are read before the transformation changes so they can be written back
        // unchanged.
        String textA = passwordInput.getText().toString();
        String textB = confirmInput.getText().toString();

        // show plain text when checked, masked text otherwise
        if (checked) {
            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod hides them as dots.
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // re-set the text to keep the cursor at the end
        passwordInput.setText(textA);
        // The selection index equals the text length, so for an 8-character password the cursor
        // sits after the 8th character.
        passwordInput.setSelection(textA.length());

        confirmInput.setText(textB);
        confirmInput.setSelection(textB.length());

    }


}
