package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;
import com.drarevel.cashpay.R;

/**
 * Shows a message chosen by the error type and then returns to Home on any failure of the request.
 */
public class UploadErrorCallback implements c.a.b.p.a_2 {
    public final UploadReceipt uploadReceipt;

    public UploadErrorCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void a(c.a.b.t requestError) {
        uploadReceipt.loadingDialog.progressDialog.dismiss();
        // The exact class is compared, so subclasses of these types fall through to the generic
        // message.
        if (requestError.getClass().equals(c.a.b.s.class)){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        }else if (requestError.getClass().equals(c.a.b.r.class)){
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(uploadReceipt, uploadReceipt.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
        // Navigation happens after the toast, so the message is still shown over the Home screen.
        Intent intent = new Intent(uploadReceipt,Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        uploadReceipt.startActivity(intent);
    }
}
