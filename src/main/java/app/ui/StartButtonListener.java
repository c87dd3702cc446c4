package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityMain;

import app.helper.AppUtils;

/**
 * Start button of the first-run help pages. It stores a non-empty "instruction" file, so
 * ActivityInstruction goes straight to ActivityMain on later starts, then opens ActivityMain and
 * closes the help screen.
 */
public class StartButtonListener implements View.OnClickListener {
    public final InstructionFragment fragment;

    public StartButtonListener(InstructionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            AppUtils.getInstance().writeEncryptedFile(fragment.rootView.getContext(), "instruction", "1");
            AppUtils.getInstance().openActivity(fragment.getActivity(), ActivityMain.class, null);
            AppUtils.getInstance().finishWithFade(fragment.getActivity());
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
