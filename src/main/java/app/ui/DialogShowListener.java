/*
 * Styles an AlertDialog's negative and positive buttons once it is shown, and takes over the
 * positive click so a required reason is checked before the profile values are submitted. All
 * profile values are fixed when the listener is built; only the reason is read live from
 * reasonField at click time. A non-empty reason goes either to a background thread through
 * StartTaskRunnable or straight to BaseFragment.applyResult, and the dialog is then dismissed.
 */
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

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseFragment owner;
    public final AlertDialog dialog;
    public final MyEditText reasonField;
    public final String name;
    public final String username;
    public final String gender;
    public final String gender2;
    public final String phone;
    public final String id;
    public final String email;
    public final String code;
    public final String birthday;
    public final String birthday2;

    public DialogShowListener(BaseFragment owner, AlertDialog dialog, MyEditText reasonField, String name, String username, String gender, String gender2, String phone, String id, String email, String code, String birthday, String birthday2) {
        this.owner = owner;
        this.dialog = dialog;
        this.reasonField = reasonField;
        this.name = name;
        this.username = username;
        this.gender = gender;
        this.gender2 = gender2;
        this.phone = phone;
        this.id = id;
        this.email = email;
        this.code = code;
        this.birthday = birthday;
        this.birthday2 = birthday2;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only after the dialog is shown, which is why styling and
        // listener setup happen in onShow.
        Button backButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.rootView.getResources().getDimension(R.dimen.tv_size_normal));
        FontManager.getInstance().applyFont(owner.rootView.getContext(), backButton, false);

        Button submitButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.rootView.getResources().getDimension(R.dimen.tv_size_normal));
        FontManager.getInstance().applyFont(owner.rootView.getContext(), submitButton, false);
        // Setting this listener replaces the dialog's default positive handler, which would
        // otherwise dismiss the dialog on any click, so an empty reason can keep it open.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonField.getText().toString().trim();
                // Because of trim(), a reason made only of spaces counts as empty and shows the
                // input_required alert.
                if (reason.isEmpty() || reason.length() <= 0) {
                    AppUtils.getInstance().showAlert(owner.rootView.getContext(), owner.getString(R.string.input_required));
                } else {
                    // With both the photo path and name set, submission goes through
                    // StartTaskRunnable on a new thread behind a progress indicator; otherwise
                    // submitForm runs at once with an empty last argument.
                    if (owner.photoPath != null && owner.photoName != null) {
                        ((ActivityHome) owner.getActivity()).showProgress();
                        // The progress indicator is shown on the UI thread before this thread
                        // starts; the thread itself only hands the values to StartTaskRunnable.
                        new Thread(new StartTaskRunnable(owner, name, username, gender, gender2, phone, id, email, code, birthday, birthday2, reason)).start();
                    } else {
                        BaseFragment.applyResult(owner, name, username, gender, gender2, phone, id, email, code, birthday, birthday2, reason, "");
                    }
                    // Reached after either submit path but not after the empty-reason alert, so
                    // the user can still correct the field.
                    dialog.dismiss();
                }
            }
        });
    }
}
