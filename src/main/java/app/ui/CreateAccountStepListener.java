/*
 * Forwards upload progress from a multipart request body to the account-creation callback,
 * narrowing the long byte count to int for update.
 */
package app.ui;

import com.ralnevo.brown.ActivityCreateAccount;

import app.helper.ProgressMultipartEntity;

public class CreateAccountStepListener implements ProgressMultipartEntity.ProgressListener {
    public final ActivityCreateAccount.CreateCallback account;

    public CreateAccountStepListener(ActivityCreateAccount.CreateCallback callback) {
        this.account = callback;
    }

    @Override
    public void onProgress(long progress) {
        account.update((int) progress);
    }
}
