package app.ui;

import android.view.View;

import java.util.Locale;

public class AmountFocusListener implements View.OnFocusChangeListener {
    public final TransferFragment amountHolder;

    public AmountFocusListener(TransferFragment amountHolder) {
        this.amountHolder = amountHolder;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // When the field loses focus while empty, the amount resets to zero and shows as 0.00 with
        // two decimals and a decimal point.
        if (!hasFocus && this.amountHolder.creditInput.length() == 0) {
            this.amountHolder.creditStep = 0.0d;
            this.amountHolder.creditInput.setText(String.format(Locale.US, "%.2f", this.amountHolder.creditStep));
        }
    }
}
