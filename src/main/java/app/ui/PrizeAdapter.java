/*
 * Builds a card for each prize in a JSONArray for a PrizeFragment. Each card shows a name and an
 * image loaded through MyImageLoader, and is dimmed unless a status field equals "0". The name
 * strip becomes visible only when the image load delivers a bitmap. Tapping a card opens
 * PrizeDetailFragment with that prize's JSON and the PrizeFragment as presenter. The holder sets
 * card, image and name-strip sizes from the AppUtils panel height and center offset.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public JSONArray items;
    public PrizeFragment listener;

    public PrizeAdapter(Context context, JSONArray items, PrizeFragment listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array yields zero cards.
        return items == null ? 0 : items.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_prize_item, parent, false);
        return new PrizeAdapter.PrizeViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof PrizeViewHolder) {
                final PrizeViewHolder h = (PrizeViewHolder) holder;

                // getJSONObject throws if the entry is not an object, and the outer catch then
                // skips the rest of this binding.
                final JSONObject item = items.getJSONObject(position);

                String name = "" + item.opt(AppState.strings[94]);
                h.nameText.setText(name);

                String cr = "" + item.opt(AppState.strings[93]);
                // A value of "0" keeps the card opaque; any other value, including "null" from a
                // missing key, sets alpha to 0.3.
                if (cr.equals("0")) {
                    h.cardView.setAlpha(1f);
                }
                else {
                    h.cardView.setAlpha(0.3f);
                }

                final String updateTimeStamp = ""+item.opt(AppState.strings[91]);
                // The image URL sits inside a nested object. If that object is missing the call
                // throws, so the image and click listener are not set for this card.
                String imageUrl = "" + item.getJSONObject(AppState.strings[27]).opt(AppState.strings[90]);

                // The position is stored as a tag under the loader's own tag key before the load
                // starts.
                h.photo.setTag(MyImageLoader.getInstance().getPositionTag(), position);
                MyImageLoader.getInstance().setImage(h.photo, imageUrl, updateTimeStamp, 0, 0,
                        position, R.drawable.img_loading, R.drawable.img_loading, null,
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                // A response without a bitmap leaves the name strip's visibility
                                // unchanged.
                                if (response.getBitmap() != null) {
                                    h.nameLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });

                // item is final and captured, so each card opens the prize it was bound with.
                h.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PrizeDetailFragment page = new PrizeDetailFragment();
                        page.item = item;
                        // The PrizeFragment is handed to the detail page as its presenter.
                        page.presenter = listener;
                        ((ActivityHome) context).navigateTo(page, false);
                    }
                });
            }
        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    public static class PrizeViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView photo;
        public TextView nameText;
        public LinearLayout nameLayout;

        public PrizeViewHolder(Context context, View view) {
            super(view);

            // Fonts are applied once when the holder is created.
            FontManager.getInstance().applyFont(context, view, true);

            cardView = (CardView)view.findViewById(R.id.view);

            int panelHeight = AppUtils.getInstance().getPanelHeight(context);

            ViewGroup.LayoutParams vLayout = cardView.getLayoutParams();
            // The card is the panel height plus dpToPx(10); with a 300 px panel and dpToPx(10)
            // returning 20, the card is 320 px while the photo below is 300 px.
            vLayout.height = panelHeight + AppUtils.getInstance().dpToPx(10);

            photo = (ImageView) view.findViewById(R.id.iv_photo);

            ViewGroup.LayoutParams params = photo.getLayoutParams();
            params.height = panelHeight;

            nameText = (TextView) view.findViewById(R.id.tv_name);

            TextView redeemText = (TextView) view.findViewById(R.id.tv_redeem);

            nameLayout = (LinearLayout) view.findViewById(R.id.linear_name);

            int px = AppUtils.getInstance().getCenterOffset(context);
            ViewGroup.LayoutParams lp = nameLayout.getLayoutParams();
            // The name strip's width comes from getCenterOffset, not from the layout file.
            lp.width = px;
        }
    }
}
