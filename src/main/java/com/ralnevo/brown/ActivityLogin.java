/*
 * Runs the full-screen login page and sends the user on according to the server's answer. onCreate
 * sizes the header and attaches listeners for the password switch, account creation, Facebook,
 * Google, login and forgot-password. Facebook results come back through callbackManager and
 * FacebookProfileCallback, and Google results through onActivityResult with request code 7.
 * sendLogin posts the social id, token, email and device id, then branches on the reply. A JSON
 * body is stored encrypted and leads to ActivityHome or ActivitySetPin, while "-4" opens
 * ActivityCreateAccount prefilled from the profile. Other replies show alerts or a countdown.
 */
package com.ralnevo.brown;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import app.helpers.TextHelper;
import app.ui.CreateAccountClickListener2;
import app.ui.FacebookLoginClickListener;
import app.ui.FacebookProfileCallback;
import app.ui.ForgotPasswordClickListener;
import app.ui.LoginClickListener;
import app.ui.LoginPasswordVisibilityListener;
import app.ui.SignInClickListener;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener so it can be registered on googleApiClient; onDestroy
 * removes it again.
 */
public class ActivityLogin extends ActivityController implements GoogleApiClient.OnConnectionFailedListener {
	// Google login
	public GoogleApiClient googleApiClient;
	
