/*
 * Opens the ProfileUser screen on tap, the same screen that the drawer's first settings entry
 * opens, and leaves Home on the back stack.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;

public class ProfileClickListener implements View.OnClickListener {
    public final Home home;

    public ProfileClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home, ProfileUser.class);
        home.startActivity(intent);
    }
}
