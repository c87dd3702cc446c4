/*
 * Dialog button handler that opens the system location-source settings screen from
 * AddressFragment, whichever button fired it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final AddressFragment activity;

    public LocationSettingsClickListener(AddressFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent locationOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(locationOptionsIntent);
    }
}
