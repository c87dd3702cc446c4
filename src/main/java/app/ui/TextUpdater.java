package app.ui;

import android.widget.TextView;

import com.ralnevo.brown.R;

/**
 * Runnable, so the message change can be posted to the UI thread.
 */
public class TextUpdater implements Runnable {

    public final FingerprintUnlockFragment holder;
    public final String message;

    public TextUpdater(FingerprintUnlockFragment f, String msg) {
        holder = f;
        message = msg;
    }

    @Override
    public void run() {
        TextView messageView = holder.messageView;
        // Skipped when the view is not set.
        if (messageView != null) {
            messageView.setText(message);
            holder.messageView.setTextColor(
                    b.h.c.a_2.b(holder.rootView.getContext(), R.color.brown_red));
        }
    }
}
