package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralnevo.brown.R;

import app.helper.FontManager;

/**
 * Shows the fingerprint prompt over the PIN keypad while the sensor listens. The dialog is kept in
 * fragment.info, which a successful scan and DismissRunnable close, and its text view in
 * fragment.message, which TextUpdater rewrites on too many attempts. "Use PIN" only closes the
 * dialog, so the keypad stays in use.
 */
public class FingerprintPromptRunnable implements Runnable {
    public final FingerprintUnlockFragment fragment;

    public FingerprintPromptRunnable(FingerprintUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A prompt still open from an earlier tap is replaced, not stacked.
            if (fragment.info != null && fragment.info.isShowing()) {
                fragment.info.dismiss();
            }
            View layout = LayoutInflater.from(fragment.rootView.getContext()).inflate(R.layout.dialog_fingerprint, null);
            fragment.message = layout.findViewById(R.id.tv_fingerprint_message);
            FontManager.getInstance().applyFont(fragment.rootView.getContext(), layout, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setView(layout);
            builder.setNegativeButton(R.string.ui2_use_pin, null);
            fragment.info = builder.create();
            fragment.info.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
