/*
 * Dialog button handler for StoreMapFragment that opens the system location-source settings screen
 * through the fragment, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final StoreMapFragment owner;

    public LocationSettingsDialogListener(StoreMapFragment nb1) {
        this.owner = nb1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent gpsOptionsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        owner.startActivity(gpsOptionsIntent);
    }
}
