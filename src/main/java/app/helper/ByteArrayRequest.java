package app.helper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose response is the raw body bytes.
 */
public class ByteArrayRequest extends Request<byte[]> {
    /** The response listener. */
    public final Response.Listener<byte[]> responseListener;
    
    /** The params. */
    public Map<String, String> params;
    
    /**
     * Instantiates a new byte array request.
     *
     * @param method the method
     * @param url the url
     * @param listener the listener
     * @param errorListener the error listener
     * @param parameters the parameters (not used)
     */
    public ByteArrayRequest(
    		int method, 
    		String url, 
    		Response.Listener<byte[]> listener,
    		Response.ErrorListener errorListener, 
    		HashMap<String, String> parameters) {
    	
    	super(method, url, errorListener);
    	setShouldCache(false);	
        this.responseListener=listener;
        this.params=null;
    }
    
    /* (non-Javadoc)
     * @see com.android.volley.Request#getParams()
     */
    @Override
    public Map<String, String> getParams() {
    	return params;
    }

    /** @param response Response from the server */
    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
    	return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

	/* (non-Javadoc)
	 * @see com.android.volley.Request#deliverResponse(java.lang.Object)
	 */
	@Override
	public void deliverResponse(byte[] rec) {
		responseListener.onResponse(rec);
	}
}
