/*
 * Displays a single notification on its own screen. It takes the title and body from the starting
 * intent's extras and shows them under a toolbar labelled with the notifications string. The back
 * view gets a click handler that is built with this activity.
 */
package com.drarevel.cashpay.Activities.SystemServices.Notification;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.activities.services.notification.NotificationBackClick;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class NotificationDescription extends BaseActivity {

    public TextView titleView;
    public TextView descriptionView;
    public TextView toolbarTitle;
    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_description);

        descriptionView = findViewById(R.id.descNotification);
        titleView = findViewById(R.id.titleNotification);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        toolbarTitle.setText(getResources().getString(R.string.notifications));

        // These keys must match the ones NotificationList puts in onNotificationClicked. A missing
        // extra gives null, which TextView.setText shows as empty text.
        String  title = getIntent().getStringExtra("titleNotification");
        String  desc = getIntent().getStringExtra("descNotification");

        titleView.setText(title);
        descriptionView.setText(desc);

        backButton.setOnClickListener(new NotificationBackClick(this));
    }
}
