/*
 * A RecyclerView adapter for a FeedFragment. Each row shows one name field from a JSONArray entry
 * and a close button, and every row uses the same layout and OrderViewHolder. Tapping close
 * removes that entry from the fragment's matchedItems, notifies the fragment's notAvailableAdapter
 * of the removal and of the shifted rows, and adds the position to the fragment's redeemIds.
 * Errors during binding or removal are swallowed.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.brown.R;

import org.json.JSONArray;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public JSONArray items;
    public FeedFragment fragment;

    public OrderAdapter(Context context, JSONArray items, FeedFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows instead of an exception.
        return items == null ? 0 : items.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_not_available_item, parent, false);
        return new OrderViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            if (holder instanceof OrderViewHolder) {
                OrderViewHolder h = (OrderViewHolder) holder;

                // Concatenating with "" turns any value into text; a missing key makes opt return
                // null, which shows as "null".
                String name = "" + items.getJSONObject(position).opt(AppState.strings[33]);
                h.nameText.setText(name);

                AppUtils.getInstance().addPressEffect(h.closeButton);

                h.closeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The fragment field is public and mutable, so it is checked at tap time
                        // rather than at bind time.
                        FeedFragment page = fragment;
                        if (page != null) {
                            try {
                                JSONArray list = page.matchedItems;
                                if (list != null) {
                                    // remove the item and refresh the rows after it
                                    list.remove(position);
                                    // Change notifications go to the fragment's
                                    // notAvailableAdapter.
                                    page.notAvailableAdapter.notifyItemRangeRemoved(position, 1);
                                    RecyclerView.Adapter adapter = page.notAvailableAdapter;
                                    int count = page.matchedItems.length();
                                    // With 5 items and position 1 tapped, 4 remain, so rows 1 to 3
                                    // are marked changed (4 minus 1 gives 3) and rebind with their
                                    // new positions.
                                    adapter.notifyItemRangeChanged(position, count - position);
                                    // The row index at removal time is recorded, not an id read
                                    // from the item.
                                    page.redeemIds.add(Integer.valueOf(position));
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                });
            }
        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public ImageView closeButton;
        public TextView nameText;

        public OrderViewHolder(Context context, View view) {
            super(view);

            // The font is applied to the whole row once per holder, not on each bind.
            FontManager.getInstance().applyFont(context, view, false);

            closeButton = (ImageView) view.findViewById(R.id.iv_close);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
