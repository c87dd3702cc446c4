/*
 * Saves a downloaded video's bytes in the app's external cache as welcome_update.mp4. The bytes
 * are first written to temp.mp4 and then renamed, so the final name appears only after the write
 * has finished.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityMain;

import java.io.File;
import java.io.FileOutputStream;

public class VideoDownloadListener implements Response.Listener<byte[]> {
    public final ActivityMain main;

    public VideoDownloadListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onResponse(byte[] response) {
        if (response != null){
            try{
                File tempFile = new File(main.getExternalCacheDir(), "temp.mp4");
                // Passing false overwrites any temp.mp4 left from an earlier download instead of
                // appending to it.
                FileOutputStream outputStream = new FileOutputStream(tempFile, false);
                try {
                    outputStream.write(response);
                } finally {
                    outputStream.close();
                }
                File video_file = new File(main.getExternalCacheDir(), "welcome_update.mp4");
                // A new File is made for the same temp.mp4 path; renameTo signals failure through
                // its boolean result.
                new File(main.getExternalCacheDir(), "temp.mp4").renameTo(video_file);
            }catch (Exception ex){
                String msg = "" + ex;
            }
        }
    }
}
