/*
 * Runnable that sets the fingerprint fragment's message text to the given string and colors it
 * brown-red, doing nothing when that message view is null.
 */
package app.ui;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnevo.brown.R;

public class TextUpdater implements Runnable {

    public final FingerprintUnlockFragment holder;
    public final String message;

    public TextUpdater(FingerprintUnlockFragment f, String msg) {
        holder = f;
        message = msg;
    }

    @Override
    public void run() {
        TextView messageView = holder.message;
        if (messageView != null) {
            messageView.setText(message);
            holder.message.setTextColor(
                    ContextCompat.getColor(holder.rootView.getContext(), R.color.brown_red));
        }
    }
}
