/*
 * Backspace for the PIN pad: it removes the last digit from whichever list is active and redraws
 * the dots. The confirmation list is used while confirming, otherwise the first entry.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivitySetPin;

public class PinBackspaceListener implements View.OnClickListener {
    public final ActivitySetPin pinActivity;

    @Override
    public void onClick(View view) {
        if (pinActivity.isConfirming) {
            // An empty list is left alone, so extra backspace taps do nothing; for example, with
            // [1,2,3] one tap leaves [1,2].
            if (pinActivity.confirmPin.size() > 0) {
                int lastIndex = pinActivity.confirmPin.size() - 1;
                pinActivity.confirmPin.remove(lastIndex);
                // The dots are redrawn from the same list that was just shortened, so the display
                // matches the digits kept.
                ActivitySetPin.showEnteredDots(pinActivity, pinActivity.confirmPin);
            }
        } else {
            if (pinActivity.enteredPin.size() > 0) {
                int lastIndex = pinActivity.enteredPin.size() - 1;
                pinActivity.enteredPin.remove(lastIndex);
                ActivitySetPin.showEnteredDots(pinActivity, pinActivity.enteredPin);
            }
        }
    }

    public PinBackspaceListener(ActivitySetPin pinActivity) {
        this.pinActivity = pinActivity;
    }
}
