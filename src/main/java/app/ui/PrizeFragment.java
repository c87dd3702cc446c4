/*
 * Shows prizes in a swipe-refreshable RecyclerView. onActivityCreated first reads infoJson from
 * the decrypted info file, then sets up refresh, list and an adapter over items, and finally posts
 * OrderFetchTask to load the data. onCreateView must have set rootView first, since every step
 * starts from it. setupAdapter and setEmptyVisible are the hooks that the refresh listener and
 * fetch task can call to redraw the list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class PrizeFragment extends Fragment {

    /**
     * Inflated once and reused across view re-creation.
     */
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Data handed to each new PrizeAdapter; this class never assigns it, so the first adapter gets
     * null.
     */
    public JSONArray items;
    /**
     * Stays null if the info file cannot be read, decrypted or parsed.
     */
    public String infoJson;

    public PrizeFragment() {
        // Required empty public constructor
    }

    public final void setupSwipeRefresh() {
        try {
            swipeRefresh = rootView.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

            try {

                // Pull-to-refresh is handled by PrizeRefreshListener with this fragment as target.
                swipeRefresh.setOnRefreshListener(new PrizeRefreshListener(this));

            } catch (Exception e) {
                String m = e.getMessage();
            }

        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The info file is read, decrypted with SecureCipher and parsed as JSON before the one
            // value is taken.
            String key = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            SecureCipher cipher = SecureCipher.getInstance(rootView.getContext());
            String infoObject = cipher.decrypt(key);
            JSONObject info = new JSONObject(infoObject);
            infoJson = "" + info.getString(AppState.strings[18]);
        } catch (Exception e) {
            String m = e.getMessage();
        }
        try {
            setupSwipeRefresh();

            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
                recyclerView = rootView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(layoutManager);
            } catch (Exception e) {
                String m = e.getMessage();
            }

            // An adapter is attached before any data arrives, so the list is never left without
            // one.
            setupAdapter();

            // Unlike FavouriteFragment, a fetch is always posted here, and it runs after the
            // current UI work.
            swipeRefresh.post(new OrderFetchTask(this));
        } catch (Exception e) {
            String m = e.getMessage();
        }
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    public void setupAdapter() {
        try {
            // The adapter is not kept in a field, so refreshing the list means calling this method
            // again after items changes.
            PrizeAdapter adapter = new PrizeAdapter(rootView.getContext(), items, this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    public void setEmptyVisible(boolean emptyVisible) {
        try {
            TextView tv = rootView.findViewById(R.id.tv_no_content);
            if (emptyVisible)
                tv.setVisibility(View.VISIBLE);
            else
                tv.setVisibility(View.GONE);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Inflates only on the first call and returns the same view afterwards.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_prize, container, false);

        return rootView;
    }

}
