// Stand-in for the Facebook SDK (the served com.facebook.android 8.2.0 signs in through Facebook's app, site and Graph
// servers, which this machine cannot reach), with only the members the app calls.
// A tap signs in through LoginManager (no Facebook screen) and reports to the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

	private List<String> readPermissions;
	private FacebookCallback<LoginResult> callback;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginResult result = LoginManager.getInstance().logIn();
				if (callback == null) return;
				if (result != null) callback.onSuccess(result);
				else callback.onCancel();
			}
		});
	}

	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	public List<String> getReadPermissions() {
		return readPermissions;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}
}
