/*
 * Tap handler that opens the system image picker when storage access is allowed, and asks for
 * storage permissions otherwise. The picked image comes back to the fragment's activity-result
 * callback under request code 11. A permission request goes to the activity under request code 1.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class GalleryPickClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public GalleryPickClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        int permissionCheck = ContextCompat.checkSelfPermission(fragment.rootView.getContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(fragment.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Either grant is enough: having read access alone, or write access alone, opens the
        // picker.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED || permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            // Restricting the pick intent to image MIME types limits the chooser to image sources.
            pickPhoto.setType("image/*");
            fragment.startActivityForResult(pickPhoto, 11);
        } else {
            String[] permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Both permissions are asked for together, so one dialog flow covers read and write.
            ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 1);
        }
    }
}
