/*
 * Dialog button listener that opens the system location settings screen from the address fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final AddressFragment fragment;

    public LocationSettingsListener(AddressFragment af) {
        fragment = af;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(myIntent);
    }
}
