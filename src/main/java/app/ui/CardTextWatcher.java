package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the renew screen's input into the field of the current step: the card number while
 * pendingCount is 0, the serial after NextClickListener has moved on.
 */
public class CardTextWatcher implements TextWatcher {
    public final RenewFragment fragment;

    public CardTextWatcher(RenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The step is read at each change, so the text set by a step switch lands in the new
        // step's field.
        if (fragment.pendingCount == 0) {
            fragment.cardNumberView.setText(s);
        } else {
            fragment.serialView.setText(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