	// Google connection
	public final GoogleApiClient.ConnectionCallbacks googleConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle bundle) {
			// Clears the default account so the client reconnects without one. The callbacks then
			// unregister themselves, since the reconnect fires onConnected again and would
			// otherwise clear and reconnect in a loop.
			if (ActivityLogin.this.googleApiClient != null) {
				ActivityLogin.this.googleApiClient.clearDefaultAccountAndReconnect();
				ActivityLogin.this.googleApiClient.unregisterConnectionCallbacks(ActivityLogin.this.googleConnectionCallbacks);
			}
		}
		
		@Override
		public void onConnectionSuspended(int i) {
		}
	};
	
	// Facebook login
	public CallbackManager callbackManager;
	public LoginButton facebookLoginButton;
	
	/**
	 * Login type passed to sendLogin. getParams uses the Facebook keys only for this value and the
	 * Google keys for any other, such as the 1 used for Google sign-in below.
	 */
	public static final int FACEBOOK_LOGIN_TYPE = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_login);
		
		Window window = getWindow();
		// The flag is set on this activity's window only, so the page shows without the status
		// bar.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		AppState.loginActivity = this;
		
		try {
			LinearLayout linearHeader = (LinearLayout) findViewById(R.id.linear_header);
			ViewGroup.LayoutParams layoutParams = linearHeader.getLayoutParams();

			AppUtils appUtils = AppUtils.getInstance();
			int headerOffset = AppUtils.getInstance().dpToPx(120);
			int headerHeight;
			try {
				// On device type 2 the 120 dp offset is subtracted. If scaleValue gave 500 and
				// dpToPx(120) gave 360, the header would be 140 px tall.
				headerHeight = appUtils.scaleValue(160, appUtils.getScreenExtent(0, this), 320);
				// Device type 2 gets a shorter header
				int deviceType = getResources().getInteger(R.integer.device_type);
				if (deviceType != 1 && deviceType == 2) {
					headerHeight -= headerOffset;
				}
			} catch (Exception exception) {
				// A failing calculation gives the header zero height instead of stopping the rest
				// of the layout setup.
				headerHeight = 0;
			}
			
			layoutParams.height = headerHeight;
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			EditText txtPassword = (EditText) findViewById(R.id.txt_password);
			SwitchCompat switchShow = (SwitchCompat) findViewById(R.id.switch_show);
			// The switch listener is given the password field it acts on.
			switchShow.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this, txtPassword));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			TextView tvCreate = (TextView) findViewById(R.id.tv_create);
			AppUtils.getInstance().addPressEffect(tvCreate);
			tvCreate.setOnClickListener(new CreateAccountClickListener2(this));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		// Facebook login
		setupFacebookLogin();
		
		try {
			// The layout's own Facebook row is the visible trigger; setupFacebookLogin above has
			// already created callbackManager and registered the callback on btn_login_fb.
			LinearLayout linearFacebook = (LinearLayout) findViewById(R.id.linear_facebook);
			AppUtils.getInstance().addPressEffect(linearFacebook);
			linearFacebook.setOnClickListener(new FacebookLoginClickListener(this));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		// Google login
		try {
			LinearLayout linearGoogle = (LinearLayout) findViewById(R.id.linear_google);
			AppUtils.getInstance().addPressEffect(linearGoogle);
			linearGoogle.setOnClickListener(new SignInClickListener(this));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			TextView tvLogin = (TextView) findViewById(R.id.tv_login);
			AppUtils.getInstance().addPressEffect(tvLogin);
			tvLogin.setOnClickListener(new LoginClickListener(this));

		} catch (Exception exception) {
			exception.getMessage();
		}
		
		try {
			TextView tvForgot = (TextView) findViewById(R.id.tv_forgot);
			AppUtils.getInstance().addPressEffect(tvForgot);
			tvForgot.setOnClickListener(new ForgotPasswordClickListener(this));
		} catch (Exception exception) {
			exception.getMessage();
		}
		
		FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		String stringResult = "" + connectionResult;
	}
	
	// Passes results to the Facebook callback and handles the Google sign-in result
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result is offered to callbackManager first, so the Facebook login result reaches
		// the registered callback; the manager stays null if setupFacebookLogin threw before
		// creating it.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
		
		// Request code 7 carries the Google sign-in result.
		if (requestCode == 7) {
			String stringData = "" + data;
			
			GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			
			try {
				// Only a successful result that carries an account sends a request; a failed
				// sign-in ends here without a message.
				if (googleSignInResult.isSuccess()) {
					GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();
					
					String stringResult = "" + googleSignInResult;
					String stringAccount = "" + googleSignInAccount;
					
					if (googleSignInAccount != null) {
						String id = googleSignInAccount.getId();
						String token = googleSignInAccount.getIdToken();
						String email = googleSignInAccount.getEmail();
						
						// Type 1 is not FACEBOOK_LOGIN_TYPE, so getParams sends the id and ID
						// token under the Google keys; the account itself is passed on for the
						// create-account prefill.
						sendLogin(1, id, token, email, null, googleSignInAccount);
					}
				}
			} catch (Exception exception) {
				exception.getMessage();
			}
		}
	}
	
	public final void setupFacebookLogin() {
		try {
			facebookLoginButton = (LoginButton) findViewById(R.id.btn_login_fb);
			facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email"));
			
			// The manager must exist before a login result arrives, since onActivityResult
			// forwards every result to it.
			callbackManager = CallbackManager.Factory.create();
			facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(ActivityLogin.this) {
				@Override
				public void onSuccess(LoginResult loginResult) {
					String token = loginResult.getAccessToken().getToken();
					// Here "this" is the FacebookLoginCallback, not the activity. The profile
					// is fetched asynchronously with the listed fields.
					GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this, token));
					Bundle parameters = new Bundle();
					parameters.putString("fields", "id,first_name,last_name,email");
					graphRequest.setParameters(parameters);
					// executeAsync returns at once; the profile later reaches
					// FacebookProfileCallback, which was built with this callback and the access
					// token string.
					graphRequest.executeAsync();
				}
				
				@Override
				public void onCancel() {
				}
				
				@Override
				public void onError(FacebookException exception) {
					exception.getMessage();
				}
			});
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Removing this activity as the failure listener before disconnecting stops the client
		// from calling back into a destroyed screen.
		if (googleApiClient != null) {
			googleApiClient.unregisterConnectionFailedListener(this);
			googleApiClient.disconnect();
		}
	}
	
	/**
	 * loginType chooses the parameter keys. facebookProfile and googleSignInAccount are used only
	 * for the "-4" create-account prefill, where a non-null facebookProfile is checked first.
	 */
	public final void sendLogin(final int loginType, final String id, final String token, final String email, final JSONObject facebookProfile, final GoogleSignInAccount googleSignInAccount) {
		try {
			String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[28];
			// Progress is shown before the request is queued, and both listeners hide it first
			// thing.
			showProgress();
			
			// Request a string response from the provided URL
			StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						hideProgress();
						
						// A null or empty body only hides the progress; nothing else happens.
						if (response != null && response.length() > 0) {
							if (AppUtils.getInstance().isJsonValid(response)) {
								// The raw JSON reply is encrypted with SecureCipher and saved as
								// "info" before any navigation.
								AppUtils.getInstance().writeEncryptedFile(ActivityLogin.this, "info", SecureCipher.getInstance(ActivityLogin.this).encrypt(response));

								JSONObject jsonObject = new JSONObject(response);
								
								String userId = "" + jsonObject.get(AppState.strings[18]);
								String userPin = AppUtils.getInstance().readEncryptedFile(ActivityLogin.this, "pin");
								// With a saved PIN, the user goes to ActivityHome and this screen
								// closes. Without one, ActivitySetPin opens with the user id and
								// this screen is not finished.
								if (!userPin.equals("")) {
									AppUtils.getInstance().openActivity(ActivityLogin.this, ActivityHome.class, null);
									AppUtils.getInstance().finishWithFade(ActivityLogin.this);
								} else {
									HashMap<String, String> extras = new HashMap<>();
									extras.put(AppState.strings[18], userId);
									AppUtils.getInstance().openActivity(ActivityLogin.this, ActivitySetPin.class, extras);
								}
							} else {
								// The text between the first and second comma is shown, so "-1,Bad
								// token,x" alerts "Bad token", and a bare "-1," an empty text. This
								// is tested before the exact "-1" match below.
								if (response.startsWith("-1,")) {
									String stringArray[] = response.split(",", -1);
									String description = stringArray[1];
									
									AppUtils.getInstance().showAlert(ActivityLogin.this, String.format(Locale.getDefault(), getString(R.string.error_went_wrong), description));
								} else if (response.equals("-4")) {
									HashMap<String, String> extras = new HashMap<>();
									
									// The branch follows which profile object was passed, not
									// loginType; with neither, ActivityCreateAccount opens with no
									// extras.
									if (facebookProfile != null) {
										String facebookId = facebookProfile.getString("id");
										String firstName = facebookProfile.getString("first_name");
										String lastName = facebookProfile.getString("last_name");
										String userEmailFb = facebookProfile.optString("email");

										// The large picture address is built from the Facebook id
										// alone, without the token.
										String userPictureFb = "http://graph.facebook.com/" + facebookId + "/picture?type=large";

										extras.put(AppState.strings[20], String.valueOf(loginType));
										extras.put(AppState.strings[25], facebookId);
										extras.put(AppState.strings[30], token);
										extras.put(AppState.strings[21], firstName);
										extras.put(AppState.strings[22], lastName);
										extras.put(AppState.strings[18], userEmailFb);
										extras.put(AppState.strings[27], userPictureFb);
									} else if (googleSignInAccount != null) {
										String googleId = googleSignInAccount.getId();
										String email = googleSignInAccount.getEmail();

										String firstName = googleSignInAccount.getGivenName();
										String lastName = googleSignInAccount.getFamilyName();

										// String concatenation turns a missing photo into the text
										// "null".
										String photoUrl = "" + googleSignInAccount.getPhotoUrl();

										extras.put(AppState.strings[20], String.valueOf(loginType));
										extras.put(AppState.strings[26], googleId);
										extras.put(AppState.strings[29], token);
										extras.put(AppState.strings[21], firstName);
										extras.put(AppState.strings[22], lastName);
										extras.put(AppState.strings[18], email);
										extras.put(AppState.strings[27], photoUrl);
									}
									
									AppUtils.getInstance().openActivity(ActivityLogin.this, ActivityCreateAccount.class, extras);
								} else if (response.equals("-5")) {
									AppUtils.getInstance().showAlert(ActivityLogin.this, getString(R.string.invalid_email));
								} else if (response.equals("-6")) {
									AppUtils.getInstance().showAlert(ActivityLogin.this, getString(R.string.invalid_user_pass));
								} else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-7") || response.equals("-8")) {
									AppUtils.getInstance().showAlert(ActivityLogin.this, getString(R.string.error_server));
								} else if (AppUtils.getInstance().isNumeric(response)) {
									AppUtils.getInstance().showCountdownDialog(ActivityLogin.this, response);
								} else {
									AppUtils.getInstance().showAlert(ActivityLogin.this, getString(R.string.error_server));
								}
							}
						}
					} catch (Exception exception) {
						exception.getMessage();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Any network failure, timeout or HTTP error reported by Volley ends in the
					// same cannot_connect alert.
					TextHelper.describeVolleyError(error, "");
					
					hideProgress();
					AppUtils.getInstance().showAlert(ActivityLogin.this, getString(R.string.cannot_connect));
				}
			}) {
				@Override
				public Map<String, String> getParams() {
					// Volley calls getParams when it builds the POST body, using the final
					// arguments captured by sendLogin; the device id and the email are sent for
					// every login type.
					Map<String, String> params = new HashMap<>();
					params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(ActivityLogin.this));
					params.put(AppState.strings[18], email);
					if (loginType == FACEBOOK_LOGIN_TYPE) {
						params.put(AppState.strings[25], id);
						params.put(AppState.strings[30], token);
					} else {
						params.put(AppState.strings[26], id);
						params.put(AppState.strings[29], token);
					}
					return params;
				}
			};
			
			// Same policy as the reset request: a 0 ms initial timeout, one retry and a backoff
			// multiplier of 1.0.
			DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1.0F);
			stringRequest.setRetryPolicy(retryPolicy);
			
			// Add the request to the RequestQueue
			AppController.getInstance2().addToRequestQueue(stringRequest, "");
		} catch (Exception exception) {
			exception.getMessage();
		}
	}
	
	/**
	 * The Facebook login callback; FacebookProfileCallback reaches the screen through loginActivity.
	 */
	public abstract static class FacebookLoginCallback implements FacebookCallback<LoginResult> {
		/**
		 * Held as an explicit field because the class is static and has no implicit reference to
		 * the activity; the anonymous subclass in setupFacebookLogin passes ActivityLogin.this.
		 */
		public final ActivityLogin loginActivity;
		
		public FacebookLoginCallback(ActivityLogin loginActivity) {
			this.loginActivity = loginActivity;
		}
	}
}
