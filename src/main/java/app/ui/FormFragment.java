/*
 * Fragment for a code-entry screen whose layout is inflated once and reused. After the activity is
 * created, it reads three labels from its arguments and sizes the header. It then focuses the code
 * field, wires confirm to SubmitClickListener2 and resend to RetryClickListener, and applies the
 * app font. Each step has its own try block, so a failure in one still lets the later ones run.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import com.ralnevo.brown.R;

public class FormFragment extends Fragment {
    public View rootView;
    public String lbl_target, lbl_step, lbl_action_code;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Concatenating with "" turns a missing argument into the text "null" instead of a
                // null reference.
                lbl_target = arguments.get(AppState.strings[18]) + "";
                lbl_step = arguments.get(AppState.strings[48]) + "";
                lbl_action_code = arguments.get(AppState.strings[23]) + "";
            }
        }
        catch (Exception e){
            e.getMessage();
        }
        try {
            LinearLayout linearHeader = (LinearLayout) rootView.findViewById(R.id.linear_header);
            // The header height comes from getPopupWidth applied to 120dp converted to pixels.
            linearHeader.getLayoutParams().height = AppUtils.getInstance().getPopupWidth(rootView.getContext(), AppUtils.getInstance().dpToPx(120));
        }
        catch (Exception e){
            e.getMessage();
        }
        try {
            final EditText txt_code = rootView.findViewById(R.id.txt_code);
            txt_code.requestFocus();
            TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
            AppUtils.getInstance().addPressEffect(tv_confirm);
            // The listener gets both this fragment and the code field, so it can read the typed
            // code when confirm is pressed.
            tv_confirm.setOnClickListener(new SubmitClickListener2(this ,txt_code));
        }
        catch (Exception e){
            e.getMessage();
        }
        try {
            TextView tv_resend_code = rootView.findViewById(R.id.tv_resend_code);
            AppUtils.getInstance().addPressEffect(tv_resend_code);
            tv_resend_code.setOnClickListener(new RetryClickListener(this));
        }
        catch (Exception e){
            e.getMessage();
        }
        // This call sits outside every try block and styles all text in the root view.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls return the same view with its
        // listeners already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_email_verify, container, false);
        }
        return rootView;
    }

}
