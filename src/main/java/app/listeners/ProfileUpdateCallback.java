/*
 * Receives the profile data ProfileUser requested, stores the mobile, email and English name on
 * the activity, and shows them in its text views. The progress bar is hidden on failure, on an
 * unsuccessful reply and after data is shown, but not on the logout path, where Login takes over.
 * Values stored on the activity stay readable by other code on ProfileUser after this returns.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.common.network.ApiException;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.cashpay.R;

import app.model.user.UserDataModel;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile fetch: an unknown token logs out, and any other body is shown as user
 * data.
 */
public class ProfileUpdateCallback implements Callback<UserDataModel> {
    public final ProfileUser profile;

    public ProfileUpdateCallback(ProfileUser profile) {
        this.profile = profile;
    }

    @Override
    public void onFailure(Call<UserDataModel> call, Throwable t) {
        profile.progressBar.setVisibility(View.GONE);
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
    public void onResponse(Call<UserDataModel> call, Response<UserDataModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            // With the literal on the left, a null status is simply not equal, so such a body is
            // treated as user data.
            if ("tookeen not found".equals(response.body().status)) {
                profile.prefManager.clearUserData();
                Intent intent = new Intent(profile, Login.class);
                // NEW_TASK with CLEAR_TASK starts Login in a fresh task, removing the profile
                // screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                profile.startActivity(intent);
            } else {
                // Any other body, with or without a status, carries the user data shown here
                profile.mobile = response.body().mobile;
                profile.email = response.body().email;
                // The nameEn field supplies the single name kept on the profile and shown in
                // nameView.
                profile.name = response.body().nameEn;
                profile.nameView.setText(profile.name);
                profile.phoneView.setText(profile.mobile);
                profile.emailView.setText(profile.email);
                profile.profileLayout.setVisibility(View.GONE);
                profile.progressBar.setVisibility(View.GONE);
            }
        } else {
            // A non-2xx code or an empty body ends loading and shows pleaseTryagain, leaving
            // earlier profile values untouched.
            profile.progressBar.setVisibility(View.GONE);
            Toast.makeText(profile, profile.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
