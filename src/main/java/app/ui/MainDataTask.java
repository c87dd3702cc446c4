/*
 * Runs a version check off the main thread: doInBackground builds the URL and headers and hands a
 * string request to MyNetworkRequest, whose result goes to VersionCheckListener and whose errors
 * go to ErrorResponseListener, both given this task.
 */
package app.ui;

import android.os.AsyncTask;

import app.helper.AppState;
import app.helpers.TextHelper;

import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityMain;

import java.util.HashMap;

public class MainDataTask extends AsyncTask<Void, Void, Void> {


    public final ActivityMain activity;
    public final boolean force;

    public MainDataTask(ActivityMain activity, boolean force) {
        super();
        this.activity = activity;
        this.force = force;
    }

    @Override
    protected Void doInBackground(Void... params) {

        HashMap<String, String> headers = new HashMap<String, String>();

        // fills the headers and returns a new builder for the url
        String url = TextHelper.putAndNewBuilder(headers, AppState.strings[4], AppState.strings[3]).append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[5]).toString();

        // The task ends right after queuing the request; force is stored on the task, which both
        // listeners receive.
        MyNetworkRequest.getInstance().makeStringRequest(activity, url, null, headers, new VersionCheckListener(this), new ErrorResponseListener(this), false);

        return null;
    }
}
