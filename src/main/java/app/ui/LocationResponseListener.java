/*
 * Handles the zone lookup response for the feed screen. It hides progress, stores the parsed JSON
 * object in the shared AppState.zone, and reads one field as an integer. A positive value starts
 * the verify request with that value; zero or less, or an empty array "[]", shows an out-of-zone
 * alert. Empty, non-JSON or unparsable replies show a server error.
 */
package app.ui;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

import org.json.JSONObject;

public class LocationResponseListener implements com.android.volley.Response.Listener {

    public final FeedFragment fragment;

    @Override
    public void onResponse(Object oResponse) {
        String response = (String) oResponse;
        try
        {
            ((ActivityHome)fragment.getActivity()).hideProgress();
            if(response != null && response.length() > 0){
                if(AppUtils.getInstance().isJsonValid(response) && !response.equals("[]")){
                    // AppState.zone is shared state, so it is replaced before the in-zone check
                    // and other code sees the new zone even when the user turns out to be outside
                    // it.
                    AppState.zone = new JSONObject(response);
                    String isIn = ""+AppState.zone.opt(AppState.strings[4]);
                    // A missing field becomes the text "null" and non-numeric text throws, which
                    // lands in the catch below and shows the server error alert; for example "3"
                    // gives 3 and continues to verification.
                    int inZone = Integer.valueOf(isIn);
                    if(inZone > 0){
                        FeedFragment.makeVerifyRequest(fragment,isIn);
                    }else{
                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.out_of_zone));
                    }
                }else if(response.equals("[]")){
                    AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.out_of_zone));
                }else{
                    AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
                }
            }else{
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            }
        }catch(Exception e){
            e.getMessage();
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.error_server));
            ((ActivityHome)fragment.getActivity()).hideProgress();
        }
    }

    public LocationResponseListener(FeedFragment feedfragment) {
        fragment = feedfragment;
    }
}
