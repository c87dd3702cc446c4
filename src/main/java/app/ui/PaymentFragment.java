/*
 * Shows a list of payment receipts fetched from the server in a RecyclerView with
 * swipe-to-refresh. The setup runs in setUserVisibleHint rather than onCreateView: when the page
 * becomes visible and AppState.isBusy is false, it asks for fine location permission if it is
 * missing, reads the user key from the "info" file, sets up the list and calls loadPayments, then
 * sets AppState.isBusy. loadPayments posts a Volley request whose response replaces items and
 * rebuilds the adapter, and maps numeric response codes to alerts or a countdown dialog.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View rootView;

    /**
     * Permissions requested whenever the page becomes visible without them.
     */
    public String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    public JSONArray items;
    public ReceiptAdapter adapter;
    /**
     * Key of the current user, sent with every load; it stays null until the info file has been
     * read successfully.
     */
    public String userKey;

    public final void initRefresh() {
        try {
            refreshLayout = rootView.findViewById(R.id.swipe_loading);
            //Set style
            refreshLayout.setColorSchemeResources(
                    R.color.colorAccent,
                    R.color.colorAccent,
                    R.color.colorAccent);
            //Set listener
            try {
                refreshLayout.setOnRefreshListener(
                        new PaymentRefreshListener(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // AppState.isBusy is shared state; once it is set at the end of this block, later
        // visibility changes skip the whole setup unless other code clears the flag.
        if (isVisibleToUser && !AppState.isBusy) {
            Context context = rootView.getContext();
            Activity activity = (Activity) context;
            // The permission request is asynchronous: the toast appears at once, before the user
            // answers, and loading continues regardless of the outcome.
            if (!AppUtils.getInstance().hasPermissions(activity, permissions)) {
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        1);
                View v = rootView.findViewById(android.R.id.content);

                Toast.makeText(activity, getString(R.string.location_denied), Toast.LENGTH_SHORT).show();
            }

            try {
                String des = AppUtils.getInstance().readEncryptedFile(context, "info");
                // The text read from the file is passed through SecureCipher.decrypt before JSON
                // parsing; any failure leaves userKey at its previous value.
                des = SecureCipher.getInstance(context).decrypt(des);
                JSONObject data = new JSONObject(des);
                // Concatenating with "" turns the value into text; an absent entry becomes the
                // string "null".
                userKey = "" + data.opt(AppState.strings[18]);
            } catch (Exception e) {
                e.getMessage();
            }

            // Init swipe refresh layout
            try {
                // initRefresh runs first so refreshLayout is set before loadPayments posts to it.
                initRefresh();
                try {
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    recyclerView =  rootView.findViewById(R.id.recycler_view);
                    recyclerView.setLayoutManager(manager);
                } catch (Exception e) {
                    e.getMessage();
                }
                // setAdapter
                setupAdapter();
                loadPayments();
            } catch (Exception e) {
                e.getMessage();
            }

            FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);

            AppState.isBusy = true;
        }

    }

    public final void setupAdapter() {
        try {
            // A new ReceiptAdapter is built on every call with the current items, which is how new
            // data reaches the list; items may still be null before the first response.
            adapter = new ReceiptAdapter(rootView.getContext(), items);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void loadPayments() {
        try {
            // Posting to refreshLayout runs the block on the UI thread, where the spinner is
            // started before the request is sent.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Start refreshing
                    refreshLayout.setRefreshing(true);

                    // Setup request
                    String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[147];
                    HashMap<String, String> params = new HashMap<>();
                    params.put(AppState.strings[4], userKey);
                    params.put(
                            AppState.strings[19],
                            AppUtils.getInstance().getDeviceId(rootView.getContext()));

                    MyNetworkRequest.getInstance().makeStringRequest(
                            rootView.getContext(),
                            url,
                            null,
                            params,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    String body = (String) response;
                                    try {
                                        //Stop
                                        refreshLayout.setRefreshing(false);

                                        // A valid JSON body other than "[]" replaces items.
                                        // Otherwise "-4" and "-5" show email alerts, "-1", "-2" or
                                        // any non-numeric text show a server error, and any other
                                        // number, such as "30", goes to showCountdownDialog.
                                        if (body != null && body.length() > 0) {
                                            //Validate
                                            if (AppUtils.getInstance().isJsonValid(body) && !body.equals("[]")) {

                                                items = new JSONArray(body);
                                                setupAdapter();

                                            } else {
                                                if (body.equals("-4")) {
                                                    AppUtils.getInstance().showAlert(
                                                            rootView.getContext(),
                                                            getString(R.string.not_register_email));
                                                } else if (body.equals("-5")) {
                                                    AppUtils.getInstance().showAlert(
                                                            rootView.getContext(),
                                                            getString(R.string.invalid_email));
                                                } else if (body.equals("-1") ||
                                                        body.equals("-2") ||
                                                        !AppUtils.getInstance().isNumeric(body)) {
                                                    // An empty array "[]" fails the first test, is not
                                                    // numeric and lands here, where it clears the list
                                                    // instead of raising an alert.
                                                    if (!body.equals("[]")) {
                                                        AppUtils.getInstance().showAlert(
                                                                rootView.getContext(),
                                                                getString(R.string.error_server));
                                                    } else {
                                                        items = new JSONArray();
                                                        setupAdapter();
                                                    }

                                                } else {
                                                    AppUtils.getInstance().showCountdownDialog(getActivity(), body);
                                                }
                                            }
                                        } else {
                                            AppUtils.getInstance().showAlert(
                                                    rootView.getContext(),
                                                    getString(R.string.error_server));
                                        }

                                        //Set view
                                        if (items == null || items.length() <= 0) {
                                            setEmptyVisible(true);
                                        } else {
                                            setEmptyVisible(false);
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Stop
                                    refreshLayout.setRefreshing(false);

                                    String message = "" + error;

                                    // On a network error the empty view appears only if nothing
                                    // was ever loaded; an earlier list stays visible.
                                    if (items == null) {
                                        setEmptyVisible(true);
                                    }
                                }
                            },
                            false);
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Method dung de hien/an empty view
     *
     * @param isEmptyVisible true if empty visible
     */
    public void setEmptyVisible(boolean isEmptyVisible) {
        try {
            TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_no_content);
            if (isEmptyVisible) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The tree is inflated once and reused, so setUserVisibleHint and the posted callbacks all
        // act on the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        }
        return rootView;
    }
}
