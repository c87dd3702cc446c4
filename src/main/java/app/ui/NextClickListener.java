package app.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

/**
 * The renewal screen's next button, the click twin of EditorActionListener's Done. With text, the
 * first click switches the field to new serial entry, and the next one opens the PIN screen in
 * mode 3.
 */
public class NextClickListener implements View.OnClickListener {

    public final RenewFragment fragment;
    public final EditText input;
    public final TextView messageView;
    public final ImageView iconView;

    public NextClickListener(RenewFragment fragment, EditText input, TextView messageView, ImageView iconView) {
        this.fragment = fragment;
        this.input = input;
        this.messageView = messageView;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty.
        if (input.getText().toString().trim().isEmpty()) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.input_required));
        } else if (fragment.pendingCount == 0) {
            // First step done: the field now takes the new serial in capital letters.
            fragment.pendingCount += 1;
            RenewFragment.renewInput(fragment, input, fragment.serialView, messageView,
                    fragment.getString(R.string.new_serial), fragment.getString(R.string.s_serial_number));
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            iconView.setVisibility(View.VISIBLE);
        } else if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
            ((ActivityHome) fragment.rootView.getContext()).showProgress();
            FingerprintUnlockFragment dialog = FingerprintUnlockFragment.getInstance(3, null);
            ((ActivityHome) fragment.getActivity()).navigateTo(dialog, false);
        } else {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
        }
    }
}
