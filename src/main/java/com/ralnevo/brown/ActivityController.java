/*
 * Gives the app's screens a shared base that ties them to the application's session timing and
 * supplies one progress indicator. onPause asks AppController to stamp the session and onResume
 * asks it to check the timeout. On resume, ActivityHome also logs out to ActivityLogin when no
 * stored info is found. showProgress and hideProgress share the two progress fields, and both the
 * up arrow and the back key close the screen through finishWithFade.
 */
package com.ralnevo.brown;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppUtils;

public class ActivityController extends AppCompatActivity {
	/**
	 * Both progress fields start null, are built lazily by showProgress and are then reused;
	 * subclasses can reach them directly.
	 */
	public RelativeLayout progressOverlay;
	public Dialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		((AppController) getApplication()).scheduleSessionStamp(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		((AppController) getApplication()).checkSessionTimeout(this);
		
		// Keep track if activity is ActivityHome
		if (this instanceof ActivityHome) {
			boolean hasInfo = AppUtils.getInstance().hasStoredInfo(this);
			if (!hasInfo) {
				// Log out
				AppUtils.getInstance().logout(this, ActivityLogin.class);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Dismisses a dialog that may still be showing, so it is not left attached to the window
		// of a destroyed activity.
		hideProgress();
		super.onDestroy();
	}
	
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}
	
	public void hideProgress() {
		// Can be called before showProgress has ever run, because null fields are skipped and any
		// exception is dropped.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if (progressOverlay != null) {
				progressOverlay.setVisibility(RelativeLayout.GONE);
			}
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
	
	public void showProgress() {
		try {
			hideProgress();
			
			// The dialog and the overlay are each built once per activity and afterwards only
			// shown again, so repeated calls never add a second overlay to the content view.
			if (progressDialog == null) {
				progressDialog = new Dialog(this, android.R.style.Theme_Panel);
				progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// While the dialog is showing, the first back press (repeat count 0) hides
						// the progress and returns false, so the event is not consumed; when the
						// dialog is not showing, every key is consumed.
						if (progressDialog.isShowing()) {
							switch (keyCode) {
								case KeyEvent.KEYCODE_BACK:
									if (event.getRepeatCount() == 0) {
										hideProgress();
									}
									break;
							}
							
							return false;
						} else {
							return true;
						}
					}
				});
			}
			progressDialog.show();
			
			if (progressOverlay == null) {
				ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
				progressBar.setIndeterminate(true);
				progressBar.setVisibility(ProgressBar.VISIBLE);
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				progressBar.setLayoutParams(params);
				
				progressOverlay = new RelativeLayout(this);
				progressOverlay.addView(progressBar);
				
				ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
				rootView.addView(progressOverlay);
			}
			progressOverlay.setVisibility(RelativeLayout.VISIBLE);
			progressOverlay.bringToFront();
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			AppUtils.getInstance().finishWithFade(this);
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		AppUtils.getInstance().finishWithFade(this);
	}
}
