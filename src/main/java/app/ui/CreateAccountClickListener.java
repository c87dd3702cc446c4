/*
 * Validates the create-account form and starts registration when the device reports a network
 * connection; otherwise it shows a no-network alert. The five fields are read trimmed and checked
 * in a fixed order, and the first check that fails shows a single alert. When every check passes,
 * progress is shown. If the activity has both token sources, a RegisterRunnable does the
 * registration on a new thread; if not, register is called directly with an empty fifth argument.
 */
package app.ui;

import android.util.Patterns;
import android.view.View;

import app.helper.AppUtils;
import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.R;

public class CreateAccountClickListener implements View.OnClickListener
{
    public final ActivityCreateAccount account;

    @Override
    public void onClick(View v)
    {
        if(AppUtils.getInstance().isNetworkConnected(account))
		{
			try
			{
				String firstName = account.firstNameInput.getText().toString().trim();
				String lastName = account.lastNameInput.getText().toString().trim();
				String email = account.emailInput.getText().toString().trim();
				String password = account.passwordInput.getText().toString().trim();
				String confirmPassword = account.confirmPasswordInput.getText().toString().trim();

				// Checks run in order and stop at the first failure, so an empty last name
				// together with a malformed email shows only the input-required alert.
				if(firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty())
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.input_required));
				}
				else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.invalid_email));
				}
				else if(password.length() < 6)
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.password_6_char));
				}
				else if(!password.equals(confirmPassword))
				{
					AppUtils.getInstance().showAlert(account, account.getString(R.string.password_not_match));
				}
				else
				{
					try
					{
						account.showProgress();
						// the token is fetched on a worker thread when its sources are available
						if(account.tokenProvider != null && account.tokenClient != null)
						{
							new Thread(new RegisterRunnable(account, firstName, lastName, email, password)).start();
							// Returning here keeps the direct register call below from running a
							// second time once the worker thread owns the registration.
							return;
						}
						account.register(firstName, lastName, email, password, "");
					}
					catch (Exception e)
					{
						e.getMessage();
					}
				}
			}
			catch (Exception e)
			{
				e.getMessage();
			}
		}
		else
		{
			AppUtils.getInstance().showAlert(account, account.getString(R.string.no_network));
		}
    }

    public CreateAccountClickListener(ActivityCreateAccount instance)
    {
        this.account = instance;
    }
}
