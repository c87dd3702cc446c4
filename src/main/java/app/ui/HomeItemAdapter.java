/*
 * Shows a list of strings as activity_home_item rows, setting each row's title and giving it a
 * HomeMenuClickListener built from this adapter and the row's holder. Each bind appends the row's
 * divider view to itemViews, including repeated binds of a recycled holder, so the list holds one
 * entry per bind rather than one per row. getItemCount treats a null list as empty.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.FontManager;

import com.ralnevo.brown.R;

import java.util.ArrayList;

public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public ArrayList<String> items;
    public Context context;
    public final Handler handler = new Handler();
    public ArrayList<View> itemViews;
    public boolean isLoaded;
    public HomeItemAdapter(Context context, ArrayList<String> items)
    {
        super();
        this.context = context;
        this.items = items;
        itemViews = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int viewType) {
        View view = LayoutInflater.from(g.getContext())
                .inflate(R.layout.activity_home_item, g, false);
        return  new HomeItemHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeItemHolder h = (HomeItemHolder) holder;
        itemViews.add(h.divider);
        h.titleView.setText(items.get(position));
        h.itemView.setOnClickListener(new HomeMenuClickListener(this,h));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public static class HomeItemHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView titleView;

        public HomeItemHolder(Context context, View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view);
            titleView = itemView.findViewById(R.id.tv_title);
            // The font is applied only to the title view, not to the whole row.
            FontManager.getInstance().applyFont(context, titleView, false);

        }
    }
}
