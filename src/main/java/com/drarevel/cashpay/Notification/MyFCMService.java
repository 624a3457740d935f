/*
 * Handles incoming Firebase messages. It parses the JSON in the "message" data field into an
 * AddressInfo and stores its address and description, with the user id, in the local Notification
 * table. It then posts a notification that opens NotificationDescription with the same two texts.
 * The user id comes from the "userinfo" preferences, or "x" when none is saved. A message with no
 * "message" field, or whose JSON parses to null, is dropped before anything is stored or shown.
 */
package com.drarevel.cashpay.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import app.model.AddressInfo;
import app.cache.NotificationDbHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationDescription;
import com.drarevel.cashpay.R;

/**
 * Service for displaying notification as a push notification
 * <p>
 * get the data come from server as json
 */
public class MyFCMService extends FirebaseMessagingService {


    public NotificationDbHelper dbHelper;
    public String userId, message;
    public Gson gson;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        gson = new Gson();
        dbHelper = new NotificationDbHelper(MyFCMService.this);
        SharedPreferences pref = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userId = pref.getString("userid", "x");

        // Check if message contains a data payload.
        // Only String values are kept. Keys starting with "google." or "gcm.", and "from",
        // "message_type" and "collapse_key", are left out so that only the sender's own data
        // remains.
        message = remoteMessage.getData().get("message");

        // parse the JSON payload; the whole document must be consumed
        Object parsed;
        if (message == null) {
            parsed = null;
        } else {
            // Gson returns null for empty input, so an empty "message" also ends at the return
            // below.
            parsed = gson.fromJson(message, AddressInfo.class);
        }

        AddressInfo addressInfo = (AddressInfo) parsed;
        if (addressInfo == null) {
            return;
        }

        // The address is stored as the title and becomes the notification's body text, under the
        // app name as heading; the description is only stored and passed to the opened screen.
        String notificationTitle = addressInfo.address;
        String notificationMessage = addressInfo.description;

        String userId2 = userId;

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", userId2);
        values.put("notificationTitle", notificationTitle);
        values.put("notificationDesc", notificationMessage);

        // insert returns the new row id, or -1 when it fails; the result is only logged, and the
        // notification is posted either way.
        long inserted = database.insert("Notification", null, values);
        database.close();

        if (inserted == -1) {
            Log.e("** insert", "failed");
        } else {
            Log.e("** insert", "done");
        }

        Intent descriptionIntent = new Intent(MyFCMService.this, NotificationDescription.class);
        descriptionIntent.putExtra("titleNotification", notificationTitle);
        descriptionIntent.putExtra("descNotification", notificationMessage);
        // With FLAG_ACTIVITY_CLEAR_TOP, if NotificationDescription is already in the task, the
        // activities above it are finished.
        descriptionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // All notifications share request code 0; FLAG_UPDATE_CURRENT puts this message's extras
        // in it, and FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFCMService.this, 0,
                descriptionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFCMService.this, "Default");
        notificationBuilder.setSmallIcon(R.drawable.app_logo);
        notificationBuilder.setContentText(notificationTitle);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not reset it, so repeating this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Because every notification uses id 0, each new one replaces any that is still showing
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
