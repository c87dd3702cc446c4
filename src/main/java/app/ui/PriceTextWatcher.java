package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Keeps the amount typed in owner.creditInput at or below owner.creditCount.
 */
public class PriceTextWatcher implements TextWatcher {
    public final TransferFragment owner;
    // set while the watcher itself rewrites the text, cleared in afterTextChanged
    public boolean ignoreChange = false;

    public PriceTextWatcher(TransferFragment transferFragment) {
        this.owner = transferFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skips the callbacks triggered by the setText calls below, which would otherwise re-enter
        // this method.
        if (ignoreChange) return;

        String str = owner.creditInput.getText().toString();
        if (str.equals("")) return;

        // A lone "." is rewritten as "0." because Double.parseDouble throws on ".".
        if (str.equals(".")) {
            ignoreChange = true;
            owner.creditInput.setText("0.");
            str = "0.";
        }

        double value = Double.parseDouble(str);

        // cap the input at the available amount
        if (value > owner.creditCount) {

            ignoreChange = true;
            // The text is replaced by the cap with two decimals. With an amount of 12.5, typing 13
            // gives "12.50".
            owner.creditInput.setText(String.format(Locale.US, "%.2f", owner.creditCount));
        }

        // The cursor is moved to the end after every change, including the rewrites above.
        owner.creditInput.setSelection(owner.creditInput.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        ignoreChange = false;
    }
}
