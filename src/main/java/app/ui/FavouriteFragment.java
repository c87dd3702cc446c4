/*
 * Shows the favourites list in a swipe-refreshable RecyclerView and adds AppState.pendingCartItem
 * to the cart once delivery zone and stock allow it. The purchase path runs submitPurchase, then
 * checkZone when no zone is known, then fetchOrder when no stock is cached, and isAvailable
 * finally decides between adding to the cart and an out-of-stock alert. The network responses
 * write AppState.zone and AppState.zoneStock, so later purchases skip the requests already
 * answered. onCreateView must run before onActivityCreated and before any purchase call, because
 * each of them reads rootView, and the static activity field is only set in onActivityCreated.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helpers.TextHelper;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavouriteFragment extends Fragment {

    /**
     * Shared instance that getInstance replaces or returns.
     */
    public static FavouriteFragment instance;
    /**
     * Activity captured in onActivityCreated; the purchase methods and their network callbacks use
     * it for strings and for showing or hiding progress.
     */
    public static Activity activity;

    /**
     * Inflated once and reused, so views found here stay valid when the fragment's view is created
     * again.
     */
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public MenuPageAdapter adapter;
    /**
     * Rows given to the adapter; removeItem changes this array in place.
     */
    public JSONArray items;
    /**
     * Value read from the decrypted info file in onActivityCreated; it stays null if reading or
     * decrypting fails.
     */
    public String infoJson;

    public FavouriteFragment() {
        // Required empty public constructor
    }

    public final void setupSwipeRefresh() {
        try {
            swipeRefresh = rootView.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

            try {
                // Refresh behaviour lives in FavouriteRefreshListener, which gets this fragment to
                // act on.
                swipeRefresh.setOnRefreshListener(new FavouriteRefreshListener(this));
            } catch (Exception e) {
                String m = e.getMessage();
            }

        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Removes one row from both the data and the list. With 5 items, removing position 1 leaves 4,
     * so rows from 1 onward (3 of them) are re-bound to their shifted positions.
     */
    public void removeItem(int position) {
        try {
            if (items != null) {
                // JSONArray.remove shifts the later elements down, which is why the range after
                // the position is refreshed too.
                items.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, items.length() - position);
                // The "no content" label shows once the last row is gone.
                if (items.length() > 0) {
                    setEmptyVisible(false);
                } else
                    setEmptyVisible(true);
            }
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Looks up the pending cart item's id in the cached zone stock, then scans that entry's
     * variants for the item's variant id. For example, a matching variant whose quantity is "0"
     * gives false, and quantity "5" gives true. When the id has no entry, no variant matches, or
     * any lookup throws, the method falls through to true.
     */
    public final boolean isAvailable() {
        try {
            JSONObject json = AppState.pendingCartItem;
            String promotion_id = json.getString(AppState.strings[117]);
            String variant_id = json.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).getString(AppState.strings[117]);
            if (AppState.zoneStock.has(promotion_id)) {
                JSONArray values = AppState.zoneStock.getJSONObject(promotion_id).getJSONArray(AppState.strings[114]);
                for (int i = 0; i < values.length(); i++) {
                    JSONObject valueObj = values.getJSONObject(i);
                    if (("" + valueObj.getString(AppState.strings[117])).equals(variant_id)) {
                        String q = "" + valueObj.getString(AppState.strings[140]);
                        return !q.equals("0");
                    }
                }
            }
        } catch (Exception e) {
            String m = e.getMessage();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        try {
            // The info file is read and then decrypted with SecureCipher before being parsed as
            // JSON.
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

            // This first adapter may get null items; it is replaced below when cached favourites
            // exist.
            setupAdapter();

            // When AppState already holds favourites, they are shown directly and no fetch is
            // posted.
            if (AppState.favourites != null && AppState.favourites.length() > 0) {
                items = AppState.favourites;
                setupAdapter();
            } else {
                try {
                    // Posting to the refresh view runs CartFetchTask after the current UI work,
                    // once the views are attached.
                    swipeRefresh.post(new CartFetchTask(this));
                } catch (Exception e) {
                    String m = e.getMessage();
                }
            }

        } catch (Exception e) {
            String m = e.getMessage();
        }
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Passing false always creates a fresh instance; passing true returns whatever instance is
     * stored, which is null if none was ever made.
     */
    public static FavouriteFragment getInstance(boolean force) {
        if (!force) {
            instance = new FavouriteFragment();
        }
        return instance;
    }

    /**
     * Same zone and stock decision as the checkout listener, but it adds the item straight to the
     * cart and does its own zone and stock requests.
     */
    public final void submitPurchase() {
        try {
            // With no delivery address, it returns silently and shows nothing.
            if (AppState.deliveryAddress == null)
                return;
            String lat = "" + AppState.deliveryAddress.getString(AppState.strings[52]);
            String lng = "" + AppState.deliveryAddress.getString(AppState.strings[53]);
            if (AppState.zone != null) {
                String zone = "" + AppState.zone.getString(AppState.strings[4]);
                // Only the exact string "0" is out of zone here, while checkZone rejects any
                // parsed value of zero or below.
                if (!zone.equals("0")) {
                    if (AppState.zoneStock != null) {
                        if (isAvailable()) {
                            AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, true);
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.success));
                        } else
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_stock));
                    } else {
                        // No cached stock, so it is fetched and the availability check runs in the
                        // response.
                        fetchOrder(zone);
                    }
                } else {
                    AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_zone));
                }
            } else {
                // No zone yet; checkZone resolves it and continues into fetchOrder on success.
                checkZone(lat, lng);
            }
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Requests the stock for one zone, caches it in AppState.zoneStock, and then adds or refuses
     * the pending item. No progress is shown here; when called from checkZone, the progress shown
     * there is hidden by this response.
     */
    public final void fetchOrder(final String zone) {
        try {
            String API_METHOD = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];

            HashMap<String, String> params = new HashMap<>();
            // The zone id is sent with ".json" appended, so zone "7" becomes "7.json".
            params.put(AppState.strings[4], zone + ".json");

            Response.Listener listener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String responseString = (String) response;
                    try {
                        ((ActivityHome) activity).hideProgress();
                        if (responseString != null && responseString.length() > 0) {
                            // "[]" is valid JSON, so it is excluded explicitly and later reported
                            // as out of stock rather than cached.
                            if (AppUtils.getInstance().isJsonValid(responseString) && !responseString.equals("[]")) {
                                // Caching here lets a later submitPurchase check stock without
                                // another request.
                                AppState.zoneStock = new JSONObject(responseString);

                                if (isAvailable()) {
                                    AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, true);
                                } else {
                                    AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_stock));
                                }
                            } else if (!responseString.equals("[]")) {
                                // Any other non-JSON text is reported as a server error.
                                AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                            } else
                                AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_stock));
                        }
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }
                }
            };

            MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), API_METHOD, null, params, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TextHelper.describeVolleyError(error, "");
                    ((ActivityHome) activity).hideProgress();
                }
            }, false);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Asks the server for the zone of the given coordinates, storing the result in AppState.zone.
     * A positive zone chains straight into fetchOrder with the progress still visible. Every other
     * outcome shows an alert and hides the progress.
     */
    public final void checkZone(String lat, String lng) {
        try {
            String API_METHOD = AppState.strings[0] + AppState.strings[1] + AppState.strings[119];
            HashMap<String, String> params = new HashMap<>();
            params.put(AppState.strings[52], lat);
            params.put(AppState.strings[53], lng);

            ((ActivityHome) activity).showProgress();

            Response.Listener listener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String responseString = (String) response;
                    try {
                        if (responseString != null && responseString.length() > 0) {
                            if (AppUtils.getInstance().isJsonValid(responseString) && !responseString.equals("[]")) {
                                AppState.zone = new JSONObject(responseString);
                                String zone = "" + AppState.zone.getString(AppState.strings[4]);
                                // A non-numeric zone throws here and lands in the catch below,
                                // which reports a server error.
                                int zone_int = Integer.valueOf(zone);
                                if (zone_int > 0) {
                                    fetchOrder(zone);
                                } else {
                                    AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_zone));
                                    ((ActivityHome) activity).hideProgress();
                                }
                            } else if (responseString.equals("[]")) {
                                // An empty JSON array from the zone lookup means the location is
                                // outside any zone.
                                AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.out_of_zone));
                                ((ActivityHome) activity).hideProgress();
                            } else {
                                AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                                ((ActivityHome) activity).hideProgress();
                            }
                        } else {
                            // A null or empty body counts as a server error, unlike in fetchOrder,
                            // where it shows nothing.
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                            ((ActivityHome) activity).hideProgress();
                        }
                    } catch (Exception e) {
                        String m = e.getMessage();
                        AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                        ((ActivityHome) activity).hideProgress();
                    }
                }
            };

            MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), API_METHOD, null, params, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TextHelper.describeVolleyError(error, "");
                    ((ActivityHome) activity).hideProgress();
                }
            }, false);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Each call builds a new adapter over the current items and gives it this fragment.
     */
    public final void setupAdapter() {
        try {
            adapter = new MenuPageAdapter(rootView.getContext(), items, this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }

    /**
     * Toggles the "no content" label between VISIBLE and GONE.
     */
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
        // Keeps the first inflated view so that state held in the fields survives view
        // re-creation.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_favourite, container, false);

        return rootView;
    }

}
