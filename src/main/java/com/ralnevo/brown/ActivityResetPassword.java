/*
 * Sets up the reset-password screen. It reads a token from the launch intent's map extra, styles
 * the toolbar with a back arrow, sizes the header, and wires the show-password switch and the
 * reset and resend-code buttons to listener classes that each get this activity. Each setup step
 * sits in its own try, so a failed step leaves the rest of the screen working. Fonts are applied
 * to the whole content tree before the title gets its own call, so the title's setting is applied
 * last.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ui.PasswordVisibilityListener;
import app.ui.ResendCodeClickListener;
import app.ui.ResetPasswordClickListener;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class ActivityResetPassword extends ActivityController {

    /**
     * Read from the map extra under the key AppState.strings[18]; it stays null when the intent
     * carries no map extra or reading it fails.
     */
    public String userToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        try {
            HashMap<String, String> extras = AppUtils.getInstance().getMapExtra(getIntent());
            if (extras != null) {
                userToken = extras.get(AppState.strings[18]);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            Toolbar tbDefault = findViewById(R.id.toolbar);
            int color = ContextCompat.getColor(this, R.color.brown_xx_brown);
            tbDefault.setBackgroundColor(color);
            // The toolbar must be installed before getSupportActionBar is called, or the title and
            // back arrow below would not be set; the null check covers the case where no action
            // bar results.
            getDelegate().setSupportActionBar(tbDefault);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            LinearLayout header = findViewById(R.id.linear_header);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            AppUtils appUtils = AppUtils.getInstance();
            int headerHeight = AppUtils.getInstance().dpToPx(120);
            // The 120 dp value in pixels is passed to getPopupWidth, and the result becomes the
            // header height. The params object is changed in place before the first layout pass,
            // so no setLayoutParams call is needed.
            int popupHeight = appUtils.getPopupWidth(this, headerHeight);
            params.height = popupHeight;
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            final EditText etPass = findViewById(R.id.txt_password);
            final EditText etCfm = findViewById(R.id.txt_confirm_password);
            SwitchCompat sw = findViewById(R.id.switch_show);
            // One listener gets both fields, so a single switch toggles the visibility of the
            // password and its confirmation together.
            sw.setOnCheckedChangeListener(new PasswordVisibilityListener(this, etPass, etCfm));
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            TextView tvReset = findViewById(R.id.tv_reset);
            AppUtils.getInstance().addPressEffect(tvReset);
            tvReset.setOnClickListener(new ResetPasswordClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            TextView tvResend = findViewById(R.id.tv_resend_code);
            AppUtils.getInstance().addPressEffect(tvResend);
            tvResend.setOnClickListener(new ResendCodeClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
        FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
        try {
            TextView tvTitle = findViewById(R.id.tv_title);
            // Runs after the tree-wide call so the title keeps the font chosen with the true flag.
            FontManager.getInstance().applyFont(this, tvTitle, true);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
