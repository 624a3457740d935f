/*
 * Retrofit callback for the bill inquiry that WellaVikPayClickListener sends for an 11-digit phone
 * number. On a Success reply it copies the amounts and flags into the WellaVik activity, builds
 * the pending summary dialog from diaolg_evriza and stores its views in the activity's shared
 * fields. It also wires the pay, update and no buttons to the other handlers.
 * WellaVikPaymentCallback later reads those fields and WellaVikAmountCallback rewrites them, so
 * this reply must arrive before either runs. Failures close the loading dialog and re-enable the
 * inquiry button.
 */
package app.wellavik.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class WellaVikInquiryCallback implements Callback<ModelEnquiry> {

    public final WellaVik wellaVik;

    public WellaVikInquiryCallback(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable throwable) {
        // errorDialogHelper is the LoadingDialog that WellaVikPayClickListener creates just before
        // enqueuing, so it exists whenever this callback runs.
        wellaVik.errorDialogHelper.dialog.dismiss();
        wellaVik.enquiryButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        wellaVik.errorDialogHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiry = response.body();
            String res = enquiry.response;
            String message = enquiry.message;

            if (res.equals("Success")) {
                wellaVik.rechargeValue = enquiry.amountInServiceProvider;
                wellaVik.extraNote = enquiry.serviceCost;
                wellaVik.paymentNote = enquiry.commission;
                wellaVik.totalCost = enquiry.endUserPay;
                // balancePayable decides below whether the pay button stays visible;
                // invoiceIsPending, together with the service id, decides whether the update
                // button shows.
                wellaVik.isReady = enquiry.balancePayable;
                wellaVik.isConfirmed = enquiry.invoiceIsPending;

                // Build and show the summary dialog for the inquired bill
                wellaVik.pendingDialog = new Dialog(wellaVik);
                wellaVik.pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                app.util.ViewUtils.setWindowBackground(0, wellaVik.pendingDialog.getWindow());
                wellaVik.pendingDialog.setContentView(R.layout.diaolg_evriza);
                // Each inquiry creates a new Dialog and rebinds these view fields, so handlers
                // that run later write into the most recently built dialog.
                wellaVik.extraText1 = wellaVik.pendingDialog.findViewById(R.id.passport_bill);
                wellaVik.extraText3 = wellaVik.pendingDialog.findViewById(R.id.passport_serviceCost);
                wellaVik.extraText4 = wellaVik.pendingDialog.findViewById(R.id.passport_totalCost);
                wellaVik.extraText2 = wellaVik.pendingDialog.findViewById(R.id.phone_number_air);
                wellaVik.textA = wellaVik.pendingDialog.findViewById(R.id.textSpace);
                wellaVik.textB = wellaVik.pendingDialog.findViewById(R.id.textSure);
                wellaVik.textC = wellaVik.pendingDialog.findViewById(R.id.passport_commision);
                LinearLayout phoneLayout = wellaVik.pendingDialog.findViewById(R.id.lin_phone);
                wellaVik.extraButton3 = wellaVik.pendingDialog.findViewById(R.id.no);
                wellaVik.extraButton1 = wellaVik.pendingDialog.findViewById(R.id.yes);
                wellaVik.extraButton2 = wellaVik.pendingDialog.findViewById(R.id.updateBill);
                wellaVik.extraText1.setText(wellaVik.rechargeValue);
                wellaVik.extraText4.setText(wellaVik.totalCost);
                wellaVik.extraText3.setText(wellaVik.extraNote);
                wellaVik.extraText2.setVisibility(View.VISIBLE);
                wellaVik.extraText2.setText(wellaVik.phoneNumber);
                wellaVik.textC.setText(wellaVik.paymentNote);
                phoneLayout.setVisibility(View.VISIBLE);
                // The dialog is shown before the visibility rules below are applied, so those
                // rules change the dialog while it is already visible.
                wellaVik.pendingDialog.show();
                // When the balance cannot cover the bill, the pay button and the two confirm texts
                // are hidden and the no button is relabelled with the not-enough-credit text.
                if (!wellaVik.isReady) {
                    wellaVik.extraButton1.setVisibility(View.GONE);
                    wellaVik.textA.setVisibility(View.GONE);
                    wellaVik.textB.setVisibility(View.GONE);
                    wellaVik.extraButton3.setText(wellaVik.getResources().getString(R.string.notenough_credit));
                }
                // The update button appears only for a pending invoice on service id "5" or "4".
                // For example, serviceId "4" with invoiceIsPending true shows it, while serviceId
                // "3" hides it.
                if (wellaVik.isConfirmed && (wellaVik.serviceId.equals("5") || wellaVik.serviceId.equals("4"))) {
                    wellaVik.extraButton2.setVisibility(View.VISIBLE);
                } else {
                    wellaVik.extraButton2.setVisibility(View.GONE);
                }
                wellaVik.extraButton2.setOnClickListener(new WellaVikConfirmClickListener(wellaVik));
                wellaVik.extraButton1.setOnClickListener(new WellaVikPayNowClickListener(wellaVik));
                wellaVik.extraButton3.setOnClickListener(new WellaVikDismissClickListener(wellaVik));

            } else if (res.equals("Error") && "Invalied SecretKey ".equals(message)) {
                wellaVik.prefsHelper.clearSession();
                Intent intent = new Intent(wellaVik, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                wellaVik.startActivity(intent);
            } else {
                // On any other reply no summary dialog is built, so the inquiry button is
                // re-enabled for another attempt and the server's message is shown.
                wellaVik.enquiryButton.setClickable(true);
                Toast.makeText(wellaVik, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            wellaVik.enquiryButton.setClickable(true);
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
