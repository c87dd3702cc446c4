/*
 * Shows a transaction list with pull-to-refresh and an empty-state label, built the same way as
 * NearbyFragment. onCreateView inflates the layout once. onActivityCreated reads values from the
 * encrypted info file, wires the refresh control and the list, then either fills items from the
 * shared AppState.transactions or posts a ContentLoader. destroyed starts false and turns true in
 * onDestroy.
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

import static app.helper.AppState.strings;

public class TransactionFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View view;

    /**
     * Account value read from the info file; it stays null if reading failed.
     */
    public String infoValue;
    public JSONObject infoObject;
    /**
     * Key looked up in each AppState.transactions entry; the value under it is parsed as the list
     * to show.
     */
    public String idKey;

    public JSONArray items;
    public boolean destroyed;

    public TransactionFragment() {
        this.destroyed = false;
    }

    /**
     * Finds the refresh control, colors it and attaches PanelRefreshListenerB. Failures are caught
     * so the rest of setup still runs.
     */
    public final void initSwipeRefresh() {
        try {
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

            try {
                swipeRefresh.setOnRefreshListener(new PanelRefreshListenerB(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            String fileencrypted = AppUtils.getInstance().readEncryptedFile(view.getContext(), "info");
            String decrypt = SecureCipher.getInstance(view.getContext()).decrypt(fileencrypted);
            JSONObject decoded = new JSONObject(decrypt);
            // Concatenation turns whatever the key holds into text before it is stored.
            infoValue = "" + decoded.get(strings[18]);
            idKey = "" + infoObject.get(strings[56]);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            initSwipeRefresh();
            try {
                LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(manager);
            } catch (Exception e) {
                e.getMessage();
            }
            // The first adapter is built on items as it stands, possibly still null, so the list
            // has an adapter before data arrives.
            setupAdapter();
            // A non-empty shared cache is searched instead of loading from the server.
            if (AppState.transactions != null && AppState.transactions.length() > 0) {
                for (int i = 0; i < AppState.transactions.length(); i++) {
                    JSONObject element = AppState.transactions.getJSONObject(i);
                    // Every entry is checked and each match replaces items, so with several
                    // matching entries the last one wins. With no match, items keeps its earlier
                    // value.
                    if (element.has(idKey)) {
                        String json = "" + element.get(idKey);
                        // The value is turned into text and parsed again, which works whether the
                        // entry holds a JSON array or its JSON string.
                        items = new JSONArray(json);
                    }
                }
                // Rebuilt once after the loop rather than for each match.
                setupAdapter();
            } else {
                try {
                    // Only a null or empty cache posts ContentLoader, which runs on the UI thread
                    // after this setup finishes.
                    swipeRefresh.post(new ContentLoader(this));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    /**
     * Builds a new TransactionAdapter on each call, so callers call it again after changing items.
     */
    public final void setupAdapter() {
        try {
            TransactionAdapter adapter = new TransactionAdapter(view.getContext(), items);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Switches the empty-state label between VISIBLE and GONE. A missing label is caught and
     * ignored.
     */
    public void setEmptyVisible(boolean show) {
        try {
            TextView tvNoContent = (TextView) view.findViewById(R.id.tv_no_content);
            if (show) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls return the same view with its list state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_transaction, container, false);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy(); apart from the constructor, this is the only place in this
        // class that writes the flag.
        destroyed = true;
    }
}
