package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppState;

public class MenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    public final CartAdapter owner;
    public final k.a.a_2 session;
    public final TextView titleView;
    public final TextView balanceView;

    public MenuItemClickListener2(CartAdapter owner, k.a.a_2 session, TextView titleView, TextView balanceView) {
        this.owner = owner;
        this.session = session;
        this.titleView = titleView;
        this.balanceView = balanceView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try{

            k.a.b_2 json = session.a(item.getItemId());
            // The "" prefix turns a null value into the text "null".
            String title = ""+json.a(AppState.strings[33]);
            // The title is set before the balance is read, so a failure there leaves a new title
            // beside the old balance.
            titleView.setText(title);
            String balance = ""+json.a(AppState.strings[115]);
            balanceView.setText(String.format(Locale.getDefault(), owner.context.getString(R.string.balance_format), balance));
        }catch (Exception ex){
            ex.getMessage();
        }
        // Reports the click as handled even after a failure.
        return true;
    }
}
