package app.ui;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.MyEditText;

import app.helper.AppUtils;
import app.helper.FontManager;
import androidx.appcompat.app.AlertDialog;

/**
 * Styles the dialog's two buttons once it is showing and gives the submit button its own reason
 * check.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseFragment owner;
    public final AlertDialog dialog;
    public final MyEditText reasonField;
    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;

    public DialogShowListener(BaseFragment owner, AlertDialog dialog, MyEditText reasonField, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10) {
        this.owner = owner;
        this.dialog = dialog;
        this.reasonField = reasonField;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
    }

    /**
     * Buttons are looked up when the dialog is shown, not at construction.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button backButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.rootView.getResources().getDimension(R.dimen.tv_size_normal));
        FontManager.getInstance().applyFont(owner.rootView.getContext(), backButton, false);

        Button submitButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.rootView.getResources().getDimension(R.dimen.tv_size_normal));
        FontManager.getInstance().applyFont(owner.rootView.getContext(), submitButton, false);
        // Setting the button's listener directly means the dialog closes only through the explicit
        // dismiss below, so an empty reason leaves it open for correction.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonField.getText().toString().trim();
                if (reason.isEmpty() || reason.length() <= 0) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(), owner.getString(R.string.input_required));
                } else {
                    // With both region and district codes set, submission goes through
                    // StartTaskRunnable on a new thread behind a progress indicator; otherwise
                    // submitForm runs at once with an empty last argument.
                    if (owner.photoPath != null && owner.photoName != null) {
                        ((ActivityHome) owner.getActivity()).showProgress();
                        new Thread(new StartTaskRunnable(owner, field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, reason)).start();
                    } else {
                        BaseFragment.applyResult(owner, field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, reason, "");
                    }
                    // Reached in both submit branches, after the work has been started.
                    dialog.dismiss();
                }
            }
        });
    }
}
