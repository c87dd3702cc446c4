/*
 * Shows a list of promotions from a JSONArray, each as a card with a cover image and a name bar,
 * and opens PromotionDetailFragment with the tapped item's JSON object. PromotionViewHolder sizes
 * the card, image and name bar once when it is created; onBindViewHolder fills the name, starts
 * the cover load and sets the click handler each time a row is bound.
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

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public JSONArray items;

    public PromotionAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return items == null ? 0 : items.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_promotion_item, parent, false);

        // The holder gets the adapter's context for fonts and sizes, not the parent's.
        return new PromotionViewHolder(context, view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramHolder, final int pos) {
        try {

            if (paramHolder instanceof PromotionViewHolder) {
                final PromotionViewHolder viewHolder = (PromotionViewHolder) paramHolder;
                // A position whose entry is not a JSON object throws here, and the row keeps
                // whatever it showed before, because the whole bind is in one try block.
                final JSONObject object = items.getJSONObject(pos);

                // A missing name key yields the text null, since opt returns null and
                // concatenation prints it.
                String name = "" + object.opt(AppState.strings[33]);
                viewHolder.nameView.setText(name);

                String cover = "" + object.opt("cover");
                // The row position is tagged on the image view under the loader's tag key and is
                // also passed to setImage.
                viewHolder.photoView.setTag(MyImageLoader.getInstance().getPositionTag(), pos);
                MyImageLoader.getInstance().setImage(viewHolder.photoView, cover, null, 0, 0, pos, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoader.ImageListener() {
                            // the name bar is shown only once the cover image has loaded
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                                // Nothing here hides the bar, so a recycled row that once showed
                                // it keeps it visible.
                                if (response.getBitmap() != null) {
                                    viewHolder.nameLayout.setVisibility(View.VISIBLE);
                                }

                            }

                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                );


                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromotionDetailFragment fragment = new PromotionDetailFragment();
                        // The detail fragment receives the same JSONObject instance captured for
                        // this position.
                        fragment.item = object;
                        ((ActivityHome) context).navigateTo(fragment, false);
                    }
                });
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public static class PromotionViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public TextView nameView;
        public CardView cardView;
        public LinearLayout nameLayout;

        public PromotionViewHolder(Context context, View itemView) {
            super(itemView);

            FontManager.getInstance().applyFont(context, itemView, true);

            cardView = (CardView) itemView.findViewById(R.id.view);
            int height = AppUtils.getInstance().getPanelHeight(context);
            // The card is 10 dp taller than the image, whose height is the panel height; with a
            // panel height of 300 px and 10 dp equal to 30 px, the card is 330 px.
            cardView.getLayoutParams().height = height + AppUtils.getInstance().dpToPx(10);

            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            photoView.getLayoutParams().height = height;

            nameView = (TextView) itemView.findViewById(R.id.tv_name);

            nameLayout = ((LinearLayout) itemView.findViewById(R.id.linear_name));
            nameLayout.getLayoutParams().width = AppUtils.getInstance().getCenterOffset(context);

        }
    }
}
