/*
 * Handles the server's reply to account verification after hiding the progress indicator; a null
 * or empty reply does nothing else. A valid JSON reply is encrypted and saved as "info". Then
 * ActivitySetPin is opened with thirdParam under a key from AppState.strings, and both the
 * recorded create-account activity and this one are finished. A non-JSON reply is read as a status
 * code and mapped to an alert. Any reply that matches no known code is passed whole to
 * showCountdownDialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivitySetPin;
import com.ralnevo.brown.ActivityVerifyAccount;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;

import java.util.HashMap;
import java.util.Locale;

public class VerifyAccountResponseListener implements Response.Listener<String>
{
	public final ActivityVerifyAccount account;

	@Override
	public void onResponse(String response)
	{
		account.hideProgress();
		
		if (response != null && response.length() > 0)
		{
			if (AppUtils.getInstance().isJsonValid(response))
			{
				AppUtils.getInstance().writeEncryptedFile(account, "info", SecureCipher.getInstance(account).encrypt(response));
				
				HashMap<String, String> postParams = new HashMap<String, String>();
				// thirdParam is passed on to ActivitySetPin as its only parameter.
				postParams.put(AppState.strings[18], account.thirdParam);
				AppUtils.getInstance().openActivity(account, ActivitySetPin.class, postParams);
				if(AppState.createAccountActivity != null)
					AppUtils.getInstance().finishWithFade(AppState.createAccountActivity);
				AppUtils.getInstance().finishWithFade(account);
			}
			else
			{
				// This is checked before the exact "-1" code, so "-1,Timeout" splits into "-1" and
				// "Timeout", and "Timeout" is put into the error text; a limit of -1 keeps the
				// empty part, so "-1," gives "".
				if (response.startsWith("-1,"))
				{
					String info[] = response.split(",", -1);
					String message = info[1];
					AppUtils.getInstance().showAlert(account, String.format(Locale.getDefault(), account.getString(R.string.error_went_wrong), message));
				}
				else if (response.equals("-4"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.not_available_email));
				}
				else if (response.equals("-5"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.invalid_email));
				}
				else if (response.equals("-6"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.invalid_code));
				}
				else if (response.equals("-7"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.register_failed));
				}
				else if (response.equals("-8"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.invalid_user_pass));
				}
				else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-9") || response.equals("-10"))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.error_server));
				}
				else
				{
					// Every other non-JSON reply reaches this branch, for example "-11" or plain
					// text.
					AppUtils.getInstance().showCountdownDialog(account, response);
				}
			}
		}
	}

	public VerifyAccountResponseListener(ActivityVerifyAccount instance) {
		this.account = instance;
	}
}
