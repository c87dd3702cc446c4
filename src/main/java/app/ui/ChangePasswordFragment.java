/*
 * Builds the change-password screen: the layout is inflated once and kept in rootView, and once
 * the host activity exists the session is read from an encrypted file, decrypted and parsed as
 * JSON to get the user token. The show-password switch and the save button each get a listener
 * object built with this fragment and the password fields, and the save listener also gets the
 * token. Fonts are applied last, whether or not that setup succeeded.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import com.ralnevo.brown.R;

public class ChangePasswordFragment extends Fragment {
    /**
     * Cached across view re-creation so that onCreateView hands back the same inflated layout
     * every time after the first.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only when nothing is cached yet; later calls return the existing view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // user token
            String userSession = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            // Reading, decrypting or parsing can each throw, and any failure jumps to the catch,
            // so no listener below gets attached.
            userSession = SecureCipher.getInstance(rootView.getContext()).decrypt(userSession);
            org.json.JSONObject session = new org.json.JSONObject(userSession);
            // opt gives null for a missing key, and appending "" turns that into the text "null"
            // instead of throwing.
            String userToken = session.opt(AppState.strings[18]) + "";

            final EditText currPassword = (EditText)rootView.findViewById(R.id.txt_current_password);
            currPassword.requestFocus();
            final EditText newPassword = (EditText)rootView.findViewById(R.id.txt_new_password);
            final EditText confirmPassword = (EditText)rootView.findViewById(R.id.txt_confirm_new_password);
            SwitchCompat showPasswordBtn = (SwitchCompat)rootView.findViewById(R.id.switch_change_password);
            // The toggle listener is given the new and confirm fields but not the current-password
            // field.
            showPasswordBtn.setOnCheckedChangeListener(new PasswordToggleListener(this,
                    newPassword, confirmPassword));

            TextView twChangePassword = (TextView)rootView.findViewById(R.id.tv_save_password);
            AppUtils.getInstance().addPressEffect(twChangePassword);
            twChangePassword.setOnClickListener(new RegisterClickListener(this,
                    currPassword, newPassword, confirmPassword, userToken));
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Outside the try, so the font pass still runs when the session or view setup fails.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }
}
