/*
 * Button handler, attached by FeedbackResponseListener to its success confirmation, that removes
 * ActivityHome's current fragment whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final FeedbackResponseListener fragment;

    public FeedbackDialogListener(FeedbackResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityHome) fragment.fragment.getActivity()).removeCurrentFragment();
    }
}
