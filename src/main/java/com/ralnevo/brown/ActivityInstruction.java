/*
 * Decides at start whether to show the help screen. When the encrypted "instruction" file already
 * has content, it opens ActivityMain and finishes. Otherwise it registers itself in AppState and
 * shows InstructionFragment, with its start button enabled, under a custom toolbar title.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.InstructionFragment;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

public class ActivityInstruction extends ActivityController {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String contentsInstruction = AppUtils.getInstance().readEncryptedFile(ActivityInstruction.this, "instruction");
		if (contentsInstruction.length() > 0) {
			AppUtils.getInstance().openActivity(ActivityInstruction.this, ActivityMain.class, null);
			// No layout is set on this path; the activity finishes straight after starting
			// ActivityMain.
			ActivityInstruction.this.finish();
		} else {
			AppState.instructionActivity = this;
			setContentView(R.layout.activity_instruction);
			
			try {
				Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
				
				TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
				// The built-in title is blanked, so only the toolbar_title view shows the help
				// text.
				toolbar.setTitle("");
				toolbarTitle.setText(getString(R.string.u_help));
				
				ActivityInstruction.this.getDelegate().setSupportActionBar(toolbar);
			} catch (Exception exception) {
				exception.getMessage();
			}
			
			try {
				InstructionFragment instructionFragment = new InstructionFragment();
				// Set before the transaction is committed, so the flag is already in place when
				// the fragment is added.
				instructionFragment.showStartButton = true;

				FragmentManager fragmentManager = ActivityInstruction.this.getSupportFragmentManager();

				// Show the help fragment inside relative_content
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.relative_content, instructionFragment, null);
				fragmentTransaction.commit();
			} catch (Exception exception) {
				exception.getMessage();
			}
			
			// commit() is asynchronous, so the fragment's views join the content tree only after
			// this method returns.
			FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
		}
	}
}
