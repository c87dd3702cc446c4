/*
 * RecyclerView adapter that draws store category tabs from a JSON array and drives the
 * StoreFragment's ViewPager. The selected index lives in the shared static AppState.retryCount.
 * Binding paints every tab brown and the selected one black. A click stores the new position,
 * moves the pager there and redraws all tabs, so only the new selection stays black.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.helper.AppState;
import app.helper.FontManager;

import com.ralnevo.brown.R;

import org.json.JSONArray;

public class StoreAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public StoreFragment pagerHolder;
    public JSONArray items;

    public StoreAdapter(Context context, JSONArray items, StoreFragment pagerHolder) {
        this.context = context;
        this.items = items;
        this.pagerHolder = pagerHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_store_item, parent, false);
        return new StoreTabViewHolder(this.context, v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        try {
            if (holder instanceof StoreTabViewHolder) {
                final StoreTabViewHolder tabHolder = (StoreTabViewHolder) holder;
                // Concatenating with "" shows a missing category name as the text "null".
                String categoryName = "" + this.items.getJSONObject(i).opt(AppState.strings[33]);
                tabHolder.titleView.setText(categoryName);
                // The colour is reset on every bind because recycled holders keep the colour of
                // the row they showed before.
                tabHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.brown));
                if (AppState.retryCount == i) {
                    tabHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.black));
                }
                tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from i, so it stays
                        // correct if rows shift after binding.
                        AppState.retryCount = holder.getAdapterPosition();
                        tabHolder.titleView.setTextColor(StoreAdapter.this.context.getResources().getColor(R.color.black));
                        int position = holder.getAdapterPosition();
                        // move the pager to the selected tab
                        try {
                            ViewPager viewPager = pagerHolder.viewPager;
                            // Before the pager exists the move is skipped, but the selection is
                            // still stored and redrawn.
                            if (viewPager != null) {
                                viewPager.setCurrentItem(position);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // The full redraw turns the previously selected tab back to brown.
                        StoreAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero tabs.
        int count = 0;
        if (this.items != null) {
            count = this.items.length();
        }
        return count;
    }

    public static class StoreTabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public StoreTabViewHolder(Context context, View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            // The font is applied once per holder, at creation, not on each bind.
            FontManager.getInstance().applyFont(context, this.titleView, false);
        }
    }
}
