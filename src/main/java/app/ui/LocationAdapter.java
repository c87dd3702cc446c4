/*
 * RecyclerView adapter that lists locations from a JSON array, one address line per row, and lets
 * the user pick one. The selection lives in the static AppState.selectedIndex, which decides each
 * row's highlight when it is bound. Tapping a row stores its position, redraws the list, and
 * enables NearbyFragment's done button with a NavigateClickListener for that row's JSON object.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public JSONArray locations;
    public NearbyFragment listener;

    public LocationAdapter(Context context, JSONArray locations, NearbyFragment listener) {
        this.context = context;
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so no rows are shown.
        return locations == null ? 0 : locations.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_select_location_item, parent, false);
        return new LocationViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof LocationViewHolder) {
                LocationViewHolder viewHolder = (LocationViewHolder) holder;
                final JSONObject jsonObject = locations.getJSONObject(position);
                // opt returns null for a missing key, and concatenating it gives the text "null",
                // so an absent part appears as "null" in the address.
                String house = "" + jsonObject.opt(AppState.strings[132]);
                String street = "" + jsonObject.opt(AppState.strings[133]);
                String village = "" + jsonObject.opt(AppState.strings[129]);
                String subDistrict = "" + jsonObject.opt(AppState.strings[127]);
                String district = "" + jsonObject.opt(AppState.strings[125]);
                // Example: parts 12, Main, A, B and C give "12, Main, A, B, C".
                String address = house + ", " + street + ", " + village + ", " + subDistrict + ", " + district;
                viewHolder.addressText.setText(address);

                // Both colours are set explicitly because a recycled holder keeps the background
                // of the row it showed before.
                if (AppState.selectedIndex == position) {
                    viewHolder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.brown_cart));
                } else {
                    viewHolder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current place rather than the position captured when it was bound.
                        AppState.selectedIndex = holder.getAdapterPosition();
                        viewHolder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.brown_cart));
                        // A full redraw rebinds every row, which clears the highlight on the
                        // previously selected row because its index no longer matches.
                        LocationAdapter.this.notifyDataSetChanged();
                        NearbyFragment fragment = listener;
                        if (fragment != null) {
                            JSONObject item = jsonObject;
                            try {
                                Button button = (Button) fragment.view.findViewById(R.id.btn_done);
                                // Each tap enables the done button, makes it fully opaque and
                                // replaces its click handler, so only the last tapped location is
                                // used.
                                AppUtils.getInstance().addPressEffect(button);
                                button.setAlpha(1.0F);
                                button.setEnabled(true);
                                button.setOnClickListener(new NavigateClickListener(fragment, item));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A bad entry at this position is swallowed, leaving the recycled holder's earlier
            // contents on screen.
            e.getMessage();
        }
    }

    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout outerLayout;
        public TextView addressText;

        public LocationViewHolder(Context context, View view) {
            super(view);
            // Fonts are applied once, when the holder is created, not on each bind.
            FontManager.getInstance().applyFont(context, view, false);
            outerLayout = view.findViewById(R.id.linear_item_outer);
            LinearLayout parentLayout = view.findViewById(R.id.linear_item);
            addressText = view.findViewById(R.id.tv_address);
        }
    }
}
