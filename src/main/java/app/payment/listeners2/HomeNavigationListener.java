/*
 * Returns to the home screen on click, adding the clear-top and clear-task flags to the intent; no
 * extras are sent.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;

public class HomeNavigationListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public HomeNavigationListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // The held category activity serves only as the context and the starter for this intent.
        Intent i = new Intent(payment, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(i);
    }
}
