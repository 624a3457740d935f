package app.elnenix.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;

// returns from the bill page to the home page
public class BillHomeClickListener implements View.OnClickListener {

    /**
     * The bill activity serves as the Intent context and starts the home page.
     */
    private final ElneNixBill bill;

    public BillHomeClickListener(ElneNixBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        // take the user to the home page
        Intent intent = new Intent(bill, Home.class);
        // Clears the back stack so back does not return to the bill page after leaving it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bill.startActivity(intent);
    }
}
