/*
 * Shows the seller's profile and lets them change their password. onCreate shows the stored center
 * name at once. When online, it sends an asynchronous request for the account data using the user
 * id and token, and ProfileUpdateCallback handles the reply; when offline, it hides the progress
 * bar and shows a toast. showChangePasswordDialog opens a dialog and stores its inputs in this
 * activity's public fields. PasswordChangeClickListener, which is also built with the activity,
 * can reach them there.
 */
package com.drarevel.cashpay.Activities.SystemServices.Setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.ProfileHomeClickListener;
import app.listeners.ChangePasswordClickListener;
import app.listeners.ProfileUpdateCallback;
import app.listeners.PasswordChangeClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Act responsible for updating some data about seller
 */
public class ProfileUser extends BaseActivity {

    public Button changePasswordButton, doneChangeButton;
    public TextView nameView, emailView, phoneView, titleView;
    public EditText newPassInput, oldPassInput, retryPassInput;
    public ProgressBar progressBar;

    public Dialog changePasswordDialog;
    public LinearLayout backLayout;
    public RelativeLayout profileLayout;
    public LoadingDialog loadingDialog;
    public SessionManager prefManager;
    public String userName, userId, token;
    public String oldPassword, newPassword, confirmPassword;
    public String name, email, mobile;

    /**
     * custom dialog for changing user password
     */
    public static void showChangePasswordDialog(final ProfileUser avtivity) {
        //create our dialog to wrap the custom layout
        avtivity.changePasswordDialog = new Dialog(avtivity);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        avtivity.changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        app.util.ViewUtils.setWindowBackground(0, avtivity.changePasswordDialog.getWindow());
        avtivity.changePasswordDialog.setContentView(R.layout.dialog_change_password);

        // find the dialog's views
        avtivity.newPassInput = avtivity.changePasswordDialog.findViewById(R.id.newPass);
        // Each call creates a new dialog and overwrites these fields, so they are null until this
        // method has run once and afterwards point at the most recent dialog.
        avtivity.oldPassInput = avtivity.changePasswordDialog.findViewById(R.id.oldPass);
        avtivity.retryPassInput = avtivity.changePasswordDialog.findViewById(R.id.retryNewPass);
        avtivity.doneChangeButton = avtivity.changePasswordDialog.findViewById(R.id.doneChange);

        avtivity.changePasswordDialog.show();

        // The listener receives the activity, not the dialog, so it reaches the inputs through the
        // fields set above.
        avtivity.doneChangeButton.setOnClickListener(new PasswordChangeClickListener(avtivity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user);

        nameView = findViewById(R.id.nameNav);
        emailView = findViewById(R.id.emailNav);
        phoneView = findViewById(R.id.phoneNav);
        changePasswordButton = findViewById(R.id.changePassword);
        progressBar = findViewById(R.id.progressProfile);
        profileLayout = findViewById(R.id.layoutProfile);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.change_password));

        prefManager = new SessionManager(this);
        token = prefManager.getToken();
        userId = prefManager.getUserId();
        userName = prefManager.getCenterName();

        // Only the name view is filled from the session here; the email and phone views are not
        // set in this method.
        nameView.setText(userName);


        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            // enqueue returns at once, and the reply arrives later in ProfileUpdateCallback, which
            // holds this activity.
            ApiClientProvider.getInstance().createApi().getResaleData(userId, token)
                    .enqueue(new ProfileUpdateCallback(ProfileUser.this));
        } else {

            // Only this offline branch hides the progress bar; in the online branch nothing in
            // this method hides it.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(ProfileUser.this, getResources().getString(R.string.notConnect), Toast.LENGTH_SHORT).show();
        }


        backLayout.setOnClickListener(new ProfileHomeClickListener(ProfileUser.this));
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(ProfileUser.this));

    }
}
