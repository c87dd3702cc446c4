/*
 * Builds one row per entry of data, shows a title read from each entry, and opens an
 * OthersPageFragment for that entry when the row is tapped. onCreateViewHolder creates and styles
 * the holders, and onBindViewHolder fills them; context must be an ActivityHome for the tap to
 * navigate.
 */
package com.ralnevo.brown;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.brown.utilities.AppConstants;
import com.ralnevo.brown.utilities.ViewStyler;

public final class OthersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private org.myjson.b data;
    private Context context;

    public OthersAdapter(Context context, org.myjson.b data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null data object gives zero rows; otherwise data.a() is the row count, and
        // onBindViewHolder reads each position's entry with data.b.
        if(data == null)
            return 0;
        return data.a();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // If reading the item fails, the row is cleared and loses its click action.
        try {
            if (holder instanceof OthersViewHolder) {
                final OthersViewHolder othersViewHolder = (OthersViewHolder) holder;
                // The click listener captures the entry read in this bind; rebinding the holder
                // sets a new listener.
                final org.myjson.c item = data.b(position);
                // Prepending "" makes the result a String, so a null lookup shows as the text
                // null.
                String title = "" + item.g(AppConstants.strings[32]).c(AppConstants.strings[33]);
                othersViewHolder.title.setText(title);


                othersViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This passes false to navigateTo, where the home menu rows pass true.
                        OthersPageFragment othersPageFragment = OthersPageFragment.newInstance(item);
                        ((ActivityHome) context).navigateTo(othersPageFragment, false);
                    }
                });
            }
        }
        catch(Exception e) {
            StringBuilder result = new StringBuilder();
            result.append(e.getMessage());
            Log.e("OthersAdapter", result.toString(), e);
            // Clearing both keeps a recycled row from showing an earlier entry's title or opening
            // its page.
            if (holder instanceof OthersViewHolder) {
                ((OthersViewHolder) holder).title.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_others_item, parent, false);
        return new OthersViewHolder(context, itemView);
    }

    final static class OthersViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public OthersViewHolder(Context context, View view) {
            super(view);
            this.title = (TextView)view.findViewById(R.id.tv_title);

            ViewStyler.getInstance().applyStyle(context, this.title, false);
        }
    }
}
