/*
 * Click handler that writes Login's androidId into androidIdText and makes that view visible, so
 * the device id can be read on screen.
 */
package app.auth.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;

public class LoginHintClickListener implements View.OnClickListener {

    public final Login login;

    public LoginHintClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.androidIdText.setText(login.androidId);
        login.androidIdText.setVisibility(View.VISIBLE);
    }
}
