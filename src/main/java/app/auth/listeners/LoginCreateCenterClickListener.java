/*
 * Click handler that opens the CreateNewCenter screen from the login screen without any
 * connectivity check. It passes "outSystem" under the "typeOp" extra and sets the clear-top and
 * clear-task flags.
 */
package app.auth.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;

public class LoginCreateCenterClickListener implements View.OnClickListener {

    public final Login login;

    public LoginCreateCenterClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(login, CreateNewCenter.class);
        intent1.putExtra("typeOp", "outSystem");
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        login.startActivity(intent1);
    }
}
