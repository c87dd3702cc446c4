/*
 * Handles taps on the PIN keypad of FingerprintUnlockFragment: each tapped key's text is appended
 * to enteredDigits until four are held, and the dots are highlighted to match. On the fourth digit
 * the joined digits are compared with savedPin; a match hands control to processMode with the
 * fragment's mode. A mismatch shakes the title, vibrates for 100 ms and clears the digits and dots
 * after a short delay.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

public class PinKeyListener implements View.OnClickListener {

    public final FingerprintUnlockFragment pinPad;

    @Override
    public void onClick(View v) {
        // The tapped view must be a TextView; its label text is taken as the digit.
        String pin = ((TextView) v).getText().toString();

        //Set dot
        if (pinPad.enteredDigits.size() < 4) {
            //Add
            pinPad.enteredDigits.add(pin);

            //Hightlight
            FingerprintUnlockFragment.highlightDots(pinPad, pinPad.enteredDigits);
        }

        //Chnage view
        if (pinPad.enteredDigits.size() == 4) {
            //Join
            String joined = AppUtils.getInstance().joinStrings(pinPad.enteredDigits);
            // The comparison is exact string equality with the fragment's savedPin.
            if (joined.equals(pinPad.savedPin)) {
                //Done step
                FingerprintUnlockFragment overlay = pinPad;
                //Chnage view
                FingerprintUnlockFragment.processMode(overlay, overlay.mode);
            } else {
                //Show animation
                pinPad.title.startAnimation(AnimationUtils.loadAnimation(
                        pinPad.rootView.getContext(),
                        R.anim.vibrate));
                Vibrator v1 = (Vibrator) pinPad.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(100);

                //Delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Hide dot
                        pinPad.resetDots();
                        //clear
                        pinPad.enteredDigits.clear();
                    }
                }, 200);
            }
        }

        String savedPin = pinPad.savedPin;
        TextHelper.concatTwo(pin, ":").append(pinPad.enteredDigits).toString();
    }

    public PinKeyListener(FingerprintUnlockFragment pinPad) {
        this.pinPad = pinPad;
    }
}
