/*
 * Lists the stored notifications of the signed-in user and opens one in NotificationDescription
 * when it is tapped. onCreate reads the user id from the "userinfo" preferences and asks
 * NotificationDbHelper for that user's notifications. It then either binds them to a vertical
 * RecyclerView or shows the empty-state layout. The adapter calls back into onNotificationClicked
 * with the tapped item's title and description, which are passed on as intent extras.
 */
package com.drarevel.cashpay.Activities.SystemServices.Notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.activities.services.notification.NotificationListBackClick;
import app.adapters.NotificationAdapter;
import app.cache.NotificationDbHelper;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class NotificationList extends BaseActivity implements NotificationAdapter.NotificationClickListener {

    public TextView toolbarTitle;
    public LinearLayout backButton;
    public RelativeLayout emptyLayout;
    public RecyclerView notificationRecycler;
    public CardView notificationCard;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        notificationRecycler = findViewById(R.id.recycleNotification);
        emptyLayout = findViewById(R.id.layNoNotify);
        notificationCard = findViewById(R.id.cardnotfy);

        toolbarTitle.setText(getResources().getString(R.string.notifications));

        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // When no id is stored, the fallback "x" is used as the key, so the query still runs for
        // that value rather than being skipped.
        userId = preferences.getString("userid", "x");
        NotificationDbHelper notificationDbHelper = new NotificationDbHelper(this);
        // Only a non-empty result gets an adapter, and then the recycler and card are shown and
        // the empty layout is hidden. The else branch reverses all three, so either the list or
        // the empty state is visible, never both.
        if (notificationDbHelper.getNotifications(userId).size() > 0) {
            NotificationAdapter adapter = new NotificationAdapter(notificationDbHelper.getNotifications(userId), this);
            notificationRecycler.setAdapter(adapter);

            notificationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            notificationRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            notificationCard.setVisibility(View.VISIBLE);
        } else {
            notificationRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            notificationCard.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new NotificationListBackClick(this));
    }

    @Override
    public void onNotificationClicked(String title, String description) {
        Intent i = new Intent(NotificationList.this, NotificationDescription.class);
        i.putExtra("titleNotification", title);
        i.putExtra("descNotification", description);
        // If a NotificationDescription is already in the task, the activities above it are cleared
        // before it is shown with these extras, so repeated taps do not pile up copies.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
