/*
 * Handles a choice from a popup menu whose item ids are indexes into a JSON array. The chosen
 * entry's title and balance go into two TextViews, with the balance formatted by the adapter
 * context's balance_format string.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralnevo.brown.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.AppState;

public class MenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    public final MenuPageAdapter owner;
    public final JSONArray session;
    public final TextView titleView;
    public final TextView balanceView;

    public MenuItemClickListener2(MenuPageAdapter owner, JSONArray session, TextView titleView, TextView balanceView) {
        this.owner = owner;
        this.session = session;
        this.titleView = titleView;
        this.balanceView = balanceView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try{

            // Item id 2 picks the third entry; an id outside the array throws JSONException before
            // either view is set, so both views stay unchanged.
            JSONObject json = session.getJSONObject(item.getItemId());
            String title = ""+json.opt(AppState.strings[33]);
            titleView.setText(title);
            String balance = ""+json.opt(AppState.strings[115]);
            balanceView.setText(String.format(Locale.getDefault(), owner.context.getString(R.string.balance_format), balance));
        }catch (Exception ex){
            ex.getMessage();
        }
        // The click is reported as handled even when reading the entry failed.
        return true;
    }
}
