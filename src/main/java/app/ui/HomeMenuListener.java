/*
 * Handles the home popup menu: the item with id 0 sends a request to a server endpoint, answered
 * through HomeResponseListener and HomeErrorListener3, and every other item opens a fresh
 * AddCardFragment.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.helper.AppState;

import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;

import java.util.HashMap;
import java.util.Map;

public class HomeMenuListener implements PopupMenu.OnMenuItemClickListener {


    public final ActivityHome activity;

    public HomeMenuListener(ActivityHome home) {

        this.activity = home;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == 0) {

            try {
                // The request goes out with an empty header map and a null body argument, after
                // progress is shown.
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[159];
                Map<String, String> headers = new HashMap<String, String>();
                activity.showProgress();

                MyNetworkRequest.getInstance().makeStringRequest(activity, url, null, headers, new HomeResponseListener(activity), new HomeErrorListener3(activity), false);

            } catch (Exception ex) {
                ex.getMessage();
            }

        } else {

            // false makes getInstance build a new fragment and keep it as the shared instance that
            // a later reload submits from.
            AddCardFragment fragment = AddCardFragment.getInstance(activity.homeFragment, false);
            activity.showFragment(fragment);

        }

        // Every item reports the click as handled.
        return true;
    }


}
