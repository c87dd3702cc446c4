package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;
import app.json.JsonArray;

public class SessionSaveClickListener implements DialogInterface.OnClickListener {

    public final String data;
    public final TransferFragment.Holder holder;

    public SessionSaveClickListener(TransferFragment.Holder holder, String data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // With no listener only the fragment is removed.
            if (holder.fragment.listener != null) {
                // A parse failure here also skips the fragment removal below, since both sit in
                // the same try.
                final JsonArray jsonResponse = new JsonArray(data);
                AppState.requestSlotW = jsonResponse;
                holder.fragment.listener.showCards(jsonResponse);
            }
            ((ActivityHome) TransferFragment.activity).removeCurrentFragment();
        } catch (Exception e) { e.getMessage(); }
    }
}
