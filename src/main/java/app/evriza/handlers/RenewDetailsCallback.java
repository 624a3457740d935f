/*
 * Handles the reply to the renew enquiry that RenewSubmitClick sends. Each outcome dismisses the
 * loading dialog and makes enquiryButton clickable again. A "Success" body has its values copied
 * into RenewFlex fields and shown in a summary dialog. That dialog's yes button leads to
 * RenewConfirmClick and its no button to RenewFlexDismissListener. One specific error message logs
 * the user out to Login, and other replies or failures end in a toast.
 */
package app.evriza.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import app.util.ViewUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class RenewDetailsCallback implements Callback<ModelEnquiry> {

    public final RenewFlex screen;

    public RenewDetailsCallback(RenewFlex aContext) {
        screen = aContext;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // The toast is picked by throwable type: a socket timeout, a volley ServerError, or
        // anything else.
        screen.progressHelper.dialog.dismiss();
        screen.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {

            Toast.makeText(screen, screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(screen, screen.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(screen, screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        screen.enquiryButton.setClickable(true);
        screen.progressHelper.dialog.dismiss();
        // A non-success HTTP status or an empty body goes straight to the retry toast at the end.
        if (response.isSuccessful() && (response.body() != null)) {
            ModelEnquiry enquiry = response.body();
            String result = enquiry.response;
            String message = enquiry.message;
            if (result.equals("Success")) {
                // The enquiry values land in these screen fields: serviceCost is held in
                // subscriberName, commission in subscriptionCode and balancePayable in
                // isRenewable. RenewConfirmClick then sends chargeAmount, totalCost and
                // subscriptionCode to payInvoice.
                screen.chargeAmount = enquiry.amountInServiceProvider;
                screen.subscriberName = enquiry.serviceCost;
                screen.subscriptionCode = enquiry.commission;
                screen.totalCost = enquiry.endUserPay;
                screen.isRenewable = enquiry.balancePayable;

                //this is our alert dialog section
                screen.dialog = new Dialog(screen);
                ViewUtils.setWindowFlag(0, screen.dialog.getWindow());
                screen.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                screen.dialog.setContentView(R.layout.diaolg_evriza);
                TextView billNumberPassport = screen.dialog.findViewById(R.id.passport_bill);
                TextView commissionPassport = screen.dialog.findViewById(R.id.passport_commision);
                TextView serviceCostPassport = screen.dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCostPassport = screen.dialog.findViewById(R.id.passport_totalCost);
                TextView enquiryPhonePassport = screen.dialog.findViewById(R.id.phone_number_air);
                TextView textSpace = screen.dialog.findViewById(R.id.textSpace);
                TextView textSure = screen.dialog.findViewById(R.id.textSure);
                LinearLayout linearLayoutPhone = screen.dialog.findViewById(R.id.lin_phone);
                linearLayoutPhone.setVisibility(View.VISIBLE);
                // The yes button from this layout is stored on the screen so RenewConfirmClick can
                // make it unclickable.
                screen.submitButton = screen.dialog.findViewById(R.id.yes);
                Button cancelButton = screen.dialog.findViewById(R.id.no);

                billNumberPassport.setText(screen.chargeAmount);
                totalCostPassport.setText(screen.totalCost);
                commissionPassport.setText(screen.subscriptionCode);
                // The service-cost row shows subscriberName, which holds serviceCost from the
                // assignments above.
                serviceCostPassport.setText(screen.subscriberName);

                enquiryPhonePassport.setVisibility(View.VISIBLE);
                enquiryPhonePassport.setText(screen.phoneNumber);
                screen.dialog.show();
                // When isRenewable is false the prompt texts and yes button are hidden and the no
                // button shows the not-enough-credit string, so the dialog can only be closed.
                if (!screen.isRenewable) {
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    screen.submitButton.setVisibility(View.GONE);
                    cancelButton.setText(screen.getResources().getString(R.string.notenough_credit));
                }

                //our click actions go in here
                screen.submitButton.setOnClickListener(new RenewConfirmClick(screen));
                cancelButton.setOnClickListener(new RenewFlexDismissListener(screen));

                screen.progressHelper.dialog.dismiss();
            } else {
                // Only an "Error" result whose message equals this exact string, trailing space
                // included, logs the user out. Login then starts in a new cleared task, removing
                // this screen from the back stack.
                if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    screen.sessionHelper.logout();
                    Intent intent = new Intent(screen, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    screen.startActivity(intent);
                } else {
                    screen.enquiryButton.setClickable(true);
                    // Any other server result shows the server's own message text.
                    Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            screen.enquiryButton.setClickable(true);
            Toast.makeText(screen, screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
