/*
 * Opens the NotificationList screen on tap with a plain intent, so Home stays underneath on the
 * back stack and Back returns to it.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationList;

public class NotificationClickListener implements View.OnClickListener {
    public final Home home;

    public NotificationClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home, NotificationList.class);
        home.startActivity(intent);
    }
}
