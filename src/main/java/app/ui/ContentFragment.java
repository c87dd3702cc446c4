/*
 * Shows a cart list in a RecyclerView inside a pull-to-refresh layout, with a pay-now button. The
 * view is inflated once in onCreateView and kept in rootView. onActivityCreated then finds the
 * refresh layout, the list and the button, builds a CartAdapter over cartList and posts a refresh
 * task. insertCartItem saves a new entry through AppUtils, splices it into the same cartList the
 * adapter holds and notifies the adapter. Nearly every step catches and drops its own exception,
 * so one failed lookup does not stop the steps after it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.AppUtils;
import app.helper.FontManager;

import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Cart list screen with swipe-to-refresh and pay-now action.
 */
public class ContentFragment extends Fragment {

    public View rootView;
    public CartAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Never assigned in this class, yet the adapter and insertCartItem both read it, so it has to
     * be set before onActivityCreated runs.
     */
    public JSONArray cartList;
    public SwipeRefreshLayout swipeRefresh;

    public ContentFragment() {
    }

    /**
     * Places item directly after the entry at position. Example: [A, B, C] with position 1 becomes
     * [A, B, item, C], and the adapter is told of one insertion at index 2.
     */
    public void insertCartItem(int position, JSONObject item) {
        try {
            AppUtils.getInstance().insertCartItem(rootView.getContext(), position, item);

            // Rebuild cart list with the new item inserted after position
            ArrayList<Object> tempArray = new ArrayList<>();
            // Entries are copied out, then the array is emptied in place and refilled, so cartList
            // stays the same JSONArray instance the adapter was given.
            for (int i = 0; i < cartList.length(); i++) {
                tempArray.add(cartList.get(i));
            }
            int len = cartList.length();
            for (int i = 0; i < len; i++) {
                cartList.remove(0);
            }
            ArrayList<Object> tempArray2 = new ArrayList<>();
            for (int i = 0; i < tempArray.size(); i++) {
                if (position == i) {
                    tempArray2.add(tempArray.get(i));
                    tempArray2.add(item);
                } else {
                    tempArray2.add(tempArray.get(i));
                }
            }
            for (int j = 0; j < tempArray2.size(); j++) {
                cartList.put(tempArray2.get(j));
            }
            adapter.notifyItemRangeInserted(position + 1, 1);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Runs before setupAdapter, which calls setRefreshing(false) on the swipeRefresh found
            // here.
            setupSwipeRefresh();

            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
                recyclerView = rootView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(layoutManager);
            } catch (Exception e) {
                e.getMessage();
            }

            // Needs recyclerView from the block above; if that lookup failed, setupAdapter's own
            // catch ends it without setting an adapter.
            setupAdapter();

            try {
                swipeRefresh.post(new RefreshRunnable3(ContentFragment.this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                final Button btnPayNow = rootView.findViewById(R.id.btn_pay_now);
                btnPayNow.setOnClickListener(new PayNowClickListener(ContentFragment.this));
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // Sits outside the try blocks so fonts are applied even when setup fails part way.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    public final void setupAdapter() {
        try {
            adapter = new CartAdapter(getActivity(), cartList, ContentFragment.this);
            recyclerView.setAdapter(adapter);
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void setupSwipeRefresh() {
        try {
            swipeRefresh = rootView.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            try {
                swipeRefresh.setOnRefreshListener(new RefreshForwarder(ContentFragment.this));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void showEmptyState(boolean isNoInternet) {
        try {
            final TextView emptyText = rootView.findViewById(R.id.tv_no_content);
            final LinearLayout payNowLayout = rootView.findViewById(R.id.linear_pay_now);
            // True hides the pay-now row and shows the empty text; false does the reverse.
            if (isNoInternet) {
                payNowLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                payNowLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated only once, so later calls return the same view and the views found in
        // onActivityCreated stay the same objects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        return rootView;
    }
}
