/*
 * Shows one instruction page with a logo image, a title and a description, all taken from the info
 * object. onActivityCreated first picks a logo URL from a nested object keyed by the screen's
 * density bucket. It then loads that image through MyImageLoader and fills the two text views. The
 * view is inflated once in onCreateView and reused afterwards.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;

import org.json.JSONObject;

public class InstructionFragment2 extends Fragment {
    public View rootView;
    public boolean destroyed;
    public JSONObject info;
    public String logoUrl;

    public InstructionFragment2() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Kept in its own try so that a missing key only leaves logoUrl null; the text fields
            // below are still filled.
            if (info != null && info.length() > 0) {
                logoUrl = info.getJSONObject(AppState.strings[105]).getString(AppUtils.getInstance().getDensityBucket(rootView.getContext()));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {

            // The image is fetched only when logoUrl is set. The title and description need info
            // to be non-null.
            ImageView logoView = rootView.findViewById(R.id.iv_logo);
            // Fetch image
            if (logoUrl != null) {
                // The URL's hash code, as text, is passed alongside the URL, and the loading
                // drawable fills both drawable slots.
                MyImageLoader.getInstance().setImage(
                        logoView,
                        logoUrl,
                        logoUrl.hashCode() + "",
                        0,
                        0,
                        -1,
                        R.drawable.img_loading,
                        R.drawable.img_loading,
                        null,
                        new ImageSizeListener2(InstructionFragment2.this, logoView)
                );
            }

            // Title
            final TextView textTitle = rootView.findViewById(R.id.tv_title);
            // If info is null this throws before the description is set and the catch drops it;
            // the logo step above does not depend on info.
            textTitle.setText(info.getString(AppState.strings[86]));

            // Description
            final TextView textDesc = rootView.findViewById(R.id.tv_desc);
            textDesc.setText(info.getString(AppState.strings[13]));

        } catch (Exception e) {
            e.getMessage();
        }

        // Set font
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_instruction_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy; nothing in this class reads it.
        destroyed = true;
        super.onDestroy();
    }
}
