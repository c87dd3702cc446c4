/*
 * Map camera callback that does nothing when an animation finishes or is cancelled.
 */
package app.ui;

public class NoopCallback implements com.google.android.gms.maps.GoogleMap.CancelableCallback {

    public NoopCallback(StoreMapFragment storeMapFragment) {


    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
