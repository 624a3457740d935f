/*
 * Logs the user out on tap. The session held in home.manager is cleared first, then Login starts
 * in a fresh task with the old one cleared, so Back cannot return to Home.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;

public class LogoutClickListener implements View.OnClickListener {
    public final Home home;

    public LogoutClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.manager.clear();
        Intent intent = new Intent(home, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        home.startActivity(intent);
    }
}
