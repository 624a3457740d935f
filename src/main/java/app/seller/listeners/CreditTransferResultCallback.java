/*
 * Handles the reply to the credit check started by CreditTransferSubmitListener and decides
 * whether the transfer goes ahead. A body of exactly "Done" hands control to
 * CreditTransfer.sendTransfer. "tookeen not found" clears the session and opens Login. Any other
 * body is shown as insufficient credit and hides the pay button. Unsuccessful responses and
 * network failures dismiss confirmDialog and make payButton clickable again.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class CreditTransferResultCallback implements Callback<String> {
    public final CreditTransfer creditTransfer;

    public CreditTransferResultCallback(CreditTransfer creditTransfer) {
        this.creditTransfer = creditTransfer;
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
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
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null){
            // On "Done", confirmDialog stays open and payButton stays locked for the next step;
            // TransformationCallback later dismisses that same dialog field.
            if (response.body().equals("Done")){
                //start the transfer
                CreditTransfer.sendTransfer(creditTransfer);
            }else if (response.body().equals("tookeen not found")){
                creditTransfer.sessionHelper.clearSession();
                Intent intent = new Intent(creditTransfer, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                creditTransfer.startActivity(intent);
                // The dialog is dismissed only after Login is started, in a new task with the old
                // back stack cleared.
                creditTransfer.confirmDialog.dismiss();
            }else {
                //if the credit is not enough
                Toast.makeText(creditTransfer, R.string.no_enough_credit
                        , Toast.LENGTH_SHORT).show();
                //change the ui when the credit is not enough
                creditTransfer.statusText.setVisibility(View.VISIBLE);
                // Every unrecognised body, including an error text, ends up here as "not enough
                // credit". payButton is hidden rather than re-enabled, so the transfer cannot be
                // retried from this screen state.
                creditTransfer.payButton.setVisibility(View.GONE);
                creditTransfer.statusText.setText(creditTransfer.getResources()
                        .getString(R.string.no_enough_credit));
                creditTransfer.confirmDialog.dismiss();
            }
        }else {
            // This branch covers an unsuccessful HTTP status and an empty body; payButton is
            // unlocked so the user can try again.
            creditTransfer.confirmDialog.dismiss();
            creditTransfer.payButton.setClickable(true);
            Toast.makeText(creditTransfer, creditTransfer.getResources()
                            .getString(R.string.pleaseTryagain)
                    , Toast.LENGTH_LONG).show();
        }
    }

}
