/*
 * Shows a page with a title, an HTML body in a WebView and a logo header sized from the screen
 * width, with swipe-to-refresh. bindHeader fills the views from pageData and needs both pageData
 * and rootView set first. onActivityCreated wires refresh, the header size and the left arrow,
 * then posts RefreshRunnable2 after 700 ms. The WebView is destroyed with the fragment.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import org.json.JSONObject;

public class OthersPageFragment extends Fragment {

    public JSONObject pageData;
    public View rootView;
    public WebView contentWebView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Title and HTML body come from the strings[32] object, while the logo URL sits at the top
     * level of pageData. A missing strings[32] object makes getJSONObject throw, which the catch
     * swallows, leaving the header unbound.
     */
    public static void bindHeader(OthersPageFragment f) {
        try {
            JSONObject vendorsJson = f.pageData.getJSONObject(AppState.strings[32]);
            String titleText = "" + vendorsJson.opt(AppState.strings[33]);
            TextView title = f.rootView.findViewById(R.id.tv_title);
            title.setText(titleText);

            String content = "" + vendorsJson.opt(AppState.strings[35]);
            f.loadHtmlContent(content);

            String logoUrl = "" + f.pageData.opt(AppState.strings[34]);
            ImageView logo = f.rootView.findViewById(R.id.iv_logo);
            // ImageSizeListener receives the fragment and the logo view to handle the loaded
            // image.
            MyImageLoader.getInstance().setImage(logo, logoUrl, "" + logoUrl.hashCode(), 0, 0, -1, R.drawable.img_loading, R.drawable.img_loading, null, new ImageSizeListener(f, logo));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_others_page, container, false);

        // The view is inflated only once and reused whenever the fragment's view is created again,
        // so the WebView and header keep their state.
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadHtmlContent(String content) {
        try {
            contentWebView = rootView.findViewById(R.id.webview_content);
            contentWebView.getSettings().setJavaScriptEnabled(true);
            contentWebView.setHorizontalScrollBarEnabled(false);
            contentWebView.setVerticalScrollBarEnabled(false);
            // index.html from the assets is used as a format template with content as its single
            // argument, so the template holds the placeholder, and any literal percent sign in it
            // must be escaped.
            String summary = String.format(Locale.getDefault(), AppUtils.getInstance().readAssetFile(rootView.getContext(), "index.html"), content);
            contentWebView.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");
        } catch (Exception error) {
            error.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            swipeRefresh = rootView.findViewById(R.id.swipe_others);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        } catch (Exception error) {
            error.getMessage();
        }
        try {
            View header = rootView.findViewById(R.id.linear_header);
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            AppUtils utils = AppUtils.getInstance();
            Context context = rootView.getContext();
            // Header keeps a 320:160 ratio of the screen width
            int height = 0;
            try {
                // For example, a 1080 px wide screen gives a 540 px header; if measuring fails the
                // height stays 0.
                height = utils.scaleValue(160, utils.getScreenExtent(0, context), 320);
            } catch (Exception ignored) {
            }
            layoutParams.height = height;
            header.setVisibility(View.VISIBLE);
        } catch (Exception error) {
            error.getMessage();
        }
        View cardOpen = rootView.findViewById(R.id.v_arrow_left);
        AppUtils.getInstance().addPressEffect(cardOpen);
        cardOpen.setOnClickListener(new CardOpenClickListener(this));

        // RefreshRunnable2 runs 700 ms later on this thread's handler, after the views above are
        // set up.
        new Handler().postDelayed(new RefreshRunnable2(this), 700L);

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the fragment goes away; it is null if loadHtmlContent never
        // ran.
        if (contentWebView != null)
            contentWebView.destroy();

    }

}
