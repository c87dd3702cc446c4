/*
 * Volley success callback for a paged request. A usable response is saved to encrypted storage
 * along with the value that was sent, then handed to the adapter to render at the task's position.
 * A missing response, or the text "null", leaves storage untouched and loads the page from the
 * earlier cache instead.
 */
package app.ui;

import com.android.volley.Response;

import app.helper.AppState;
import app.helper.AppUtils;

public class CacheStoreListener implements Response.Listener<String> {

    public final CachedRequestTask holder;
    public final String value;

    public CacheStoreListener(CachedRequestTask holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override public void onResponse(String response) {
        String name = holder.holder.fileName;
        // Null, empty and the literal text "null" all count as no data.
        if (response == null || response.length() == 0 || response.equals("null")) {
            CachedRequestTask task = holder;
            FilterPagerAdapter.loadCachedPage(task.adapter, task.position, task.holder);
        } else {
            // Store the sent value and the response under keys derived from the request URL
            AppUtils.getInstance().writeEncryptedFile(holder.holder.context, AppState.strings[0] + AppState.strings[1] + name, value);
            // The response file is named by the decimal hashCode of the value file's name, so one
            // name yields both files; the number may be negative, e.g. "-1234".
            String title = String.valueOf((AppState.strings[0] + AppState.strings[1] + name).hashCode());
            AppUtils.getInstance().writeEncryptedFile(holder.holder.context, title, response);
            CachedRequestTask task = holder;
            task.adapter.applyPageData(task.position, task.holder, response);
        }
    }
}
