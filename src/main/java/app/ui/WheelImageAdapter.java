package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevo.brown.R;

import kankan.wheel.widget.WheelView;

import app.helper.AppUtils;

public class WheelImageAdapter extends f.a.a.g.a_2 {
    public k.a.a_2 items;
    public ViewGroup.LayoutParams layoutParams;
    public LayoutInflater inflater;
    public int padding;
    public WheelView wheel;

    /**
     * Item width is the screen width divided by useFactor, so 1080 px with useFactor 3 gives 360
     * px. A useFactor of 0 throws ArithmeticException. Height is iv_height_35.
     */
    public WheelImageAdapter(Context context, k.a.a_2 imageUrls, WheelView wheel, int useFactor) {
        this.items = imageUrls;
        this.wheel = wheel;
        int width = AppUtils.getInstance().getScreenWidth(context) / useFactor;
        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(R.dimen.iv_height_35);
        padding = resources.getDimensionPixelSize(R.dimen.margin_0_optimize);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new ViewGroup.LayoutParams(width, height);
    }

    public static class ViewHolder {
        public ImageView imageView;
    }

    /**
     * A null list counts as zero items.
     */
    public int getItemsCount() {
        return this.items == null ? 0 : this.items.b();
    }
}
