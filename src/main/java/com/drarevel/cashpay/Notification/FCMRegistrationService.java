/*
 * Fetches the current Firebase instance ID token inside an IntentService and, once the
 * asynchronous task succeeds, writes it to the session through SessionManager.setFcmToken. When
 * the starting intent carries extras, it also resets the keyTokenRefreshed flag to false in the
 * session's preference file. A failed task only logs the error and leaves the stored token
 * unchanged.
 */
package com.drarevel.cashpay.Notification;

import android.content.Context;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.InstanceIdResult;
import app.utils.SessionManager;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Service to get the FCM token and store it
 */
public class FCMRegistrationService extends IntentService {

    public SessionManager prefManager;

    public FCMRegistrationService() {
        // The name passed to IntentService becomes the name of the service's worker thread.
        super("payment");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A new SessionManager is created for each intent on the worker thread, and the listener
        // below captures it.
        prefManager = new SessionManager(this);
        // The token fetch is asynchronous; the listener runs on the main-thread executor and may finish
        // after onHandleIntent returns.
        Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnCompleteListener<InstanceIdResult> listener = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("** err token", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                // getExtras returns null when the intent has no extras, so both the "refreshed"
                // check and the flag reset are skipped; a missing "refreshed" key reads as false.
                if (intent.getExtras() != null) {
                    if (intent.getExtras().getBoolean("refreshed")) {
                        prefManager.setFcmToken(token);
                    }

                    prefManager.context.getSharedPreferences(prefManager.prefName, Context.MODE_PRIVATE).edit().putBoolean(prefManager.keyTokenRefreshed, false).apply();
                }

                prefManager.context.getSharedPreferences(prefManager.prefName, Context.MODE_PRIVATE).getBoolean(prefManager.keyTokenSent, false);

                prefManager.setFcmToken(token);

            }
        };
        instanceIdTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }
}
