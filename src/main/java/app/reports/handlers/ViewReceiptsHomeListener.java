/*
 * Sends the user from the ViewReceipts screen back to Home when the bound view is clicked, with
 * the CLEAR_TOP and CLEAR_TASK flags set as in the other Home listeners.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ViewReceipts;

public class ViewReceiptsHomeListener implements View.OnClickListener {

    public final ViewReceipts receipts;
    public ViewReceiptsHomeListener(ViewReceipts receipts){
        this.receipts=receipts;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(receipts, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        receipts.startActivity(i);
    }

}
