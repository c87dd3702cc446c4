/*
 * Dialog button handler that parses the stored reply as a JSON array, saves it in AppState.cards
 * and shows it through the transfer fragment's listener. It then removes the current fragment from
 * the home activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;
import org.json.JSONArray;

public class SessionSaveClickListener implements DialogInterface.OnClickListener {

    public final String data;
    public final TransferFragment holder;

    public SessionSaveClickListener(TransferFragment holder, String data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Without a listener, parsing is skipped and the fragment is still removed.
            if (holder.listener != null) {
                // If data is not a JSON array, the exception also skips removeCurrentFragment,
                // leaving the fragment in place.
                final JSONArray jsonResponse = new JSONArray(data);
                AppState.cards = jsonResponse;
                holder.listener.showCards(jsonResponse);
            }
            ((ActivityHome) TransferFragment.activity).removeCurrentFragment();
        } catch (Exception e) { e.getMessage(); }
    }
}
