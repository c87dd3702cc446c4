/*
 * A page of a store pager, filled from a JSON object set in storeInfo before the fragment is
 * created. After the activity exists, onActivityCreated fills in the name in two places, a photo
 * loaded with the app's image loader, and a panorama thumbnail loaded with Picasso. It also sets a
 * clickable map area and HTML text. The thumbnail height also sizes the map area and the parent
 * StoreFragment's indicator. The VR panorama view follows the fragment lifecycle when set, and
 * PanoramaLoadTask can fetch a full panorama bitmap off the UI thread.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import java.io.InputStream;
import java.net.URL;

public class StorePageFragment extends Fragment implements Html.ImageGetter {
    /**
     * Set by the caller before display; a null or empty object leaves the inflated layout
     * unfilled.
     */
    public JSONObject storeInfo;
    /**
     * Only used to resize the indicator when it is a StoreFragment.
     */
    public Fragment parentFragment;
    /**
     * Kept across view re-creation, so onCreateView returns the same view after the first inflate.
     */
    public View rootView;
    public VrPanoramaView panoramaView;
    /**
     * Remembered so the panorama click listener can read it after setup.
     */
    public String panoramaUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Every step below sits in one try block, so the first exception stops the rest
            // silently. A missing "otherinfo" key, for example, throws at the last step, after the
            // images are set up.
            if (storeInfo != null && storeInfo.length() > 0) {
                // JSONObject.opt returns null for a missing key, so "" + opt gives the text "null"
                // rather than failing.
                String storeName = "" + storeInfo.opt(AppState.strings[33]);
                TextView tvStoreName = (TextView) rootView.findViewById(R.id.tv_name);
                FontManager.getInstance().applyFont(rootView.getContext(), tvStoreName, false);
                tvStoreName.setText(storeName);

                final LinearLayout linearMapName = (LinearLayout) rootView.findViewById(R.id.linear_map_name);
                // The name strip on the map is sized to the width returned by getCenterOffset.
                linearMapName.getLayoutParams().width = AppUtils.getInstance().getCenterOffset(rootView.getContext());

                TextView tvStoreNameOnMap = (TextView) rootView.findViewById(R.id.tv_name_map);
                // The two name labels use different font settings (false and true).
                FontManager.getInstance().applyFont(rootView.getContext(), tvStoreNameOnMap, true);
                tvStoreNameOnMap.setText(storeName);

                String photoUrl = "" + storeInfo.opt(AppState.strings[51]);
                ImageView ivPhoto = (ImageView) rootView.findViewById(R.id.iv_photo);
                // ImageVisibilityListener gets the map name strip, so it can react to the photo
                // load; the loading drawable serves as both placeholder and error image.
                MyImageLoader.getInstance().setImage(ivPhoto, photoUrl, null, 0, 0, -1, R.drawable.img_loading, R.drawable.img_loading, null, new ImageVisibilityListener(this, linearMapName));

                panoramaUrl = "" + storeInfo.opt(AppState.strings[34]);
                ImageView ivPanorama = (ImageView) rootView.findViewById(R.id.iv_panorama);
                // One tile height sizes the panorama thumbnail, the map area and the parent
                // indicator, so all three stay in line.
                final int imageHeight = AppUtils.getInstance().getTileHeight(rootView.getContext());
                ivPanorama.getLayoutParams().height = imageHeight;
                RequestCreator imageLoad = Picasso.get().load(panoramaUrl);
                imageLoad.placeholder(R.drawable.img_loading);
                imageLoad.error(R.drawable.img_loading);
                // A null Picasso callback means load results are not observed here.
                imageLoad.into(ivPanorama, null);
                AppUtils.getInstance().addPressEffect(ivPanorama);
                ivPanorama.setOnClickListener(new PanoramaClickListener(this));

                if (parentFragment instanceof StoreFragment) {
                    ((StoreFragment) parentFragment).indicatorLayout.getLayoutParams().height = AppUtils.getInstance().dpToPx(30) + imageHeight;
                }

                RelativeLayout relativeMap = (RelativeLayout) rootView.findViewById(R.id.relative_map);
                relativeMap.getLayoutParams().height = imageHeight;
                AppUtils.getInstance().addPressEffect(relativeMap);
                relativeMap.setOnClickListener(new OpenDetailClickListener(this));

                TextView tvOtherInfo = (TextView) rootView.findViewById(R.id.tv_other_info);
                // Passing this as the ImageGetter sends every image tag in the HTML to getDrawable
                // below.
                tvOtherInfo.setText(Html.fromHtml(storeInfo.getString("otherinfo"), this, null));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when rootView is null keeps the filled views when the fragment's view is
        // re-created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_store_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The panorama view is shut down before super.onDestroy, and only if one was set.
        if (panoramaView != null) {
            panoramaView.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (panoramaView != null) {
            // Rendering pauses before the superclass pause and resumes after the superclass
            // resume, so it runs only while the fragment is active.
            panoramaView.pauseRendering();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (panoramaView != null) {
            panoramaView.resumeRendering();
        }
    }

    /**
     * Returns null for every source, so no image from the HTML text is supplied by this fragment.
     */
    @Override
    public Drawable getDrawable(String source) {
        return null;
    }

    /**
     * Downloads an image URL on a background thread and hands the decoded bitmap to a VR panorama
     * view on the UI thread.
     */
    public class PanoramaLoadTask extends AsyncTask<String, Void, Bitmap> {
        public VrPanoramaView panoramaView;

        /**
         * The context argument is not stored; only the target view is kept.
         */
        public PanoramaLoadTask(Context context, VrPanoramaView panoramaView) {
            this.panoramaView = panoramaView;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Only the first parameter is used as the URL.
            String url = params[0];
            Bitmap bitmap = null;
            try {
                URL panoramaUrl = new URL(url);
                // try-with-resources closes the stream even if decoding throws.
                try (InputStream stream = panoramaUrl.openStream()) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            VrPanoramaView.Options options = new VrPanoramaView.Options();
            // The image is loaded as a single mono panorama, not a stereo pair.
            options.inputType = VrPanoramaView.Options.TYPE_MONO;
            // A null bitmap from the background step leaves the panorama view untouched.
            if (bitmap != null) {
                panoramaView.loadImageFromBitmap(bitmap, options);
            }
        }
    }
}
