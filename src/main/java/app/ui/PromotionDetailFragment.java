package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;

import org.json.JSONObject;

import app.helper.AppState;
import app.helper.FontManager;

/**
 * Shows one promotion: its name, cover image and description. item must be set before the view
 * is created.
 */
public class PromotionDetailFragment extends Fragment {
    public JSONObject item;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, like the other detail screens.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The same keys as the promotion list row; "" + turns a missing value into "null".
            ((TextView) rootView.findViewById(R.id.tv_title)).setText("" + item.opt(AppState.strings[33]));
            ((TextView) rootView.findViewById(R.id.tv_description)).setText("" + item.opt(AppState.strings[13]));
            String cover = "" + item.opt("cover");
            ImageView photo = rootView.findViewById(R.id.iv_photo);
            MyImageLoader.getInstance().setImage(photo, cover, null, 0, 0, -1, R.drawable.img_loading, R.drawable.img_loading);
        } catch (Exception e) {
            e.getMessage();
        }
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }
}
