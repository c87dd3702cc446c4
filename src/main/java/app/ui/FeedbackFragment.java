/*
 * Sets up a feedback form in three independent steps: read the stored email, size the header to
 * the screen, and bind the name, phone, email and reason fields to a submit listener. onCreateView
 * inflates the layout once and caches it in view, which every step then queries. Each step has its
 * own try, so a failure in one does not stop the others, and the font pass runs last.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import org.json.JSONObject;

public class FeedbackFragment extends Fragment {

    public View view;
    public String email;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Get email
            String encryptedEmail = AppUtils.getInstance().readEncryptedFile(view.getContext(), "info");
            String decryptedEmail = SecureCipher.getInstance(view.getContext()).decrypt(encryptedEmail);
            // Unlike opt, get throws when the key is missing; the catch swallows that and leaves
            // the email field unset.
            email = "" + new JSONObject(decryptedEmail).get(AppState.strings[18]);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // Scale the header height
            View header = view.findViewById(R.id.linear_header);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            AppUtils utils = AppUtils.getInstance();
            Context context = view.getContext();
            int height = 0;
            try {
                // If scaling throws, height stays 0 and that zero is still written to the header's
                // layout params.
                height = utils.scaleValue(160, utils.getScreenExtent(0, context), 320);
            } catch (Exception e) {
            }
            params.height = height;
            header.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // Handle form
            EditText name = view.findViewById(R.id.txt_full_name);
            EditText phone = view.findViewById(R.id.txt_phone);
            // This local shadows the email field, so the form's email box is passed to the
            // listener; the stored string stays reachable through the fragment passed alongside
            // it.
            EditText email = view.findViewById(R.id.txt_email);
            EditText content = view.findViewById(R.id.txt_reason);
            TextView submit = view.findViewById(R.id.tv_submit);
            AppUtils.getInstance().addPressEffect(submit);
            submit.setOnClickListener(new FormSubmitClickListener(FeedbackFragment.this, name, phone, email, content));
        } catch (Exception e) {
            e.getMessage();
        }

        // Outside every try, so fonts are applied even if all three steps failed.
        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        //Null-check to avoid view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_feedback, container, false);
        }
        return view;
    }
}
