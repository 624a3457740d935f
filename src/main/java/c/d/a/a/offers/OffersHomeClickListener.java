/*
 * Leaves the offers screen for the home screen on click. It starts Home with clear-top and
 * clear-task flags and passes no extras.
 */
package c.d.a.a.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.Offers;

public class OffersHomeClickListener implements View.OnClickListener {
    /**
     * The offers activity, used as context and to start Home.
     */
    public final Offers offersActivity;

    public OffersHomeClickListener(Offers offersActivity) {
        this.offersActivity = offersActivity;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(offersActivity, Home.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        offersActivity.startActivity(home);
    }
}
