/*
 * When the points field loses focus while it is empty, the fragment's pointStep is reset to 0 and
 * "0" is written into the field; text that is already there is kept.
 */
package app.ui;

import android.view.View;

public class FocusResetListener implements View.OnFocusChangeListener {
    public final TransferFragment holder;

    public FocusResetListener(TransferFragment fragment) {
        holder = fragment;
    }

    @Override  // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean focused) {
        if (!focused && holder.pointInput.length() == 0) {
            holder.pointStep = 0;
            holder.pointInput.setText(String.valueOf(0));
        }
    }
}
