/*
 * Shows locations in a RecyclerView with pull-to-refresh and an empty-state label. onCreateView
 * inflates the layout once and keeps it in view. onActivityCreated then checks the location
 * permission, reads the account value from the encrypted info file, wires the refresh control and
 * the list, and either reuses AppState.nearbyAddresses or posts a LocationRefreshTask. That task
 * writes items and calls setupAdapter and setEmptyVisible from outside. onDestroy resets the
 * shared selected index.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;
import app.helper.FontManager;
import org.json.JSONArray;
import org.json.JSONObject;

import static app.helper.AppState.strings;

/**
 * Location list screen. It shows AppState.nearbyAddresses when non-empty, and otherwise loads
 * through LocationRefreshTask.
 */
public class NearbyFragment extends Fragment {
    /**
     * Value read from the info file under strings[18] and sent with location requests. It stays
     * null when the file can't be read, decrypted or parsed.
     */
    public String infoValue;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Current list data. It is null until a load arrives or the shared cache is copied in.
     */
    public JSONArray items;
    /**
     * Root view, inflated once and reused, so every lookup and context in this class goes through
     * it.
     */
    public View view;
    public Fragment contentFragment;

    public String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};

    public NearbyFragment() {
    }

    /**
     * Finds the refresh control, colors it and attaches PanelRefreshListenerA. Failures are caught
     * here so the rest of onActivityCreated still runs.
     */
    public final void initSwipeRefresh() {
        try {
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

            try {
                swipeRefresh.setOnRefreshListener(new PanelRefreshListenerA(this));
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
        // The inflated view's context is cast to the hosting Activity for the permission request
        // and the toast.
        Activity activity = (Activity) view.getContext();

        // A missing permission triggers a request with code 1 and a toast, but does not stop the
        // rest of setup.
        if (!AppUtils.getInstance().hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
            Toast.makeText(activity, "You has denied Permission location Please go to setting and allow for use map", Toast.LENGTH_SHORT).show();
        }

        try {
            String fileencrypted = AppUtils.getInstance().readEncryptedFile(view.getContext(), "info");
            String decrypt = SecureCipher.getInstance(view.getContext()).decrypt(fileencrypted);
            JSONObject infoObject = new JSONObject(decrypt);
            // String concatenation turns whatever the key holds into text; for example, the number
            // 42 becomes "42".
            infoValue = "" + infoObject.get(strings[18]);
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
            // The first adapter is built on items as it stands, which may still be null, so the
            // list has an adapter before any data arrives.
            setupAdapter();
            boolean find = false;
            // A non-empty cached list from an earlier load is reused without a network call. A
            // null or empty cache leads to a fresh load instead.
            if (AppState.nearbyAddresses != null && AppState.nearbyAddresses.length() > 0) {
                find = true;
                items = AppState.nearbyAddresses;
                setupAdapter();
            }

            if (!find) {
                try {
                    // Posted to the refresh view's queue, so the task runs on the UI thread after
                    // this setup has finished.
                    swipeRefresh.post(new LocationRefreshTask(this));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Applied on every run of this method, even when the setup above threw.
        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    /**
     * Builds a new LocationAdapter on each call instead of updating the old one, so callers call
     * it again after replacing items.
     */
    public final void setupAdapter() {
        try {
            LocationAdapter adapter = new LocationAdapter(view.getContext(), items, this);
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
        // Inflates only on the first call. Later calls return the same view, which keeps its list
        // and state when the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_select_location, container, false);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared index is reset only when the fragment itself is destroyed, not when its view
        // is torn down.
        AppState.selectedIndex = -1;
    }
}
