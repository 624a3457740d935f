/*
 * Handles a ConvertCreditModel reply on the CreditTransfer screen, with its status text deciding
 * the outcome. "Done Transformation" is shown in a toast and returns the user to Home. "tookeen
 * not found" clears the session and opens Login. Any other status is shown in a toast as-is, with
 * payButton made clickable again. The confirmDialog shown since the pay click is dismissed on both
 * the response and failure paths.
 */
package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.credit2.ConvertCreditModel;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class TransformationCallback implements Callback<ConvertCreditModel> {
    public final CreditTransfer creditTransfer;

    public TransformationCallback(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    @Override
    public void onFailure(Call<ConvertCreditModel> call, Throwable t) {
        // The dialog is dismissed and payButton unlocked before the message, so the screen is
        // usable again whichever type of throwable arrived.
        creditTransfer.confirmDialog.dismiss();
        creditTransfer.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException){
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        }
        else if (t instanceof ServerError){
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ConvertCreditModel> call, Response<ConvertCreditModel> response) {
        // Dismissing the dialog before branching hides it for every kind of response, including
        // unsuccessful ones.
        creditTransfer.confirmDialog.dismiss();
        if (response.isSuccessful() && response.body() != null){
            String status = response.body().status;
            if (status.equals("Done Transformation")){
                // The server's status text is shown directly rather than a localized string.
                Toast.makeText(creditTransfer, status,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(creditTransfer, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                creditTransfer.startActivity(intent);
            }
            else if (status.equals("tookeen not found")){
                creditTransfer.sessionHelper.clearSession();
                Intent intent = new Intent(creditTransfer, Login.class);
                // Unlike the other Login redirects, this Intent sets no flags, so earlier
                // activities stay on the back stack.
                creditTransfer.startActivity(intent);
            }
            else {
                // payButton is re-enabled so the user can retry after the server rejects the
                // transfer with another status.
                creditTransfer.payButton.setClickable(true);
                Toast.makeText(creditTransfer, status, Toast.LENGTH_SHORT).show();
            }
        }else {
            creditTransfer.payButton.setClickable(true);
            // payButton is re-enabled in this branch, so a retry is possible after an
            // unsuccessful HTTP response.
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
