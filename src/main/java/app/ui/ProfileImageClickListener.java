/*
 * Handles taps on the profile picture during account creation. While no photo is set, it either
 * requests storage permissions or opens the system image picker. Once a photo exists, it shows an
 * alert instead. The request codes 1 and 11 are the values the activity's permission and result
 * callbacks must match.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.helper.AppUtils;

import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.R;

/**
 * The class that wraps an <code>OnClickListener</code> for selecting
 * an image for the user profile.
 */
public class ProfileImageClickListener implements View.OnClickListener {

    public final ActivityCreateAccount activity;

    public ProfileImageClickListener(ActivityCreateAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoUrl == null) {
            // Permissions are requested only when both are missing. If either one is already
            // granted, the picker opens directly.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The chosen image comes back to the activity's onActivityResult with request code
                // 11.
                activity.startActivityForResult(intent, 11);
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_change_profile));
        }
    }
}
