/*
 * Adds endless scrolling to NotificationFragment's list. On a downward scroll with no load in
 * progress, it checks whether the end of the list is visible. If so, it appends a footer
 * placeholder row and requests the next batch using pageIndex and accountId. On reply it removes
 * the footer, appends the new rows and advances pageIndex by their count. The fragment's flags
 * coordinate all of this: loadingMore blocks overlapping requests, loading is set true by an empty
 * or -1 reply and then blocks further requests, and an active pull-to-refresh also blocks paging.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.helper.AppState.strings;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationFragment owner;

    public PagingScrollListener(NotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls can trigger a load; scrolls upward or with zero dy are ignored.
        if (dy > 0) {
            if (!owner.loading && !owner.loadingMore && !owner.swipeRefresh.isRefreshing()) {
                owner.firstVisibleItem = owner.layoutManager.findFirstVisibleItemPosition();
                owner.totalItemCount = owner.layoutManager.getItemCount();
                owner.visibleItemCount = owner.layoutManager.getChildCount();

                // The end is reached when first visible plus visible count covers the total; for
                // example, first 15 plus 5 visible against 20 items gives 20 >= 20 and starts a
                // load.
                if ((owner.firstVisibleItem + owner.visibleItemCount) >= owner.totalItemCount) {
                    // Set before the request so later scroll events cannot start a second load.
                    // The response handler clears it in its finally block, the error handler on failure.
                    owner.loadingMore = true;
                    try {
                        // footer row shown while the next page loads
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("footer", "1");
                        owner.transactions.put(jsonObject);
                        // Notifies just the one appended position; for example, with 20 rows the
                        // footer lands at index 20.
                        owner.adapter.notifyItemRangeInserted(owner.transactions.length() - 1, 1);
                        HashMap<String, String> params = new HashMap<>();
                        // pageIndex counts rows received so far, not pages, because it is advanced
                        // by the size of each reply.
                        params.put(strings[8], String.valueOf(owner.pageIndex));
                        params.put(strings[18], owner.accountId);
                        String url = strings[0] + strings[1] + strings[85];
                        MyNetworkRequest.getInstance().makeStringRequest(owner.rootView.getContext(), url, null, params,
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        String res = (String) response;
                                        try {
                                            // The footer is taken to be the last element and is
                                            // removed before new rows are appended, so they follow
                                            // the real data directly.
                                            owner.transactions.remove(owner.transactions.length() - 1);
                                            if (res != null && res.length() > 0 && !res.equals("[]") && !res.equals("-1")) {
                                                // A reply that is not an array throws. The catch
                                                // below takes it, so the page is dropped but
                                                // loadingMore is still cleared.
                                                JSONArray mainItems = new JSONArray(res);
                                                for (int i = 0; i < mainItems.length(); i++) {
                                                    owner.transactions.put(mainItems.getJSONObject(i));
                                                }
                                                // For example, pageIndex 20 and a reply of 10 rows
                                                // makes the next request send 30.
                                                owner.pageIndex += mainItems.length();
                                            } else {
                                                // An empty body, "[]" or "-1" marks the end of the
                                                // data. While loading stays true, the scroll check
                                                // above no longer passes.
                                                owner.loading = true;
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                        } finally {
                                            owner.loadingMore = false;
                                            // A full refresh is used because removing the footer
                                            // and appending rows shift positions in one step.
                                            owner.adapter.notifyDataSetChanged();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        error.getMessage();
                                        // A failure also removes the footer and clears
                                        // loadingMore, so the next downward scroll at the end
                                        // retries with the same pageIndex.
                                        owner.transactions.remove(owner.transactions.length() - 1);
                                        owner.loadingMore = false;
                                        owner.adapter.notifyDataSetChanged();
                                        owner.swipeRefresh.setRefreshing(false);
                                    }
                                }, false);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
    }
}
