/*
 * Goes from the notification list back to Home, started from the list screen this listener holds.
 */
package com.app.main.activities.services.notification;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationList;

/**
 * Back button of the notification list: returns to Home and clears the task.
 */
public class NotificationListBackClick implements View.OnClickListener {
    public final NotificationList list;

    public NotificationListBackClick(NotificationList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(list, Home.class);
        // CLEAR_TOP reuses a Home already on the back stack and finishes every screen above it, so
        // Back from Home does not reopen the list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        list.startActivity(intent);
    }
}
