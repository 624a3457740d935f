/*
 * Stores the server ID of the bank chosen in the spinner into the receipt screen's selectedIndex,
 * which UploadReceiptSubmitListener later sends with the deposit.
 */
package app.seller.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;

public class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UploadReceipt uploadReceipt;

    public BankSpinnerListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes bankList because bankNames, the spinner's data, was filled in the same
        // order by BankListCallback.
        uploadReceipt.selectedIndex = uploadReceipt.bankList.get(position).id;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
