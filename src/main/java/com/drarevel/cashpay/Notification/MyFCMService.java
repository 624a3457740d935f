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

import b.h.e.i;

import c.c.b.p.p;
import c.c.c.j;
import c.c.c.w;
import app.model.AddressInfo;
import app.cache.NotificationDbHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationDescription;
import com.drarevel.cashpay.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Service for displaying notification as a push notification
 * <p>
 * get the data come from server as json
 */
public class MyFCMService extends FirebaseMessagingService {


    public NotificationDbHelper dbHelper;
    public String userId, message;
    public j gson;


    @Override
    public void e(p remoteMessage) {
        gson = new j();
        dbHelper = new NotificationDbHelper(MyFCMService.this);
        SharedPreferences pref = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // "x" is the default when no user id is saved; that value is stored with the notification.
        userId = pref.getString("userid", "x");

        // Check if message contains a data payload.
        if (remoteMessage.c_4 == null) {
            // Create map contains FCM data payload.
            remoteMessage.c_4 = new b.e.a_2<>();

            // Only String values are kept. Keys starting with "google." or "gcm.", and "from",
            // "message_type" and "collapse_key", are left out so that only the sender's own data
            // remains.
            for (String key : remoteMessage.b.keySet()) {
                Object value = remoteMessage.b.get(key);
                if (value instanceof String) {
                    String strValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") &&
                            !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        remoteMessage.c_4.put(key, strValue);
                    }
                }
            }
        }

        message = remoteMessage.c_4.get("message");

        // parse the JSON payload; the whole document must be consumed
        Object parsed;
        if (message == null) {
            parsed = null;
        } else {
            JsonReader reader = new JsonReader(new StringReader(message));
            reader.setLenient(gson.i);
            boolean oldLenient = reader.isLenient();
            reader.setLenient(true);
            // This flag tells empty input from truncated input: EOF before the first token gives
            // null, while EOF after it is an error.
            boolean isEmpty = true;
            try {
                reader.peek();
                isEmpty = false;
                parsed = gson.b(new c.c.c.d0.a_2<>(AddressInfo.class)).a(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new w(e);
                }
                parsed = null;
            } catch (IllegalStateException e) {
                throw new w(e);
            } catch (IOException e) {
                throw new w(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(oldLenient);
            }
            // Trailing content after the first value, such as "{...} x", is rejected so only a
            // single JSON document is accepted.
            if (parsed != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new c.c.c.p("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new w(e);
                } catch (IOException e) {
                    throw new c.c.c.p(e);
                }
            }
        }

        AddressInfo addressInfo = (AddressInfo) parsed;

        String notificationTitle = addressInfo.address;
        String notificationMessage = addressInfo.description;

        String userId2 = userId;

        // One row per received message; the database is closed before the notification is built.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", userId2);
        values.put("notificationTitle", notificationTitle);
        values.put("notificationDesc", notificationMessage);

        long inserted = database.insert("Notification", null, values);
        database.close();

        // A failed insert (-1) is only logged, and the notification is still shown.
        if (inserted == -1) {
            Log.e("** insert", "failed");
        } else {
            Log.e("** insert", "done");
        }

        // CLEAR_TOP reuses an existing NotificationDescription on the task stack instead of
        // stacking another on top.
        Intent descriptionIntent = new Intent(MyFCMService.this, NotificationDescription.class);
        descriptionIntent.putExtra("titleNotification", notificationTitle);
        descriptionIntent.putExtra("descNotification", notificationMessage);
        descriptionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT: the intent can fire once, and all notifications share
        // this request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFCMService.this, 0,
                descriptionIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        i notificationBuilder = new i(MyFCMService.this, "Default");
        notificationBuilder.u.icon = (R.drawable.app_logo);
        notificationBuilder.d(notificationTitle);
        notificationBuilder.c(true);
        notificationBuilder.e(getResources().getString(R.string.app_name));
        notificationBuilder.g(defaultSoundUri);
        notificationBuilder.f = pendingIntent;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, notifications need a channel; creating "Default" again with the same
        // settings has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 0 means each new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.a());
    }


}
