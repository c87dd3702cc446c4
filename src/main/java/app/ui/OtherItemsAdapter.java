package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppState;
import app.helper.FontManager;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Others Items Adapter is a recycler view adapter used to load the list
 * of items that appear on the others fragment.
 */
public class OtherItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public JSONArray items;

    /**
     * Constructor of Others Items Adapter.
     *
     * @param context the current context of the application
     * @param items   the array of items to load into the adapter
     */
    public OtherItemsAdapter(Context context, JSONArray items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null item array shows an empty list.
        return items != null ? items.length() : 0;
    }

    /**
     * Creates the view holder with the custom Item layout.
     *
     * @return the item view holder for others item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, but applies fonts with the adapter's stored context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_others_item, parent, false);
        return new ItemHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                // The listener is set again on every bind and captures this position's item, so a
                // recycled row opens the item it now shows.
                final JSONObject item = items.getJSONObject(position);
                String title = "" + item.getJSONObject(AppState.strings[32]).opt(AppState.strings[33]);
                itemHolder.title.setText(title);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click runs later, outside the bind's try, and casts the stored
                        // context to ActivityHome, so that context must be one.
                        OthersPageFragment othersPageFragment = new OthersPageFragment();
                        othersPageFragment.pageData = item;
                        ((ActivityHome) context).navigateTo(othersPageFragment, false);
                    }
                });

            }
        } catch (Exception e) {
            // Bind failures are swallowed, so one bad item does not stop the rest of the list. The
            // row is cleared and loses its click action, so a recycled row opens no other page.
            e.getMessage();
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).title.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Item Holder is a recycler view holder that wraps the custom
     * item layout.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public TextView title;

        /**
         * Constructor of Item Holder.
         *
         * @param context the current context of the application
         * @param view    the view to set for the item holder
         */
        public ItemHolder(Context context, View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            FontManager.getInstance().applyFont(context, title, false);
        }
    }
}
