package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;

public class SessionConfirmListener implements DialogInterface.OnClickListener {
    public final Session outer;
    public final String token;

    public SessionConfirmListener(Session session, String token) {
        this.outer = session;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // Without a source nothing is parsed, yet the fragment is still removed. A parse
            // failure skips the removal.
            if(outer.owner.source != null){
                // One instance is stored in AppState.requestSlotW and also passed to source.
                k.a.a_2 array = new k.a.a_2(token);
                AppState.requestSlotW = array;
                outer.owner.source.onResult(array);
            }
            ((ActivityHome) SessionFragment.hostActivity).removeCurrentFragment();
        }catch (Exception ex){
            ex.getMessage();
        }
    }
}
