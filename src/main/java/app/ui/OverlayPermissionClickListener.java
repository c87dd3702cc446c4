/*
 * Dialog button handler that opens the system screen for letting this app draw over other apps.
 * The screen is addressed by a "package:" URI built from the home activity's package name.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralnevo.brown.ActivityHome;

import app.helpers.TextHelper;

public class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final ActivityHome home;

    public OverlayPermissionClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = home.getPackageName();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(TextHelper.startBuilder("package:").append(packageName).toString()));
        home.startActivity(intent);
    }
}
