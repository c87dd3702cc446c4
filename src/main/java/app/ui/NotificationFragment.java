/*
 * Fragment that shows a pull-to-refresh list of notification entries. When its activity is created
 * it reads the account id from an encrypted local file and wires up the swipe layout and the
 * RecyclerView. It then attaches a NotificationAdapter over the transactions array and posts
 * RefreshRunnable5 to the swipe layout to start the first load.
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

public class NotificationFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public NotificationAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * This starts as null and is handed to the adapter unchanged by setupAdapter.
     */
    public org.json.JSONArray transactions;
    public int pageIndex = 0;
    public int visibleItemCount;
    public String accountId;
    public int totalItemCount;
    public int firstVisibleItem;
    public boolean loadingMore;
    public boolean loading = false;

    /**
     * Builds a fresh adapter over the current transactions array and attaches it, so rerunning it
     * after the array is replaced shows the new data. Failures are swallowed.
     */
    public final void setupAdapter() {
        try {
            adapter = new NotificationAdapter(transactions, rootView.getContext());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void setupSwipeRefresh() {
        try {
            swipeRefresh = rootView.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            // Pulling down hands control to NotificationRefreshListener, which is given this
            // fragment.
            swipeRefresh.setOnRefreshListener(new NotificationRefreshListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The file "info" is decrypted by SecureCipher and parsed as JSON, and the account id
            // is read from one key. A missing key gives the text "null", and any failure leaves
            // accountId null.
            String json = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String decrypted = SecureCipher.getInstance(rootView.getContext()).decrypt(json);
            org.json.JSONObject jsonObject = new org.json.JSONObject(decrypted);
            String value = "" + jsonObject.opt(AppState.strings[18]);
            accountId = value;
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // Order matters here: the swipe layout must exist before the refresh runnable is
            // posted to it, and the RecyclerView before setupAdapter attaches to it.
            setupSwipeRefresh();
            try {
                layoutManager = new LinearLayoutManager(rootView.getContext());
                recyclerView = rootView.findViewById(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
            } catch (Exception e2) {
                e2.getMessage();
            }
            setupAdapter();
            // Posting puts the first refresh on the UI thread's queue, so it runs after this
            // method returns.
            swipeRefresh.post(new RefreshRunnable5(this));
        } catch (Exception e) {
            e.getMessage();
        }
        // Fonts are applied even if the setup above failed.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Shows or hides the no-content text. A failed lookup is swallowed.
     */
    public void setEmptyViewVisible(boolean show) {
        try {
            TextView emptyTextView = rootView.findViewById(R.id.tv_no_content);
            if (show) {
                emptyTextView.setVisibility(View.VISIBLE);
            } else {
                emptyTextView.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so recreating this
        // fragment's view reuses the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        }
        return rootView;
    }
}
