/*
 * Holds the ProfileUser activity and, on click, passes it to the static
 * ProfileUser.showChangePasswordDialog so the dialog opens for that activity.
 */
package app.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;

/**
 * Opens the change-password dialog.
 */
public class ChangePasswordClickListener implements View.OnClickListener {
    public final ProfileUser profileActivity;

    public ChangePasswordClickListener(ProfileUser profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        ProfileUser.showChangePasswordDialog(profileActivity);
    }
}
