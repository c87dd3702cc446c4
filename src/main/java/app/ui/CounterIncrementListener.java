/*
 * Adds one to the number in a TransferFragment's point field on each tap and writes it back,
 * keeping the result in the fragment's shared pointStep.
 */
package app.ui;

import android.view.View;

import app.helpers.TextHelper;

public class CounterIncrementListener implements View.OnClickListener {
    public final TransferFragment form;

    public CounterIncrementListener(TransferFragment f) {
        this.form = f;
    }

    @Override
    public void onClick(View v) {
        String pointValue = TextHelper.getTrimmedText(form.pointInput);
        // An empty field counts as 0, so the first tap gives 1, and "7" gives 8; text that is not
        // an integer makes parseInt throw.
        if (pointValue.isEmpty()) {
            form.pointStep = 0;
        } else {
            form.pointStep = Integer.parseInt(pointValue);
        }
        form.pointStep++;
        form.pointInput.setText(String.valueOf(form.pointStep));
        // Puts the cursor after the last digit.
        form.pointInput.setSelection(form.pointInput.length());
    }
}
