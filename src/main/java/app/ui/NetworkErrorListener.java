package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class NetworkErrorListener implements Response.ErrorListener {
    public final ListErrorHandler handler;

    public NetworkErrorListener(ListErrorHandler lel) {
        handler = lel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On any request failure, the promotions screen falls back to its cached promotions.
        TextHelper.describeVolleyError(error, "");
        PromotionFragment.loadCachedPromotions(handler.outer.fragment);
    }
}
