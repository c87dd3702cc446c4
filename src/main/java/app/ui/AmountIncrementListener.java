/*
 * Adds one to the amount typed in the transfer fragment's credit field and writes the result back
 * into that field. The running value is kept in the fragment's creditStep.
 */
package app.ui;

import android.view.View;

import java.util.Locale;

import app.helpers.TextHelper;

public class AmountIncrementListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public AmountIncrementListener(TransferFragment tf) {
        fragment = tf;
    }

    @Override
    public void onClick(View v) {
        String input = TextHelper.getTrimmedText(fragment.creditInput);
        // An empty field counts as zero, so the first tap shows 1.00. Otherwise the text is
        // parsed, so "2.5" becomes 3.5 and is shown as 3.50.
        if (input.isEmpty()) fragment.creditStep = 0;
        else fragment.creditStep = Double.parseDouble(input);
        fragment.creditStep += 1;
        // Formatted with two decimals and a decimal point, e.g. 4 becomes 5.00.
        fragment.creditInput.setText(String.format(Locale.US, "%.2f", fragment.creditStep));
        // Puts the cursor after the last character so the user can keep typing at the end.
        fragment.creditInput.setSelection(fragment.creditInput.length());
    }
}
