/*
 * Handles a tap on a call control by asking, in a two-button dialog, whether to call the phone
 * number held by the fragment. The positive button checks the CALL_PHONE runtime permission. If
 * the permission is missing it requests it with request code 1 and places no call; otherwise it
 * passes the number to the fragment's callPhone. The negative button adds nothing beyond the
 * dialog closing itself.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralnevo.brown.R;

import app.helper.AlertDialogHelper;

public class CallClickListener implements View.OnClickListener {

    public final MapTrackingFragment fragment;

    public CallClickListener(MapTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty number means no dialog is shown and nothing happens.
        if (null == fragment.phoneNumber || fragment.phoneNumber.length() <= 0) { return; }
        // The dialog title is an empty string and the message is the call_to text, then the
        // number, then "?".
        new AlertDialogHelper(fragment.rootView.getContext(), "",
                fragment.getString(R.string.call_to) + fragment.phoneNumber + "?",
                fragment.getString(R.string.call), fragment.getString(R.string.close),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // This branch only asks for the permission, so no call is placed on
                            // this tap.
                            androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            fragment.callPhone(fragment.phoneNumber);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
