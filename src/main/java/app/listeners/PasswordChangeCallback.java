/*
 * Handles the server reply to a password change sent by PasswordChangeClickListener. Each outcome
 * first dismisses the loading dialog and makes the done button clickable again, undoing what the
 * click listener set. A status of "tookeen not found" clears stored user data and opens Login.
 * "updated" does the same after a toast and closing the change-password dialog. Any other status
 * is shown as a toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.common.network.ApiException;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.cashpay.R;

import app.model.user.UserStatusModel;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeCallback implements Callback<UserStatusModel> {
    public final ProfileUser profile;

    public PasswordChangeCallback(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onFailure(Call<UserStatusModel> call, Throwable t) {
        // The loading dialog is dismissed and the button re-enabled so the user can retry
        // after a failure.
        profile.loadingDialog.dialog.dismiss();
        profile.doneChangeButton.setClickable(true);
        // A timeout maps to notConnect, an ApiException to err_try, and any other throwable to
        // try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(profile, profile.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(profile, profile.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(profile, profile.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<UserStatusModel> call, Response<UserStatusModel> response) {
        profile.loadingDialog.dialog.dismiss();
        profile.doneChangeButton.setClickable(true);
        // A non-2xx code or an empty body skips the status checks and shows pleaseTryagain.
        if (response.isSuccessful() && response.body() != null) {
            String str = response.body().status;
            if (str.equals("tookeen not found")) {
                profile.prefManager.clearUserData();
                Intent intent = new Intent(profile, Login.class);
                // NEW_TASK with CLEAR_TASK starts Login in a fresh task, which removes the profile
                // and earlier screens from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                profile.startActivity(intent);
            } else if (str.equals("updated")) {
                Toast.makeText(profile, "Done change password", Toast.LENGTH_LONG).show();
                profile.changePasswordDialog.dismiss();
                // The stored session is cleared after a successful change, so the user signs in
                // again with the new password.
                profile.prefManager.clearUserData();
                Intent intent = new Intent(profile, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                profile.startActivity(intent);
            } else {
                // Any other status string is shown to the user exactly as the server sent it.
                Toast.makeText(profile, str, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(profile, profile.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
