/*
 * Validates the three password fields on ProfileUser and sends the update request when all checks
 * pass. Checks run in order: connectivity, then empty fields, then a mismatch between the new and
 * repeated passwords. Before sending, it disables the done button and shows a loading dialog;
 * PasswordChangeCallback undoes both when a reply or failure arrives.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.ViewUtils;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import app.net.ApiClientProvider;
import app.net.ServiceApi;

import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.cashpay.R;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final ProfileUser profile;

    public PasswordChangeClickListener(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getInstance(profile.getApplicationContext()).isConnected()) {
            // Any one empty field of the three is enough to stop here with the fill_all_f message.
            if (ViewUtils.isEmpty(profile.newPassInput) || ViewUtils.isEmpty(profile.retryPassInput) || ViewUtils.isEmpty(profile.oldPassInput)) {
                Toast.makeText(profile, profile.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (!profile.newPassInput.getText().toString().equals(profile.retryPassInput.getText().toString())) {
                Toast.makeText(profile, profile.getResources().getString(R.string.valdPass), Toast.LENGTH_LONG).show();
            } else {
                // Blocking further taps keeps a second request from starting while this one is
                // pending.
                profile.doneChangeButton.setClickable(false);
                // A new LoadingDialog is stored on the profile so the callback can dismiss this
                // same one.
                profile.loadingDialog = new LoadingDialog(profile);
                profile.loadingDialog.show(Boolean.FALSE);
                ServiceApi api = ApiClientProvider.getInstance().getApi();
                // Argument order is user id, token, new password, then old password.
                api.updatePassword(profile.userId, profile.token, profile.newPassInput.getText().toString(), profile.oldPassInput.getText().toString()).enqueue(new PasswordChangeCallback(profile));
            }
        } else {
            // Offline taps never reach validation, so no field is checked and no request is sent.
            Toast.makeText(profile, profile.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }
    }
}
