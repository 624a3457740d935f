package app.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;

/**
 * Despite the name, this opens the change-password dialog rather than logging out.
 */
public class ProfileLogoutClickListener implements View.OnClickListener {
    public final ProfileUser profileActivity;

    public ProfileLogoutClickListener(ProfileUser profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        ProfileUser.showChangePasswordDialog(profileActivity);
    }
}
