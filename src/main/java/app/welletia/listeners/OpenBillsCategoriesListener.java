/*
 * Opens the bill categories screen from the enquiry screen when its view is clicked.
 */
package app.welletia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;

public class OpenBillsCategoriesListener implements View.OnClickListener {

    private final AddWelletiaEnquiry enquiry;

    public OpenBillsCategoriesListener(AddWelletiaEnquiry enquiry)
    {
        this.enquiry = enquiry;
    }

    /**
     * Handler for opening the list of bill categories
     */
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(enquiry, InternetBillsCategories.class);
        // CLEAR_TOP returns to a categories screen already in this task and finishes the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
