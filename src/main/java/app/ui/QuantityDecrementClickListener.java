/*
 * Minus-button handler for TransferFragment's point field. It reads the trimmed text, lowers the
 * number by one without going below zero, and writes it back.
 */
package app.ui;

import android.view.View;

import app.helpers.TextHelper;

public class QuantityDecrementClickListener implements View.OnClickListener {
    public final TransferFragment owner;

    public QuantityDecrementClickListener(TransferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String inputPoint = TextHelper.getTrimmedText(owner.pointInput);
        if (inputPoint.isEmpty()) {
            owner.pointStep = 0;
        } else {
            owner.pointStep = Integer.parseInt(inputPoint);
        }
        // Example: "3" becomes 2, while "0" and an empty field both stay at 0.
        if (owner.pointStep > 0) {
            owner.pointStep = owner.pointStep - 1;
        }
        owner.pointInput.setText(String.valueOf(owner.pointStep));
        // The cursor moves to the end of the new text.
        owner.pointInput.setSelection(owner.pointInput.length());
    }
}
