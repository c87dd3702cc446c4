/*
 * Shows a pull-to-refresh list of pages, backed by the shared AppConstants.othersList and two
 * encrypted cache files. On creation it reuses the shared list if it has entries; otherwise it
 * calls refresh, which makes a version request and, only when the reply differs from the stored
 * version, a content request. Success, failure and unchanged-version paths each try to hand
 * showData either the new content or the cached copy. showData parses it, publishes it to the
 * shared list, rebuilds the adapter and switches the empty-list message.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.utilities.AppConstants;
import com.ralnevo.brown.utilities.AppUtils;
import com.ralnevo.brown.utilities.ViewStyler;

import java.util.HashMap;

/**
 * Lists the other pages, loading them from the server when their version
 * changed and from the local cache otherwise.
 */
public final class OthersFragment extends Fragment {

	/**
	 * onCreateView inflates only while this is null, so a fragment coming back from the back stack
	 * gets its old view again.
	 */
	View rootView;
	private RecyclerView recyclerView;
	private org.myjson.b data;
	SwipeRefreshLayout swipeRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_others, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_loading);
			swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					refresh();
				}
			});
		}
		catch(Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append(e.getMessage());
		}

		try {
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_others);
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		catch(Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append(e.getMessage());
		}
		// An adapter is set at once, with zero rows while data is still null, and set again once
		// data is known.
		updateAdapter();

		// The shared list outlives this fragment, so reopening the screen skips the network; a
		// missing or empty list starts a load.
		if(AppConstants.othersList == null || AppConstants.othersList.a() <= 0)
			refresh();
		else {
			data = AppConstants.othersList;
			updateAdapter();
		}

		ViewStyler.getInstance().applyStyle(rootView.getContext(), rootView, false);
	}

	final void refresh() {

		try {
			// Posting to swipeRefresh runs the body on the main thread after the view's pending
			// work, so the spinner turns on before the requests start.
			swipeRefresh.post(new Runnable() {
				@Override
				public void run() {
					swipeRefresh.setRefreshing(true);

					HashMap<String, String> params = new HashMap<>();
					params.put(AppConstants.strings[4], AppConstants.strings[31]);
					String uri = AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[5];

					MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), uri, null, params,  new Response.Listener() {
						@Override
						public void onResponse(Object response1) {
							final String response = (String)response1;
							StringBuilder result = new StringBuilder();
							result.append(response);
							// A null reply or "-1" skips the content request and falls back to the
							// cached content.
							if(response != null && !response.equals("-1")) {
								// If the stored version equals the reply, the cached content is
								// current and is shown without downloading.
								if(!response.equals(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]))) {
									final HashMap<String, String> params = new HashMap<>();
									params.put(AppConstants.strings[4], AppConstants.strings[31]);
									String uri = AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[6];

									// The version reply goes in as the third argument of the
									// content request, with the same parameters.
									MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), uri, response, params,  new Response.Listener() {
										@Override
										public void onResponse(Object response1) {
											final String content = (String)response1;
											StringBuilder result = new StringBuilder();
											result.append(content);
											if(content != null && content.length() > 0 && !content.equals("null")) {

												// cache the new version and its content
												AppUtils.getInstance().writeEncryptedFile(rootView.getContext(), AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31], response);
												// The content file's name is the decimal hashCode of
												// the version file's name, so both file names come
												// from the same joined strings.
												AppUtils.getInstance().writeEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode(), content);

												showData(content);
											}
											else {
												// Empty or "null" content leaves both cache files
												// unchanged and shows the older cached copy.
												try {
													showData(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode()));
												} catch (Exception e) {
													StringBuilder result1 = new StringBuilder();
													result1.append(e.getMessage());
												}
											}
										}
									}, new Response.ErrorListener()  {
										@Override
										public void onErrorResponse(VolleyError error) {
											StringBuilder result = new StringBuilder();
											result.append(error);
											// A failed content request also falls back to the
											// cached copy.
											try {
												showData(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode()));
											} catch (Exception e) {
												StringBuilder result1 = new StringBuilder();
												result1.append(e.getMessage());
											}
										}
									}, false);
								}
								else {
									try {
										showData(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode()));
									} catch (Exception e) {
										StringBuilder result1 = new StringBuilder();
										result1.append(e.getMessage());
									}
								}
							}
							else {
								try {
									showData(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode()));
								} catch (Exception e) {
									StringBuilder result1 = new StringBuilder();
									result1.append(e.getMessage());
								}
							}

						}
					}, new Response.ErrorListener()  {
						@Override
						public void onErrorResponse(VolleyError error) {
							StringBuilder result = new StringBuilder();
							result.append(error);
							// A failed version request shows the cached copy, so the list still
							// shows once it has been cached.
							try {
								showData(AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "" + (AppConstants.strings[0] + AppConstants.strings[1] + AppConstants.strings[31]).hashCode()));
							} catch (Exception e) {
								StringBuilder result1 = new StringBuilder();
								result1.append(e.getMessage());
							}
						}
					}, false);

				}
			});


		}
		catch (Exception e) {

			StringBuilder sb = new StringBuilder();
			sb.append(e.getMessage());
		}

	}

	private void showData(String json) {

		try {
			if(json != null && json.length() > 0 && !json.equals("null")) {

				data = new org.myjson.b(json);
				// The shared list is replaced only after parsing succeeds, and the next
				// onActivityCreated then reuses it.
				AppConstants.othersList = data;
				updateAdapter();

				setEmptyViewVisible(false);
			}
			else
				setEmptyViewVisible(true);

			swipeRefresh.setRefreshing(false);
		}
		catch(Exception e) {
			StringBuilder result = new StringBuilder();
			result.append(e.getMessage());
			// A parse failure shows the empty message; swipeRefresh is null-checked because the
			// failure may come from it being unset.
			setEmptyViewVisible(true);
			if(swipeRefresh != null)
				swipeRefresh.setRefreshing(false);
		}
	}

	private void setEmptyViewVisible(boolean visible) {

		try {
			TextView textView = (TextView)rootView.findViewById(R.id.tv_no_content);
			if(visible)
				textView.setVisibility(View.VISIBLE);
			else
				textView.setVisibility(View.GONE);
		}
		catch(Exception e) {
			StringBuilder result = new StringBuilder();
			result.append(e.getMessage());
		}

	}

	private void updateAdapter() {
		try {
			// Each call replaces the adapter with a new one instead of notifying the old one; if
			// the list view was never found, the exception is caught and nothing is shown.
			OthersAdapter othersAdapter = new OthersAdapter(rootView.getContext(), data);
			recyclerView.setAdapter(othersAdapter);
		}
		catch(Exception e) {
			StringBuilder result = new StringBuilder();
			result.append(e.getMessage());}
	}

}
