package app.ui;

import android.view.View;

import app.helpers.TextHelper;

import java.util.Locale;

/**
 * The class that wraps the decrementing of the amount when the user
 * taps the minus button.
 */
public class DecrementClickListener implements View.OnClickListener {

    public final TransferFragment owner;

    public DecrementClickListener(TransferFragment owner) {
        this.owner = owner;
    }

    /**
     * Decrement the amount for credit transfer.
     *
     * @param v the entity that was pressed
     */
    @Override
    public void onClick(View v) {
        String inputText = TextHelper.getTrimmedText(owner.creditInput);
        // Empty input counts as zero.
        if (inputText.isEmpty()) {
            owner.creditStep = 0;
        } else {
            owner.creditStep = Double.parseDouble(inputText);
        }
        // Values below 1 clamp to zero instead of going negative. For example, 3.25 becomes 2.25
        // and 0.4 becomes 0.00.
        if (owner.creditStep >= 1) {
            owner.creditStep -= 1;
        } else {
            owner.creditStep = 0;
        }
        owner.creditInput.setText(String.format(Locale.US, "%.2f", owner.creditStep));
        // Keeps the cursor at the end of the reformatted text.
        owner.creditInput.setSelection(owner.creditInput.length());
    }

}
