/*
 * Returns from a notification's details to the notification list, started from the details screen
 * that this listener holds.
 */
package com.app.main.activities.services.notification;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationDescription;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationList;

/**
 * Back button of a notification's details: returns to the notification list.
 */
public class NotificationBackClick implements View.OnClickListener {
    public final NotificationDescription description;

    public NotificationBackClick(NotificationDescription description) {
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(description, NotificationList.class);
        // CLEAR_TOP reuses a list already on the back stack and finishes the screens above it, the
        // details included, so Back does not cycle between the two.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        description.startActivity(intent);
    }
}
