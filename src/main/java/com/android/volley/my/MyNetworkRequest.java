package com.android.volley.my;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Sends a POST StringRequest with the given params through AppController's request queue; the
 * reply text goes to the listener, the error to the error listener.
 */
public class MyNetworkRequest {

	private static MyNetworkRequest request;

	public static MyNetworkRequest getInstance() {
		if (request == null)
			request = new MyNetworkRequest();
		return request;
	}

	public void makeStringRequest(Context context, String url, String tag, final Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener, boolean shouldCache) {
		try {
			StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
				@Override
				protected Map<String, String> getParams() {
					return params;
				}
			};
			stringRequest.setShouldCache(shouldCache);
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(stringRequest, tag);
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
