/*
 * Returns from the credit transfer screen to Home when clicked.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;

public class CreditTransferHomeListener implements View.OnClickListener {
    public final CreditTransfer creditTransfer;

    public CreditTransferHomeListener(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(creditTransfer, Home.class);
        // If a Home instance is already on the back stack, CLEAR_TOP drops the activities above it
        // instead of stacking a new Home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        creditTransfer.startActivity(intent);
    }
}
