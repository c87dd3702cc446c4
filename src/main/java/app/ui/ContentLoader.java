/*
 * Refreshes a TransactionFragment's list by POSTing the device id and the fragment's infoValue,
 * then applying the reply on the UI callbacks. A JSON reply is stored whole in
 * AppState.transactions, and the fragment's items are taken from the element carrying owner.idKey
 * before setupAdapter rebuilds the list. Non-JSON replies are treated as status codes and mapped
 * to alerts or a countdown dialog. The swipe-refresh spinner is started in run() and stopped on
 * both success and error. The empty-state view then follows whether owner.items holds anything.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContentLoader implements Runnable
{
	public final TransactionFragment owner;
	
	public ContentLoader( TransactionFragment owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The spinner is started before the request is queued, and each callback turns it off.
		owner.swipeRefresh.setRefreshing( true );
		final String API_NAME = AppState.strings[0] + AppState.strings[1] + AppState.strings[67];
		StringRequest stringRequest = new StringRequest( Request.Method.POST, API_NAME,
				new Response.Listener<String>() {
                  @Override
                  public void onResponse(String response) {
                     try {
                        owner.swipeRefresh.setRefreshing( false );
                        if (response != null && response.length() > 0) {
                           if( AppUtils.getInstance().isJsonValid(response) ) {
                              JSONArray sortedTrans = new JSONArray( response );
                              AppState.transactions = sortedTrans;
                              // Every element is scanned, so if several contain idKey, the last
                              // one decides owner.items.
                              for( int i = 0; i < sortedTrans.length(); i++ ) {
                                 final JSONObject item = sortedTrans.getJSONObject( i );
                                 if( item.has( owner.idKey ) ) {
                                    // Concatenating with "" turns the value into its JSON text.
                                    // For example, a nested array becomes "[...]", which is then
                                    // parsed into a fresh JSONArray.
                                    final String rawData = "" + item.opt( owner.idKey );
                                    owner.items = new JSONArray( rawData );
                                 }
                              }
                              // setupAdapter runs after any valid JSON reply, even when no element
                              // had idKey and owner.items kept its earlier value.
                              owner.setupAdapter();
                           } else if (response.startsWith("-1,")) {
										String errorMsg[] = response.split(",", -1);
										AppUtils.getInstance().showAlert(owner.view.getContext(), String.format(Locale.getDefault(), owner.getString(R.string.error_went_wrong), errorMsg[1]));
									} else  if (response.equals("-4")) {
										AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.not_register_email));
									} else if (response.equals("-5")) {
										AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.invalid_email));
									} else if(!response.equals("-1") && !response.equals("-2") && !response.equals("-3") ) {
                               if( AppUtils.getInstance().isNumeric( response ) ) {
                                  AppUtils.getInstance().showCountdownDialog( owner.getActivity(), response );
                               } else
                                  AppUtils.getInstance().showAlert( owner.view.getContext(), owner.getString( R.string.error_server ) );
                            } else {
                              AppUtils.getInstance().showAlert( owner.view.getContext(), owner.getString( R.string.error_server ) );
                           }
                           
                           // This check runs after every non-empty reply, status codes included,
                           // so the empty view reflects whatever items were held before.
                           if( owner.items != null && owner.items.length() > 0 ) owner.setEmptyVisible( false );
                           else owner.setEmptyVisible( true );
                        }
                     } catch ( Exception ex ) {
								ex.getMessage();
							}
                  }
               },
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse( VolleyError error ) {
						// The error is passed to TextHelper.describeVolleyError with an empty tag
						// before any UI work.
						TextHelper.describeVolleyError( error, "" );
						owner.swipeRefresh.setRefreshing( false );
						// The alert is skipped once the fragment reports itself destroyed.
						if( !owner.destroyed ) AppUtils.getInstance().showAlert( owner.view.getContext(), owner.getString( R.string.cannot_connect ) );
						// A list that was already loaded stays visible after a failed refresh; the
						// empty view is shown only when nothing was ever loaded.
						if (owner.items == null) owner.setEmptyVisible(true);
					}
				} ) {
			// Volley calls getParams when building the POST body, so owner.view must still be
			// attached at send time.
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put( AppState.strings[19], AppUtils.getInstance().getDeviceId( owner.view.getContext() ) );
				params.put( AppState.strings[18], owner.infoValue );
				return params;
			}
			
		};
		// A 0 ms initial timeout with 1 retry and a 1.0 backoff multiplier, so the request is
		// tried at most twice.
		stringRequest.setRetryPolicy( new DefaultRetryPolicy( 0, 1, 1.0f ) );
		AppController.getInstance().addToRequestQueue( stringRequest, "" );
	}
}
