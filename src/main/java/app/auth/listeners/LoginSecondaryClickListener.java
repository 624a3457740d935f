/*
 * Click handler that opens technical support by calling the static Login.showTechnicalSupport with
 * the owning Login screen.
 */
package app.auth.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;

public class LoginSecondaryClickListener implements View.OnClickListener {

    public final Login login;

    public LoginSecondaryClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Login.showTechnicalSupport(login);
    }
}
