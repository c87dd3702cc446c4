package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helper.TypefaceSpan;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.ralnevo.brown.R;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pager adapter whose pages each show a searchable list of items that
 * can be narrowed down with a filter menu.
 */
public class FilterPagerAdapter extends InfinitePagerAdapter {

    /**
     * The static page helpers read adapterListener through the adapter instance passed to them.
     */
    public LayoutInflater inflater;
    public FragmentActivity activity;
    public JSONArray items;
    public MenuFragment adapterListener;

    /**
     * Constructor of FilterPagerAdapter.
     *
     * @param activity        the hosting activity
     * @param items           the pages to show
     * @param adapterListener the listener handed to the item adapter of each page
     */
    public FilterPagerAdapter(FragmentActivity activity, JSONArray items,
                                    MenuFragment adapterListener) {
        super();
        this.adapterListener = adapterListener;
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater.from(activity));

        // Any failure reading, decrypting or parsing the "info" file is swallowed, so construction
        // always completes.
        try {
            String fileContent = AppUtils.getInstance().readEncryptedFile(activity, "info");
            SecureCipher cipher = SecureCipher.getInstance(activity);
            String result = cipher.decrypt(fileContent);
            JSONObject jsonObject = new JSONObject(result);
            String code = "" + jsonObject.opt(AppState.strings[18]);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always recreated
        return -2;
    }

    @Override
    public int getItemCount() {
        // A null page list reports zero pages instead of throwing.
        return items == null ? 0 : items.length();
    }

    @Override
    public View getView(int position, ViewGroup container) {
        // Each page gets its own holder, bound to the page data at its position.
        View page = inflater.inflate(R.layout.page_filter, container, false);
        PageHolder holder = new PageHolder(activity, page);
        try {
            bindPage(position, holder, items.getJSONObject(position));
        } catch (Exception e) {
            e.getMessage();
        }
        return page;
    }

    /**
     * Per-page state. fullItems holds the last loaded data, filteredItems supplies the filter menu
     * entries, and selectedFilter is the key in effect. Its initial "" means the first filter
     * choice always triggers filtering, unless that key is itself "".
     */
    public static class PageHolder {

        public JSONArray fullItems;
        public JSONArray filteredItems;
        public Context context;
        public MenuPageAdapter itemAdapter;
        public LinearLayoutManager layoutManager;
        public RecyclerView recyclerView;
        public LinearLayout filterLayout;
        public TextView filterLabel;
        public TextView emptyView;
        public SwipeRefreshLayout refreshLayout;
        public EditText searchInput;
        public TextWatcher searchWatcher;
        public String fileName;
        public ArrayList<String> filterKeys;
        public JSONArray cachedItems;
        public String selectedFilter = "";

        /**
         * Constructor of PageHolder.
         *
         * @param context  the current context
         * @param rootView the root view of the page
         */
        public PageHolder(Context context, View rootView) {
            this.context = context;
            filterKeys = new ArrayList<>();
            FontManager.getInstance().applyFont(context, rootView, false);
            filterLayout = rootView.findViewById(R.id.linear_filter);
            filterLabel = rootView.findViewById(R.id.tv_filter);
            refreshLayout = rootView.findViewById(R.id.swipe_loading);
            searchInput = rootView.findViewById(R.id.txt_search);
            layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(layoutManager);
            emptyView = rootView.findViewById(R.id.tv_no_content);
        }

    }

