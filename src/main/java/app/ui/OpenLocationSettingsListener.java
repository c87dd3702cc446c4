/*
 * Dialog button handler for MapTrackingFragment that starts the system location-source settings
 * screen through the fragment for any button, so location can be turned on there.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    public final MapTrackingFragment fragment;

    public OpenLocationSettingsListener(MapTrackingFragment g) {
        this.fragment = g;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent gpsOptionsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        fragment.startActivity(gpsOptionsIntent);
    }
}
