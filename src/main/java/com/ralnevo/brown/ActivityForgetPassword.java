/*
 * Shows the forgotten-password screen and sends the request that mails a reset code. onCreate
 * registers the activity in AppState, gives the toolbar an empty title and a back arrow, sizes the
 * header and wires the reset button. sendResetRequest is the static call that posts the email
 * through Volley while the shared progress overlay is visible.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

public class ActivityForgetPassword extends ActivityController {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppState.forgetPasswordActivity = this;
		setContentView(R.layout.activity_forget_password);
		
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			// Each setup block has its own try, so a missing view or a failing call skips only
			// that block and the rest of the screen still initialises.
			toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_xx_brown));
			
			ActivityForgetPassword.this.getDelegate().setSupportActionBar(toolbar);
			
			ActionBar actionBar = ActivityForgetPassword.this.getSupportActionBar();
			if (null != actionBar) {
				actionBar.setTitle("");
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
			}
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			LinearLayout linearHeader = (LinearLayout) findViewById(R.id.linear_header);
			int headerWidth = AppUtils.getInstance().getPopupWidth(this, AppUtils.getInstance().dpToPx(120));

			ViewGroup.LayoutParams layoutParams = linearHeader.getLayoutParams();
			// The params object is changed in place before the first layout pass, so the new
			// height takes effect without a setLayoutParams call.
			layoutParams.height = headerWidth;
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			TextView tvReset = (TextView) findViewById(R.id.tv_reset);
			AppUtils.getInstance().addPressEffect(tvReset);
			tvReset.setOnClickListener(new ResetEmailClickListener(this));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		// The whole content tree gets the regular font first; the title is then styled again with
		// the true flag, so this pass does not overwrite it.
		FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
		
		try {
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			FontManager.getInstance().applyFont(this, tvTitle, true);
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
	
	/**
	 * Asks the server to send the reset code to email (the same send-code call the reset screen's
	 * resend uses); ResetCodeResponseListener and ResetCodeErrorListener handle the reply.
	 */
	public static void sendResetRequest(ActivityForgetPassword activity, String email) {
		try {
			String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[16];
			// The overlay is shown before the request is queued, so it covers the whole time the
			// request is in flight.
			activity.showProgress();
			ResetCodeRequest request = new ResetCodeRequest(activity, url,
					new ResetCodeResponseListener(activity, email), new ResetCodeErrorListener(activity), email);
			// Retry policy: a 0 ms initial timeout, one retry and a backoff multiplier of 1.0.
			request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
			AppController.getInstance().addToRequestQueue(request, "");
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
}
