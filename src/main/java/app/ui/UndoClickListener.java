/*
 * Removes the most recently entered digit and redraws the dots for the digits left; with no digits
 * entered it does nothing.
 */
package app.ui;

import android.view.View;

public class UndoClickListener implements View.OnClickListener {

    public final FingerprintUnlockFragment owner;

    public UndoClickListener(FingerprintUnlockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The size check keeps remove from being called with index -1 on an empty list.
        if (owner.enteredDigits.size() > 0) {
            owner.enteredDigits.remove(owner.enteredDigits.size() - 1);
            FingerprintUnlockFragment.highlightDots(owner, owner.enteredDigits);
        }
    }
}
