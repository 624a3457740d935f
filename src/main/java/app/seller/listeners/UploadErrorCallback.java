/*
 * Volley error listener for the receipt screen's requests. It dismisses the loading dialog, shows
 * a message chosen by the error's exact class, and then always returns to Home, so any failed
 * request ends the upload flow.
 */
package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;
import com.drarevel.cashpay.R;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public class UploadErrorCallback implements Response.ErrorListener {
    public final UploadReceipt uploadReceipt;

    public UploadErrorCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        uploadReceipt.loadingDialog.progressDialog.dismiss();
        // The comparison uses the exact class, not instanceof, so a subclass of TimeoutError or
        // ServerError gets the generic try_again message.
        if (requestError.getClass().equals(TimeoutError.class)){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        }else if (requestError.getClass().equals(ServerError.class)){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
        // Home is started on every error path, after the toast has been shown.
        Intent intent = new Intent(uploadReceipt,Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        uploadReceipt.startActivity(intent);
    }
}
