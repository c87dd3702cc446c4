/*
 * Sets up the account-verification screen: reads a string map from the launching intent into
 * public fields, styles the toolbar and header, wires the confirm and resend-code buttons to click
 * listeners that receive this activity, and applies fonts. The map keys come from
 * AppState.strings, which AppController fills at startup, so the lookups depend on that table
 * being loaded first. Each setup step sits in its own try block, so a failure in one step still
 * lets the later steps run.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.VerifyAccountClickListener;
import app.ui.VerifyAccountClickListener2;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import java.util.HashMap;

public class ActivityVerifyAccount extends ActivityController {

    /**
     * Filled from the intent map; each stays null when the map is null or lacks its key.
     */
    public String firstParam, secondParam, thirdParam, fourthParam, fifthParam;
    /**
     * Set only when the map contains the flag key; otherwise all three stay null.
     */
    public String primaryLabel, secondaryLabel, flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_account);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        try {
            /*--------------init values--------------*/
            HashMap<String, String> map = AppUtils.getInstance().getMapExtra(getIntent());

            if (map != null) {

                firstParam = map.get(AppState.strings[21]);
                secondParam = map.get(AppState.strings[22]);
                thirdParam = map.get(AppState.strings[18]);
                fourthParam = map.get(AppState.strings[23]);
                fifthParam = map.get(AppState.strings[27]);

                if (map.containsKey(AppState.strings[20])) {
                    flag = map.get(AppState.strings[20]);

                    // Only the exact string "0" picks the label keys at indices 25 and 30; any
                    // other value, such as "1", picks 26 and 29.
                    if (flag.equals("0")) {
                        primaryLabel = map.get(AppState.strings[25]);
                        secondaryLabel = map.get(AppState.strings[30]);
                    } else {
                        primaryLabel = map.get(AppState.strings[26]);
                        secondaryLabel = map.get(AppState.strings[29]);
                    }
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_xx_brown));
            getDelegate().setSupportActionBar(mToolbar);

            ActionBar ab = getSupportActionBar();

            if (ab != null) {
                ab.setTitle("");

                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            LinearLayout linearHeader = (LinearLayout) findViewById(R.id.linear_header);
            ViewGroup.LayoutParams params = linearHeader.getLayoutParams();
            // Changes the header's existing layout params in place; the height is derived by
            // getPopupWidth from 120 dp converted to pixels.
            params.height = AppUtils.getInstance().getPopupWidth(this, AppUtils.getInstance().dpToPx(120));
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
            AppUtils.getInstance().addPressEffect(tvConfirm);
            // Passing this gives the listener the same activity whose fields were filled above.
            tvConfirm.setOnClickListener(new VerifyAccountClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            TextView tvResendCode = (TextView) findViewById(R.id.tv_resend_code);
            AppUtils.getInstance().addPressEffect(tvResendCode);
            tvResendCode.setOnClickListener(new VerifyAccountClickListener2(this));
        } catch (Exception e) {
            e.getMessage();
        }

        // Applies the font across the whole content view with false, then to the title alone with
        // true below, once all views are inflated.
        FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);

        try {
            TextView toolTitle = (TextView) findViewById(R.id.tv_title);
            FontManager.getInstance().applyFont(this, toolTitle, true);
        } catch (Exception e) {
            e.getMessage();
        }

    }

}
