/*
 * Returns from the ProfileUser screen to Home, starting it with CLEAR_TOP and CLEAR_TASK like the
 * home listeners for the language and printer screens.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;

public class ProfileHomeClickListener implements View.OnClickListener {
    public final ProfileUser profileActivity;

    public ProfileHomeClickListener(ProfileUser profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profileActivity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        profileActivity.startActivity(intent);
    }
}
