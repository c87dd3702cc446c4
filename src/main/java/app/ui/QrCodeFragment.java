/*
 * Fragment that shows the user's QR code and code text, loaded from the server and cached in an
 * encrypted file. On activity creation it reads the user id from the encrypted "info" file, sets
 * up pull-to-refresh, reads any cached response under prefKey, then requests fresh data. A JSON
 * reply replaces responseData, is drawn by renderQrCode and written back to the cache, while error
 * codes become alerts. The empty-view text is shown whenever no response data is held.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helpers.TextHelper;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class QrCodeFragment extends Fragment {

    /**
     * Inflated once in onCreateView and reused, so later view creations return the same tree.
     */
    public View rootView;
    /**
     * Last JSON from the cache or the server; renderQrCode draws from it and saves it, and the
     * empty view depends on whether it holds any keys.
     */
    public JSONObject responseData;
    public JSONObject info;
    /**
     * Read at send time as request parameters by loadQrData; prefKey also names the encrypted
     * cache file.
     */
    public String userId, prefKey, deviceKey;
    public SwipeRefreshLayout mSwipeLayout;
    /**
     * Set in onDestroy so that a network error arriving afterwards shows no alert.
     */
    public boolean destroyed;

    public QrCodeFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The file is read, then decrypted with SecureCipher, and its user id value becomes
            // userId; opt plus string concatenation turns a missing key into the text "null"
            // instead of throwing.
            String data = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            data = SecureCipher.getInstance(rootView.getContext()).decrypt(data);
            userId = "" + new JSONObject(data).opt(AppState.strings[18]);
            prefKey = "" + info.opt(AppState.strings[56]);
            deviceKey = "" + info.opt(AppState.strings[57]);
        } catch (Exception ex) {
            ex.getMessage();
        }

        try {
            // Must run before loadQrData, which posts to mSwipeLayout.
            setupSwipeRefresh();
            String data = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), prefKey);
            // An empty result leaves responseData null until the server replies.
            if (data.length() > 0) {
                responseData = new JSONObject(data);
                String registeredDate = "" + responseData.opt(AppState.strings[83]);
                try {
                    // Expects year-month-day hour:minute:second text; a parse failure is caught
                    // here so the load below still runs.
                    Date registerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(registeredDate);
                    Calendar registerCalendar = Calendar.getInstance();
                    registerCalendar.setTime(registerDate);
                    Calendar today = Calendar.getInstance();
                    today.after(registerCalendar);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            // Fresh data is always requested; cached responseData is not drawn here but keeps the
            // empty view hidden if the request later fails.
            loadQrData();
        } catch (Exception ex) {
            ex.getMessage();
        }
        // Applies the app font over the whole view tree once the views above are set up.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    public final void setupSwipeRefresh() {
        try {
            // Nested try blocks keep the color setup in place if attaching the refresh listener
            // fails.
            mSwipeLayout = rootView.findViewById(R.id.swipe_loading);
            mSwipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent,
                    R.color.colorAccent);
            try {
                mSwipeLayout.setOnRefreshListener(new ReloadRefreshListener(this));
            } catch (Exception ex) {
                ex.getMessage();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public final void loadQrData() {
        try {
            // Posting queues the work on the view's UI thread, so the refresh spinner is set once
            // the view can show it.
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                    // The endpoint is the concatenation of three AppState.strings entries.
                    String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[81];
                    Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                mSwipeLayout.setRefreshing(false);
                                if (response != null && response.length() > 0) {
                                    // Any valid JSON reply counts as success before the numeric
                                    // codes are checked.
                                    if (AppUtils.getInstance().isJsonValid(response)) {
                                        responseData = new JSONObject(response);
                                        renderQrCode(QrCodeFragment.this);
                                    } else if (response.startsWith("-1,")) {
                                        // For "-1,Card blocked", index 1 gives "Card blocked" for
                                        // the error text; a bare "-1" has no comma and falls to
                                        // the server-error branch below.
                                        String errMessage = response.split(",", -1)[1];
                                        AppUtils.getInstance().showAlert(rootView.getContext(), String.format(Locale.getDefault(), getString(R.string.error_went_wrong), errMessage));
                                    } else if (response.equals("-4")) {
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.not_register_email));
                                    } else if (response.equals("-5")) {
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.invalid_email));
                                    } else if (response.equals("-6")) {
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.card_not_yet_registered));
                                    } else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-7") || !AppUtils.getInstance().isNumeric(response)) {
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                    } else {
                                        // A numeric reply outside the listed codes, for example
                                        // "45", goes to the countdown dialog.
                                        AppUtils.getInstance().showCountdownDialog(getActivity(), response);
                                    }
                                    // Runs after every non-empty reply, so an error reply keeps
                                    // the content visible if a cached or earlier response is still
                                    // held.
                                    if (responseData != null && responseData.length() > 0) {
                                        showEmptyView(false);
                                    } else {
                                        showEmptyView(true);
                                    }
                                } else {
                                    AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                }
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            TextHelper.describeVolleyError(error, "");
                            mSwipeLayout.setRefreshing(false);
                            // The spinner is stopped either way, but after onDestroy the alert is
                            // skipped.
                            if (!destroyed) {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.cannot_connect));
                            }
                            // Only with no cached or earlier response is the empty text shown;
                            // otherwise the current content stays.
                            if (responseData == null) {
                                showEmptyView(true);
                            }
                        }

                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // Four parameters are sent, device id, userId, prefKey and deviceKey,
                            // each keyed by an AppState.strings entry.
                            params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(rootView.getContext()));
                            params.put(AppState.strings[18], userId);
                            params.put(AppState.strings[56], prefKey);
                            params.put(AppState.strings[57], deviceKey);
                            return params;
                        }
                    };

                    // Initial timeout 0 with Volley's default retry count and backoff multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(stringRequest, "");
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Draws from fragment.responseData; the code text uses getString, which throws when its key is
     * missing, so that case skips the image and the cache write.
     */
    public static void renderQrCode(QrCodeFragment fragment) {
        try {
            // opt turns a missing QR value into the text "null", which is still encoded rather
            // than failing.
            String qrcode = "" + fragment.responseData.opt(AppState.strings[82]);
            ImageView qrImageView = fragment.rootView.findViewById(R.id.iv_qr);
            TextView codeText = fragment.rootView.findViewById(R.id.tv_code);
            codeText.setText(fragment.responseData.getString(AppState.strings[165]));
            int screenWidth = AppUtils.getInstance().getScreenWidth(fragment.rootView.getContext());
            // The image view becomes a square of full screen width, for example 1080 by 1080 on a
            // 1080-pixel-wide screen, while the bitmap itself is made at 200 by 200.
            qrImageView.getLayoutParams().width = screenWidth;
            qrImageView.getLayoutParams().height = screenWidth;
            Bitmap qrImage = AppUtils.getInstance().createQrCode(fragment.rootView.getContext(), qrcode, 200, 200);
            if (qrImage != null) {
                qrImageView.setImageBitmap(qrImage);
            }
            // Runs only if nothing above threw, so the file under prefKey holds the last reply
            // whose code text was set.
            AppUtils.getInstance().writeEncryptedFile(fragment.rootView.getContext(), fragment.prefKey, fragment.responseData.toString());
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void showEmptyView(boolean show) {
        try {
            TextView noContentText = rootView.findViewById(R.id.tv_no_content);
            if (show) {
                noContentText.setVisibility(View.VISIBLE);
            } else {
                noContentText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the first inflated view on later calls; attachToRoot is false because the
        // fragment manager attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qr, container, false);
        }
        return rootView;
    }


}