    /**
     * Loads the cached data of a page and applies it to the page.
     *
     * @param adapter  the adapter owning the page
     * @param position the position of the page
     * @param holder   the page holder associated with the page
     */
    public static void loadCachedPage(FilterPagerAdapter adapter, int position, PageHolder holder) {
        try {
            // The cache key is the decimal hashCode of the joined prefix and file name, so the
            // same fileName always maps to the same file. A negative hash gives a leading minus
            // sign.
            String key = "" + (AppState.strings[0] + AppState.strings[1] + holder.fileName).hashCode();
            // Failures are swallowed and leave the page as it was.
            adapter.applyPageData(position, holder, AppUtils.getInstance().readEncryptedFile(holder.context, key));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows the given items in the list of a page.
     *
     * @param adapter the adapter owning the page
     * @param holder  the page holder associated with the page
     * @param items   the items to show
     */
    public static void showPageItems(FilterPagerAdapter adapter, PageHolder holder, JSONArray items) {
        try {
            // A new adapter replaces the previous one on every call rather than updating it.
            holder.itemAdapter = new MenuPageAdapter(holder.context, items, adapter.adapterListener);
            holder.recyclerView.setAdapter(holder.itemAdapter);
            // The placeholder shows for null items and whenever b() is not positive.
            if (items != null && items.length() > 0) {
                adapter.setEmptyVisible(holder, false);
            } else {
                adapter.setEmptyVisible(holder, true);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Sets up the filter menu with available options and applies watchers,
     * listeners and adapter data to it.
     *
     * @param holder the page holder associated with the page
     */
    public final void setupFilterMenu(final PageHolder holder) {
        try {
            // Without filter entries no menu or click listener is created, and no filter is
            // applied here.
            if (holder.filteredItems != null && holder.filteredItems.length() > 0) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(holder.context,
                        R.style.AppTheme_AppBarOverlay_PopupMenu);
                final PopupMenu menu = new PopupMenu(wrapper, holder.filterLayout, Gravity.CENTER);
                // Keys are cleared before refilling so that list index i stays equal to menu item
                // id i, which onFilterSelected relies on.
                holder.filterKeys.clear();
                for (int i = 0; i < holder.filteredItems.length(); i++) {
                    JSONObject filterItem = holder.filteredItems.getJSONObject(i);
                    String key = "" + filterItem.opt(AppState.strings[4]);
                    // A null value becomes the text "null" and is shown as "NULL".
                    String name = ("" + filterItem.opt(AppState.strings[33])).toUpperCase();
                    holder.filterKeys.add(key);
                    Typeface fontRegular = FontManager.getInstance().createTypeface(holder.context, false);
                    TypefaceSpan customFont = new TypefaceSpan(fontRegular);
                    SpannableStringBuilder title = new SpannableStringBuilder(name);
                    title.setSpan(customFont, 0, title.length(), 0);
                    // Both the item id and the order are i. onFilterSelected uses the id as the
                    // index into filterKeys.
                    menu.getMenu().add(0, i, i, title);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        onFilterSelected(holder, menuItem);
                        return true;
                    }
                });

                // Applies the first entry straight away. The guard above guarantees that it
                // exists.
                onFilterSelected(holder, menu.getMenu().getItem(0));
                holder.filterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // shows the popup menu, which fails when it has no anchor
                        menu.show();
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Stores freshly loaded data of a page and shows it with the selected filter.
     *
     * @param position the position of the page
     * @param holder   the page holder associated with the page
     * @param data     the loaded data
     */
    public final void applyPageData(int position, PageHolder holder, String data) {
        try {
            // A null, empty or literal "null" payload is ignored, but the refresh indicator is
            // still cleared below.
            if (data != null && data.length() > 0 && !data.equals("null")) {
                String timeKey = AppState.strings[0] + AppState.strings[1] + AppState.strings[5] + position;
                // Only the first load for a position records a time. Later loads keep the original
                // value.
                if (!AppState.lastUpdateTimes.containsKey(timeKey)) {
                    AppState.lastUpdateTimes.put(timeKey, System.currentTimeMillis());
                }
                // The current selectedFilter is passed so new data appears with the filter already
                // in effect.
                holder.cachedItems = new JSONArray(data);
                String filterKey = holder.selectedFilter;
                activity.runOnUiThread(new UpdateUiRunnable(this, holder, filterKey));
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Runs on every path, including ignored data and parse failures, so the refresh
            // indicator is cleared either way.
            holder.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Binds the data of a page to its holder and starts loading its items.
     *
     * @param position the position of the page
     * @param holder   the page holder associated with the page
     * @param page     the data of the page
     */
    public final void bindPage(int position, PageHolder holder, JSONObject page) {
        try {
            // Pages for which g() is not positive are left unbound, with no watcher, menu or
            // refresh listener.
            if (page.length() <= 0) {
                return;
            }
            // fileName also builds the cache key in loadCachedPage.
            holder.fileName = page.opt(AppState.strings[4]) + ".json";
            // Must be assigned before setupFilterMenu, which reads it.
            holder.filteredItems = page.getJSONArray(AppState.strings[106]);
            SearchTextWatcher watcher = new SearchTextWatcher(this, holder);
            holder.searchWatcher = watcher;
            holder.searchInput.addTextChangedListener(watcher);
            setupFilterMenu(holder);
            try {
                holder.refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent,
                        R.color.colorAccent);
                try {
                    holder.refreshLayout.setOnRefreshListener(new ClearFieldRefreshListener(this, holder, position));
                } catch (Exception e) {
                    e.getMessage();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                // Posting defers the first load to a later pass of the UI message queue, after
                // binding has finished.
                holder.refreshLayout.post(new CachedRequestTask(this, holder, false, position));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Filters the menu result with an item selected from the drop down menu.
     *
     * @param holder   the page holder associated with the page
     * @param menuItem the selected menu item
     */
    public void onFilterSelected(PageHolder holder, MenuItem menuItem) {
        String title = "" + menuItem.getTitle();
        holder.filterLabel.setText(title);
        // The item id is used as an index into filterKeys, so ids must equal their insertion
        // index.
        int index = menuItem.getItemId();
        String filterKey = holder.filterKeys.get(index);
        // Choosing the filter already in effect only updates the label.
        if (!filterKey.equals(holder.selectedFilter)) {
            UpdateUiRunnable runnable = new UpdateUiRunnable(this, holder, filterKey);
            activity.runOnUiThread(runnable);
            holder.selectedFilter = filterKey;
        }
    }

    /**
     * Sets the visibility of the empty list placeholder.
     *
     * @param holder the page holder associated with the page
     * @param toShow true to show the placeholder, false to hide it
     */
    public void setEmptyVisible(PageHolder holder, boolean toShow) {
        try {
            if (toShow) {
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
