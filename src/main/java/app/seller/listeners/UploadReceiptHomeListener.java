/*
 * Sends the user from the receipt upload screen back to Home on click, using the same flags as the
 * other Home redirects for this screen.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;

public class UploadReceiptHomeListener implements View.OnClickListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptHomeListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(uploadReceipt, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        uploadReceipt.startActivity(intent);
    }
}
