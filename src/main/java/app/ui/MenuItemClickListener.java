package app.ui;

import android.view.MenuItem;

import toolbar.MenuItemClickCallback;

public class MenuItemClickListener implements MenuItemClickCallback {

    public final DatePickerFragment activity;

    public MenuItemClickListener(DatePickerFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The result of onOptionsItemSelected is ignored; every click is reported as handled.
        activity.onOptionsItemSelected(item);
        return true;
    }
}
