/*
 * Click handler for the receipt upload. It reads the order number, name and value into the
 * screen's fields and requires them to be non-empty and an image to be in imageBase64. It then
 * locks doneButton and enqueues saveDeposit with the selected bank's ID; UploadReceiptCallback
 * handles the reply.
 */
package app.seller.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;
import com.drarevel.cashpay.R;

public class UploadReceiptSubmitListener implements View.OnClickListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptSubmitListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.from(uploadReceipt.getApplicationContext()).isOnline()){
            // The fields are copied onto the screen before validation, so they hold the latest
            // input even when validation fails.
            uploadReceipt.orderNo = uploadReceipt.orderNoInput.getText().toString();
            uploadReceipt.name = uploadReceipt.nameInput.getText().toString();
            uploadReceipt.value = uploadReceipt.valueInput.getText().toString();

            // Only exactly empty strings are rejected; a value of spaces passes and is sent.
            if (!uploadReceipt.orderNo.equals("") && !uploadReceipt.value.equals("") &&
                    !uploadReceipt.name.equals("")){
                //check that an image was added
                if (uploadReceipt.imageBase64.equals("")){
                    Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.addimage), Toast.LENGTH_LONG).show();
                }else {
                    // The button is locked before the request so repeated taps cannot send the
                    // deposit twice; UploadReceiptCallback unlocks it when the user stays on the
                    // screen.
                    uploadReceipt.doneButton.setClickable(false);
                    uploadReceipt.loadingDialog.setLoading(false);
                    // selectedIndex holds the bank ID set by BankSpinnerListener, not a spinner
                    // position, and it is sent as a string.
                    ApiClientProvider.getInstance().getApiService()
                            .saveDeposit(uploadReceipt.userId, uploadReceipt.token,
                                    uploadReceipt.value, uploadReceipt.name,
                                    uploadReceipt.imageBase64, uploadReceipt.orderNo,
                                    String.valueOf(uploadReceipt.selectedIndex))
                            .enqueue(new UploadReceiptCallback(uploadReceipt));
                }
            }else {
                Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                                .getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.notConnect_internet),
                    Toast.LENGTH_LONG).show();
        }
    }
}
