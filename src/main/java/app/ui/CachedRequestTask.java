/*
 * Loads one page of a filter pager, showing the holder's refresh spinner while it works. Unless a
 * refresh is forced, a page whose timestamp in AppState.lastUpdateTimes is under five minutes old
 * is loaded from the local cache with no network call. Otherwise the holder's file name is posted
 * to a servlet. A reply that is new, meaning not null, not "-1" and different from the encrypted
 * local copy, is sent on to a second servlet for storing through CacheStoreListener and
 * ReloadErrorListener. Any other reply, or a network error, falls back to the cached page.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CachedRequestTask implements Runnable{
    public final FilterPagerAdapter adapter;
    public final FilterPagerAdapter.PageHolder holder;
    public final boolean refresh;
    public final int position;

    public CachedRequestTask(final FilterPagerAdapter adapter, final FilterPagerAdapter.PageHolder item, boolean refresh, int pos) {
        this.adapter = adapter;
        holder = item;
        this.refresh = refresh;
        position = pos;
    }

    @Override
    public void run() {
        holder.refreshLayout.setRefreshing(true);

        Map<String, String> params = new HashMap<>();
        // The same three-part servlet string serves as the request URL and as the prefix of the
        // freshness key.
        String servlet = AppState.strings[0] + AppState.strings[1] + AppState.strings[5];
        if (!refresh) {
            boolean canRequest = true;

            // The key combines the servlet string with the page position, so each pager page has
            // its own timestamp.
            String key = TextHelper.startBuilder(servlet).append(position).toString();
            // A page fetched less than five minutes ago is served without asking the server
            try {
                if (AppState.lastUpdateTimes.get(key) != null) {
                    long lastTime = AppState.lastUpdateTimes.get(key).longValue();
                    long elapsed = System.currentTimeMillis() - lastTime;
                    // toMinutes truncates: 299999 ms elapsed gives 4 and counts as fresh, while
                    // 300000 ms gives 5 and triggers a request.
                    if (TimeUnit.MILLISECONDS.toMinutes(elapsed) < 5L) {
                        canRequest = false;
                    } else if (AppState.lastUpdateTimes.containsKey(key)) {
                        // Timestamps are only rewritten for keys already in the map; this method
                        // never adds a new key.
                        AppState.lastUpdateTimes.put(key, System.currentTimeMillis());
                    }
                } else if (AppState.lastUpdateTimes.containsKey(key)) {
                    AppState.lastUpdateTimes.put(key, System.currentTimeMillis());
                }
            } catch (Exception e) {
            }

            if (!canRequest) {
                String fileName = holder.fileName;
                FilterPagerAdapter.loadCachedPage(adapter, position, holder);

                return;
            }
        }

        params.put(AppState.strings[4], holder.fileName);
        MyNetworkRequest.getInstance().makeStringRequest(holder.context, servlet, null, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String path = holder.fileName;
                // "-1" is treated like no answer, and the cached page is shown instead.
                if (response != null && !response.equals("-1")) {
                    String old = AppUtils.getInstance().readEncryptedFile(holder.context, AppState.strings[0] + AppState.strings[1] + holder.fileName);
                    if (!response.equals(old)) {

                        HashMap<String, String> params = new HashMap<>();
                        // putAndNewBuilder is given a fresh params map and the file name. The
                        // second servlet path is the builder it returns followed by three entries
                        // of AppState.strings.
                        String servlet = new StringBuilder().append(TextHelper.putAndNewBuilder(params, AppState.strings[4], holder.fileName).append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]).toString()).toString();
                        // The server reply goes out as the body of the second request, and is also
                        // handed to the store listener.
                        MyNetworkRequest.getInstance().makeStringRequest(holder.context, servlet, response, params, new CacheStoreListener(CachedRequestTask.this, response), new ReloadErrorListener(CachedRequestTask.this), false);
                    } else {
                        FilterPagerAdapter.loadCachedPage(adapter, position, holder);
                    }
                } else {
                    FilterPagerAdapter.loadCachedPage(adapter, position, holder);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextHelper.describeVolleyError(error, "=");
                FilterPagerAdapter.loadCachedPage(adapter, position, holder);
            }
        }, false);
    }
}
