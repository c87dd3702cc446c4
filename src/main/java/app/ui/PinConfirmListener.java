/*
 * Button handler that closes the PIN activity with the app's fade transition.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivitySetPin;

import app.helper.AppUtils;

public class PinConfirmListener implements View.OnClickListener {
    public final ActivitySetPin pinActivity;

    public PinConfirmListener(ActivitySetPin pin) {
        this.pinActivity = pin;
    }
    @Override
    public void onClick(View view) {
        // Only closes the screen; nothing in the PIN lists is saved or checked here.
        AppUtils.getInstance().finishWithFade(pinActivity);
    }
}
