package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

import app.helpers.TextHelper;

/**
 * Error side of the welcome video download. The download runs in the background, so a failure
 * is only described: no file is written and the video already stored (if any) stays in use.
 */
public class VideoDownloadErrorListener implements Response.ErrorListener {
    public final ActivityMain main;

    public VideoDownloadErrorListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
    }
}
