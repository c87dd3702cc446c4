/*
 * Handles the keyboard Done action on a text field in a two-step flow driven by the fragment's
 * pendingCount. On the first Done with non-blank text it bumps the counter, relabels the input
 * through RenewFragment.renewInput, switches to capital-letter entry and shows an icon. On a later
 * Done it checks network connectivity, then either shows a progress indicator and navigates to an
 * unlock screen or shows an offline alert. Blank input only raises an alert.
 */
package app.ui;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final RenewFragment fragment;
    public final TextView messageView;
    public final EditText input;
    public final ImageView iconView;

    public EditorActionListener(RenewFragment fragment, EditText input, TextView messageView, ImageView iconView) {
        this.fragment = fragment;
        this.input = input;
        this.messageView = messageView;
        this.iconView = iconView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; any other action returns false so the system keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Whitespace-only text counts as empty, so an input of "  " gets the input-required
            // alert and does not advance the step.
            boolean hasText = !input.getText().toString().trim().isEmpty();
            if (hasText) {
                // A pendingCount of 0 marks the first step; incrementing it here sends the next
                // Done to the network branch.
                if (fragment.pendingCount == 0) {
                    fragment.pendingCount += 1;

                    //Update hint
                    RenewFragment.renewInput(
                            fragment,
                            input,
                            fragment.serialView,
                            messageView,
                            fragment.getString(R.string.new_serial),
                            fragment.getString(R.string.s_serial_number));
                    //Change type -> capital letters
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    //Show icon
                    iconView.setVisibility(View.VISIBLE);

                    return true;
                } else {
                    boolean isNetworkConnected = AppUtils.getInstance().isNetworkConnected(fragment.getActivity());
                    if (isNetworkConnected) {
                        //Show pb
                        ((ActivityHome) fragment.rootView.getContext()).showProgress();

                        FingerprintUnlockFragment dialog = FingerprintUnlockFragment.getInstance(3, null);
                        ActivityHome act = (ActivityHome) fragment.getActivity();
                        act.navigateTo(dialog, false);

                        return true;
                    } else {
                        // When offline the step counter is left unchanged, so pressing Done again
                        // repeats the network check.
                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(),
                                fragment.getString(R.string.no_network));
                        return true;
                    }
                }
            } else {
                AppUtils.getInstance().showAlert(
                        fragment.rootView.getContext(),
                        fragment.getString(R.string.input_required));
                return true;
            }
        }

        return false;
    }
}
