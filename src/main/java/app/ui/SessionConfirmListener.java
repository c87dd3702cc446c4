/*
 * Dialog button handler for AddCardFragment. It parses token as a JSON array of cards and, when
 * card2 exists, stores the array in AppState.cards and shows it through card2. It then removes the
 * current fragment from ActivityHome.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

import org.json.JSONArray;

import app.helper.AppState;

public class SessionConfirmListener implements DialogInterface.OnClickListener {
    public final AddCardFragment outer;
    public final String token;

    public SessionConfirmListener(AddCardFragment session, String token) {
        this.outer = session;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            if(outer.card2 != null){
                // One instance is stored in AppState.cards and also passed to source.
                JSONArray array = new JSONArray(token);
                AppState.cards = array;
                outer.card2.showCards(array);
            }
            ((ActivityHome) AddCardFragment.activity).removeCurrentFragment();
        }catch (Exception ex){
            ex.getMessage();
        }
    }
}
