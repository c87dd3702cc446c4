/*
 * Forwards popup menu item clicks to the fragment's onOptionsItemSelected and reports every item
 * as handled by returning true.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final BaseFragment activity;

    public MenuItemClickListener(BaseFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.onOptionsItemSelected(item);
        return true;
    }
}
