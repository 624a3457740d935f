/*
 * Click handler that leaves the enquiry screen for the home screen. It uses the enquiry activity
 * as the intent's context and to start the activity, with a flag that clears any activities above
 * an existing home instance.
 */
package app.quabevia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;

public class HomeNavigationListener implements View.OnClickListener {
    public final InternetCodesEnquiry enquiry;

    public HomeNavigationListener(InternetCodesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(enquiry, Home.class);
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
