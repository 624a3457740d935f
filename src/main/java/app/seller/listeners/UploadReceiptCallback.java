/*
 * Handles the reply to saveDeposit, which UploadReceiptSubmitListener enqueues. A status of
 * "saved" or "Saved" confirms the upload and returns to Home. Any other status is shown verbatim,
 * and unsuccessful responses and network failures show a generic message. On each path that stays
 * on the screen, doneButton is made clickable again, undoing the lock set on submit.
 */
package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.bank.UploadReceiptModel;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class UploadReceiptCallback implements Callback<UploadReceiptModel> {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onFailure(Call<UploadReceiptModel> call, Throwable t) {
        // The dialog is dismissed and doneButton unlocked before the message, so the user can
        // resubmit after any failure.
        uploadReceipt.loadingDialog.progressDialog.dismiss();
        uploadReceipt.doneButton.setClickable(true);
        if (t instanceof SocketTimeoutException){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.notConnect)
                    , Toast.LENGTH_LONG).show();
        }
        else if (t instanceof ServerError){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.err_try)
                    , Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.try_again)
                    , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<UploadReceiptModel> call, Response<UploadReceiptModel> response) {
        // Dismissing the dialog before branching hides it for every response, successful or not.
        uploadReceipt.loadingDialog.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null){
            String status = response.body().status;
            // Only these two spellings count as success; for example "SAVED" falls through to the
            // else branch and is shown as an error toast.
            if (status.equals("saved") || status.equals("Saved") ){
                Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                        .getString(R.string.doneUpload), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(uploadReceipt, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                uploadReceipt.startActivity(intent);
            }
            else {
                uploadReceipt.doneButton.setClickable(true);
                // The server's own status text is shown, so the reason for the rejection is
                // visible to the user.
                Toast.makeText(uploadReceipt, status, Toast.LENGTH_SHORT).show();
            }
        }else {
            uploadReceipt.doneButton.setClickable(true);
            Toast.makeText(uploadReceipt, uploadReceipt.getResources()
                            .getString(R.string.pleaseTryagain)
                    , Toast.LENGTH_LONG).show();
        }
    }
}
