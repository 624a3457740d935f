/*
 * Login screen. onCreate binds the form views, reads the device ANDROID_ID, starts
 * FCMRegistrationService and hands this activity to one listener object per clickable view, and
 * those listeners reach back through the public fields and the static helpers. downloadUpdate and
 * onRequestPermissionsResult share request code 600, so an update download either starts at once
 * or starts after the storage permission is granted. onResume checks the saved session every time
 * the screen comes to the front, and may forward to SendCode or Home.
 */
package com.drarevel.cashpay.Activities.Authorization;

import app.net.ServerSetting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.auth.listeners.LoginConnectedClickListener;
import app.auth.listeners.LoginCreateCenterClickListener;
import app.auth.listeners.LoginDialClickListener;
import app.auth.listeners.LoginHintClickListener;
import app.auth.listeners.LoginSecondaryClickListener;
import app.auth.listeners.LoginSubmitClickListener;
import app.auth.listeners.LoginWhatsAppClickListener;

import app.helpers.DownloadTask;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.google.android.material.textfield.TextInputEditText;
import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Notification.FCMRegistrationService;
import com.drarevel.cashpay.R;

public class Login extends BaseActivity {

    public Button updateButton;
    public Button loginButton;
    public TextInputEditText userNameInput, passwordInput, centerIdInput;
    public LinearLayout technicalSupportLayout, showIdLayout;
    public TextView androidIdText;
    public TextView createAccountText;
    /**
     * Starts empty and is replaced in onCreate with the Settings.Secure ANDROID_ID string, read
     * once per creation.
     */
    public String androidId = "";

    public SessionManager sessionHelper;
    public LoadingDialog supportHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // Connect Views
        loginButton = findViewById(R.id.btn_login);
        updateButton = findViewById(R.id.btn_update);
        userNameInput = findViewById(R.id.userName);
        passwordInput = findViewById(R.id.password);
        centerIdInput = findViewById(R.id.centerID);
        technicalSupportLayout = findViewById(R.id.technicalSupport);
        createAccountText = findViewById(R.id.createAcc);
        androidIdText = findViewById(R.id.androidID);
        showIdLayout = findViewById(R.id.showID);
        // The ID is stored in a field rather than shown here, so whichever listener needs it reads
        // androidId from this activity.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);



        // Instantiate SessionHelper
        sessionHelper = new SessionManager(this);


        // Show the update button when the intent asks for it
        if (getIntent().getStringExtra("keyVersion") !=null) {
            String login = getIntent().getStringExtra("keyVersion");
            if (login.equals("update")) {
                updateButton.setVisibility(View.VISIBLE);
            }
        }

        // Turn On FCM Service
        startService(new Intent(this, FCMRegistrationService.class));


        // Set onClick Listeners
        updateButton.setOnClickListener(new LoginConnectedClickListener(this));
        createAccountText.setOnClickListener(new LoginCreateCenterClickListener(this));
        technicalSupportLayout.setOnClickListener(new LoginSecondaryClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        showIdLayout.setOnClickListener(new LoginHintClickListener(this));
    }

    // Download Update File
    public static void downloadUpdate(Login updateActivity) {
        //for Download New APK

        // Check for storage permission
        if (ContextCompat.checkSelfPermission(updateActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, a request is made only when no rationale is due. When
            // shouldShowRequestPermissionRationale returns true, nothing is requested and no
            // download starts. Code 600 must match the check in onRequestPermissionsResult.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(updateActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(updateActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 600);
            }
        } else {
            // Was Granted
            // Run Task To Download Update File
            new DownloadTask(updateActivity).execute(ServerSetting.url("https://downloads.example/download/update.apk"));
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 600 is handled. An empty grantResults counts as a denial, and only the first
        // entry is read because the request names one permission.
        if (requestCode == 600) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new DownloadTask(this).execute(ServerSetting.url("https://downloads.example/download/update.apk"));

            } else {
                // A denial is only logged, so nothing starts until the user taps update again.
                Log.e("** permision", "can't take it");
            }
        }
    }

    // Show Technical Support Dialog
    public static void showTechnicalSupport(Login loginActivity) {
        // A new dialog is built on every call. It has no title bar and a transparent window
        // background, so only the dialog_technical_support layout shows.
        final Dialog dialog = new Dialog(loginActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_technical_support);
        dialog.show();
        // These lookups work only after setContentView, because they search the dialog's own
        // layout.
        ImageView whatsappView = dialog.findViewById(R.id.whatsapp);
        ImageView callView = dialog.findViewById(R.id.call);

        whatsappView.setOnClickListener(new LoginWhatsAppClickListener(loginActivity));
        callView.setOnClickListener(new LoginDialClickListener(loginActivity));
    }


    @Override
    public void onResume() {
        super.onResume();


        String loginStatus = sessionHelper.getLoginStatus();
        // Agent id "x" (none saved) with login status "No" opens SendCode; "x" with any other status
        // stays on this screen; any saved agent id goes to Home. Both getters must return non-null, or
        // equals throws.
        if (sessionHelper.getUserId().equals("x")){
            if (loginStatus.equals("No")) {
                // This activity is not finished after either startActivity, so it stays
                // underneath. Each return to it runs this check again.
                Intent intent = new Intent(Login.this, SendCode.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Login.this, Home.class);
            startActivity(intent);
        }


    }

}
