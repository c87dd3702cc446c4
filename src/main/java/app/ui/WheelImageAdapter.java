/*
 * Supplies image views for a WheelView from a JSON array of entries. Each entry is one ImageView
 * of fixed size. Bitmaps already held in AppState.bitmapCache for that position are shown at once,
 * and others are loaded through the app's image loader. ImageLoadListener gets the adapter,
 * position and holder so it can cache the result and redraw the wheel.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelAdapter;

import org.json.JSONArray;

import java.lang.ref.SoftReference;

import app.helper.AppState;
import app.helper.AppUtils;

public class WheelImageAdapter extends AbstractWheelAdapter {
    /**
     * Each element is a JSON object whose image URL is under AppState.strings[27].
     */
    public JSONArray items;
    public ViewGroup.LayoutParams layoutParams;
    public LayoutInflater inflater;
    public int padding;
    public WheelView wheel;

    public WheelImageAdapter(Context context, JSONArray imageUrls, WheelView wheel, int useFactor) {
        this.items = imageUrls;
        this.wheel = wheel;
        // Width is the screen width divided by useFactor; for example, 1080 px / 3 gives 360 px
        // per item. A useFactor of 0 throws ArithmeticException.
        int width = AppUtils.getInstance().getScreenWidth(context) / useFactor;
        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(R.dimen.iv_height_35);
        padding = resources.getDimensionPixelSize(R.dimen.margin_0_optimize);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One LayoutParams instance is shared by every item view.
        layoutParams = new ViewGroup.LayoutParams(width, height);
    }

    /**
     * Stored as the view's tag, so a recycled view gives back its ImageView without a lookup.
     */
    public static class ViewHolder {
        public ImageView imageView;
    }

    public int getItemsCount() {
        // A null array counts as zero items, so the wheel shows nothing instead of failing.
        return this.items == null ? 0 : this.items.length();
    }

    /**
     * One image per menu entry, sized by layoutParams. A bitmap already in AppState.bitmapCache for
     * this position is shown at once; otherwise the entry's image is loaded and ImageLoadListener
     * caches it and redraws the wheel.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views keep their holder in the tag; new ones are built in code rather than
        // inflated, using the inflater only for its context.
        if (convertView == null) {
            holder = new ViewHolder();
            holder.imageView = new ImageView(inflater.getContext());
            holder.imageView.setLayoutParams(layoutParams);
            holder.imageView.setPadding(padding, padding, padding, padding);
            convertView = holder.imageView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // The cache is keyed by wheel position, not by URL. A soft reference can be cleared
            // under memory pressure, so both the reference and its target are checked.
            SoftReference<Bitmap> cached = AppState.bitmapCache.get(index);
            if (cached != null && cached.get() != null) {
                holder.imageView.setImageBitmap(cached.get());
            } else {
                String imageUrl = "" + items.getJSONObject(index).opt(AppState.strings[27]);
                // The URL's hashCode string is passed as the key, and the position goes to the
                // loader and ImageLoadListener.
                MyImageLoader.getInstance().setImage(holder.imageView, imageUrl, "" + imageUrl.hashCode(), 0, 0, index, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoadListener(this, index, holder));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return convertView;
    }
}
