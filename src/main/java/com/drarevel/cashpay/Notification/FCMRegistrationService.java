package com.drarevel.cashpay.Notification;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import c.c.a.b.k.c0;
import c.c.a.b.k.c_2;
import c.c.a.b.k.h_2;
import c.c.a.b.k.j;
import c.c.b.l.v;
import c.app.main.helpers.SessionManager;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Service to get the FCM token and store it
 */
public class FCMRegistrationService extends IntentService {

    public SessionManager prefManager;

    public FCMRegistrationService() {
        // "payment" is the name of this IntentService's worker thread.
        super("payment");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        prefManager = new SessionManager(this);
        // The token fetch is asynchronous; the listener runs on the j.a executor and may finish
        // after onHandleIntent returns.
        h_2<v> instanceIdTask = FirebaseInstanceId.g().h();
        c_2<v> listener = new c_2<v>() {
            @Override
            public void a(h_2<v> task) {
                if (!task.k()) {
                    Log.e("** err token", "getInstanceId failed", task.h());
                    return;
                }

                // Get new Instance ID token
                String token = task.i().b();

                // The "refreshed" extra only adds an earlier store; the refreshed flag is cleared
                // whenever there are extras at all.
                if (intent.getExtras() != null) {
                    if (intent.getExtras().getBoolean("refreshed")) {
                        prefManager.setFcmToken(token);
                    }

                    prefManager.context.getSharedPreferences(prefManager.prefName, 0).edit().putBoolean(prefManager.keyTokenRefreshed, false).apply();
                }

                prefManager.context.getSharedPreferences(prefManager.prefName, 0).getBoolean(prefManager.keyTokenSent, false);

                // The token is stored on every success, whatever the extras say.
                prefManager.setFcmToken(token);

            }
        };
        ((c0) instanceIdTask).b(j.a, listener);
    }
}
