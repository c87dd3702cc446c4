/*
 * Shows the email stored in the encrypted "info" file and wires a form for changing it.
 * onCreateView inflates the layout once and keeps it in view, which onActivityCreated then reads.
 * It decrypts "info", takes the email from its JSON, fills the current-email field, focuses the
 * new-email field, and hands the current, new and password fields to a click listener on the save
 * button. A switch listener bound to the password field toggles its visibility, and onResume asks
 * the host ActivityHome to show back navigation.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.MyEditText;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import org.json.JSONObject;

public class ChangeEmailFragment extends Fragment {

    public View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Get email
            String encryptedEmail = AppUtils.getInstance().readEncryptedFile(view.getContext(), "info");
            String decryptedEmail = SecureCipher.getInstance(view.getContext()).decrypt(encryptedEmail);
            // opt returns null for a missing key, and the "" + concatenation turns that into the
            // text "null", which the field then shows.
            String email = "" + new JSONObject(decryptedEmail).opt(AppState.strings[18]);

            // Show current email and focus new email
            MyEditText current = view.findViewById(R.id.txt_current_email_change);
            current.setText(email);
            MyEditText newemail = view.findViewById(R.id.txt_new_email);
            newemail.requestFocus();
            MyEditText pass = view.findViewById(R.id.txt_password);
            SwitchCompat show = view.findViewById(R.id.switch_show_email_change);
            show.setOnCheckedChangeListener(new PasswordVisibilityListener2(ChangeEmailFragment.this, pass));

            // Show save button
            TextView save = view.findViewById(R.id.tv_save_change_email);
            AppUtils.getInstance().addPressEffect(save);
            save.setOnClickListener(new EmailChangeClickListener(ChangeEmailFragment.this, current, newemail, pass));
        } catch (Exception e) {
            // Any failure above skips the rest of the block, so no listeners get attached, yet the
            // font pass below still runs.
            e.getMessage();
        }
        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        //Null-check to avoid view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_email, container, false);
        }
        return view;
    }

    @Override
    public void onResume() {
        // The cast assumes the host is ActivityHome; any other activity throws ClassCastException
        // here.
        super.onResume();
        ((ActivityHome) getActivity()).setBackNavigation(true);
    }
}
