/*
 * Caps the number typed into the transfer points field at the fragment's pointCount and keeps the
 * cursor at the end of the text.
 */
package app.ui;

import android.text.Editable;

public class MaxValueTextWatcher implements android.text.TextWatcher {
    /**
     * Set before the watcher rewrites the field itself, so the nested onTextChanged caused by
     * setText skips the check.
     */
    public boolean suppressed;

    public final TransferFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int j, int k) {
        if(!suppressed) {
            String str = fragment.pointInput.getText().toString();
            if(!str.equals("")) {
                int value = Integer.parseInt(str);
                if(value > fragment.pointCount) {
                    // Example: with pointCount 50, typing "75" replaces the text with "50"; the
                    // nested callback sees suppressed and does nothing.
                    suppressed = true;
                    fragment.pointInput.setText(String.valueOf(fragment.pointCount));
                }
                fragment.pointInput.setSelection(fragment.pointInput.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, including the nested one from setText, so the next user edit is
        // checked again.
        suppressed = false;
    }

    public MaxValueTextWatcher(TransferFragment transferfragment) {
        fragment = transferfragment;
        suppressed = false;
    }
}
