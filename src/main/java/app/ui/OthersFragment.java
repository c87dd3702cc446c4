/*
 * Shows a list of JSON items in a RecyclerView with swipe-to-refresh. The root view is inflated
 * once and reused. onActivityCreated wires the views, then fills the list from the shared
 * AppState.othersData if it has entries, or else posts OthersRefreshRunnable. applyResponse parses
 * a JSON array reply, stores it in AppState.othersData, rebuilds the adapter and switches the
 * no-content text. Each UI step catches its own exceptions, so a missing view does not stop the
 * later steps.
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

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import com.ralnevo.brown.R;

public class OthersFragment extends Fragment {
    public org.json.JSONArray data;
    public View rootView;
    public SwipeRefreshLayout swipeLayout;
    public RecyclerView recycler;

    public static void refreshData(final OthersFragment fragment) {
        try {
            // The cache file name is the decimal text of a string hash code; a hash of -12 would
            // give the file name "-12".
            int actionHashCode = (AppState.strings[0] + AppState.strings[1] + AppState.strings[31]).hashCode();
            String action = "" + actionHashCode;
            // Goes through applyResponse, so the stored copy is parsed and displayed exactly like
            // a network reply.
            fragment.applyResponse(AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), action));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            swipeLayout = rootView.findViewById(R.id.swipe_loading);
            swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            swipeLayout.setOnRefreshListener(new RefreshListener4(this));
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            recycler = rootView.findViewById(R.id.recycler_others);
            recycler.setLayoutManager(layoutManager);
        } catch (Exception e) {
            e.getMessage();
        }

        // Sets an adapter before any data exists, which may hold null data until a response or the
        // cached array arrives.
        setupAdapter();
        if (AppState.othersData == null || AppState.othersData.length() <= 0) {
            try {
                // Posting to the swipe layout defers the refresh until the view is laid out.
                swipeLayout.post(new OthersRefreshRunnable(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            data = AppState.othersData;
            // The adapter is rebuilt so that the list shows the shared cached array.
            setupAdapter();
        }

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    public final void setupAdapter() {
        try {
            OtherItemsAdapter adapter = new OtherItemsAdapter(rootView.getContext(), data);
            recycler.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated only the first time; later calls return the same view and its
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_others, container, false);
        }

        return rootView;
    }

    public final void applyResponse(String response) {
        try {
            // Null, empty and the literal text "null" all mean no items.
            if (response == null || response.length() <= 0 || response.equals("null")) {
                setEmptyVisible(true);
            } else {
                data = new org.json.JSONArray(response);
                // Saving the parsed array in AppState lets the next onActivityCreated skip the
                // refresh.
                AppState.othersData = data;
                setupAdapter();
                setEmptyVisible(false);
            }

            swipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.getMessage();
            // A parse failure shows the empty text. The spinner is then stopped only if the swipe
            // layout exists, since a null layout may itself be the cause.
            setEmptyVisible(true);
            if (swipeLayout != null) swipeLayout.setRefreshing(false);
        }
    }

    public void setEmptyVisible(boolean isVisible) {
        try {
            TextView tvNoContent = rootView.findViewById(R.id.tv_no_content);
            if (isVisible) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
