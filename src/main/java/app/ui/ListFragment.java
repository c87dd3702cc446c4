/*
 * Shows a list of promotions in a RecyclerView with swipe-to-refresh. loadCachedPromotions reads
 * an encrypted file and hands its text to parsePromotions. parsePromotions keeps only objects
 * inside their date range, rebuilds the adapter and toggles the empty-text view. onActivityCreated
 * sets up refresh and the layout manager, binds an adapter to the current list (null before the
 * first parse), then posts a RefreshTask. The root view is inflated once and reused.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import com.ralnevo.brown.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import org.json.JSONException;

public class ListFragment extends Fragment {
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public JSONArray promotions;

    public static void loadCachedPromotions(ListFragment fragment) {
        try {
            String title = AppState.strings[0] + AppState.strings[1] + AppState.strings[80];
            // The file name is the decimal hashCode of the joined string, so it can begin with a
            // minus sign.
            String keyName = title.hashCode() + "";
            String promotions = AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), keyName);
            fragment.parsePromotions(promotions);
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    public final void parsePromotions(String promotions) {
        try {
            // Null input, empty input or the literal text "null" shows the empty message instead
            // of parsing.
            if (promotions != null && promotions.length() > 0 && !promotions.equals("null")) {
                // The list is replaced, so entries from an earlier parse are dropped.
                this.promotions = new JSONArray();
                Object tokener = new JSONTokener(promotions).nextValue();
                if (tokener instanceof JSONArray) {
                    JSONArray list = (JSONArray) tokener;
                    int size = list.length();
                    for (int i = 0; i < size; i++) {
                        Object value;
                        // An entry that opt cannot supply raises a JSONException. The outer catch
                        // then ends the method, skipping the adapter refresh and the spinner
                        // reset.
                        try {
                            value = list.opt(i);
                            if (value == null) {
                                throw new JSONException("Value at " + i + " is null.");
                            }
                        } catch (IndexOutOfBoundsException e) {
                            JSONException jSONException = new JSONException("Index " + i + " out of range [0.." + size + ")");
                            throw jSONException;
                        }
                        // Only objects whose date range passes isWithinDateRange are kept; the
                        // rest are skipped silently.
                        if (value instanceof JSONObject) {
                            JSONObject item = (JSONObject) value;
                            boolean isWithinRange = this.isWithinDateRange(item);
                            if (isWithinRange) {
                                this.promotions.put(item);
                            }
                        } else {
                            // For a non-object entry, getJSONObject throws a JSONException, and if
                            // it does not, throw null raises a NullPointerException. Either way
                            // the outer catch ends the parse.
                            list.getJSONObject(i);
                            throw null;
                        }
                    }
                    this.refreshAdapter();
                    this.setEmptyViewVisible(false);
                } else {
                    // When the top level is not an array, the constructor throws or throw null
                    // does, with the same outcome as above.
                    new JSONArray(promotions);
                    throw null;
                }
            }
            else {
                this.setEmptyViewVisible(true);
            }
            // The spinner stops on both paths that finish without an exception.
            this.refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void setupSwipeRefresh() {
        try {
            this.refreshLayout = rootView.findViewById(R.id.swipe_loading);
            // The same accent colour is given three times, so every step of the spinner animation
            // uses it.
            refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            try {
                refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
            }
            catch (Exception e){
                e.getMessage();
            }
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            this.setupSwipeRefresh();
            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.rootView.getContext());
                this.recyclerView = rootView.findViewById(R.id.recycler_view);
                this.recyclerView.setLayoutManager(layoutManager);
            }
            catch (Exception e){
                e.getMessage();
            }
            // Binds an adapter even before any data exists; promotions is still null at this
            // point.
            this.refreshAdapter();
            try {
                // Posting queues RefreshTask on the refresh layout's message queue, so it runs
                // after this setup completes.
                this.refreshLayout.post(new RefreshTask(this));
            }
            catch (Exception e){
                e.getMessage();
            }
        }
        catch (Exception ex){
            ex.getMessage();
        }
        // Applied outside the try blocks, so fonts are set even when setup above failed.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once, so later calls return the view with its recycler and refresh setup
        // intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promotion, container, false);
        }
        return rootView;
    }

    public final void refreshAdapter() {
        try {
            PromotionAdapter adapter = new PromotionAdapter(this.rootView.getContext(), this.promotions);
            this.recyclerView.setAdapter(adapter);
        }
        catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Returns true when either date field contains "0000", without parsing. Otherwise both
     * timestamps are parsed and compared through isDateInRange. A missing field becomes the text
     * "null", which fails to parse and leaves the result false.
     */
    public final boolean isWithinDateRange(JSONObject promotion) {
        boolean ret = false;
        try {
            String startDate = promotion.opt(AppState.strings[95]) + "";
            String endDate = promotion.opt(AppState.strings[96]) + "";
            if (startDate.contains("0000") || endDate.contains("0000")){
                ret = true;
            }
            else {
                // Each timestamp in yyyy-MM-dd hh:mm:ss form is parsed, reformatted as date-only
                // and parsed again, which drops the time. The dashes are then removed, giving an
                // eight-digit yyyyMMdd string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    // from date
                    Date itemFromDate = sdf.parse(sdf.format(sdf2.parse(startDate)));
                    sdf.setTimeZone(TimeZone.getDefault());
                    String fromDate = sdf.format(itemFromDate);
                    if (fromDate.contains("-")){
                        fromDate = fromDate.replaceAll("-", "");
                    }
                    // to date
                    Date itemToDate = sdf.parse(sdf.format(sdf2.parse(endDate)));
                    sdf.setTimeZone(TimeZone.getDefault());
                    String toDate = sdf.format(itemToDate);
                    if (toDate.contains("-")){
                        toDate = toDate.replaceAll("-", "");
                    }
                    // range
                    ret = AppUtils.getInstance().isDateInRange(fromDate, toDate);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        catch (Exception e){
            e.getMessage();
        }
        return ret;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden message takes no layout space.
     */
    public void setEmptyViewVisible(boolean visible) {
        try {
            TextView tv_no_content = rootView.findViewById(R.id.tv_no_content);
            if (visible) {
                tv_no_content.setVisibility(View.VISIBLE);
            } else {
                tv_no_content.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.getMessage();
        }
    }

}
