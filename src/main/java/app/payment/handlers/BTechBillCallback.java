/*
 * Handles the bill enquiry reply for BTechBill. On Success it copies the quoted amounts onto the
 * activity and shows a confirmation dialog; otherwise it reports the problem.
 * BTechBillSubmitListener disabled the submit button, and it is re-enabled on failure, on a
 * non-Success reply, or when the confirmation dialog is dismissed. The payment itself is left to
 * BTechBillConfirmListener on the yes button.
 */
package app.payment.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BTechBillCallback implements Callback<ModelEnquiry> {


    public final BTechBill bill;

    public BTechBillCallback(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {

        // The loading dialog created by the submit listener is closed first on both paths, so it
        // must exist before the request is queued.
        bill.loadingDialog.dialog.dismiss();
        bill.submitButton.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(bill, bill.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        bill.loadingDialog.dialog.dismiss();

        // A non-2xx status or an empty body goes to the last branch with a generic retry message.
        if (response.isSuccessful() && response.body() != null) {

            ModelEnquiry modelEnquiry = response.body();

            String res = modelEnquiry.response;
            String msg = modelEnquiry.message;

            // Only the exact text Success opens the confirmation; the enquiry values are stored on
            // bill, where they outlive this callback.
            if (res.equals("Success")) {

                bill.billValue = modelEnquiry.amountInServiceProvider;
                bill.serviceCost = modelEnquiry.serviceCost;
                bill.commission = modelEnquiry.commission;
                bill.totalCost = modelEnquiry.endUserPay;
                bill.hasCredit = modelEnquiry.balancePayable;
                bill.customerName = modelEnquiry.customerName;

                // A new dialog is built for each Success reply and kept in bill.dialog; the yes
                // button is also kept on bill, while the other views stay local.
                bill.dialog = new Dialog(bill);
                bill.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bill.dialog.setContentView(R.layout.dialog_financial_transaction);

                bill.yesButton = bill.dialog.findViewById(R.id.yes_fin);
                final Button noButton = bill.dialog.findViewById(R.id.no_fin);
                final TextView amount_dialog = bill.dialog.findViewById(R.id.fin_amount);
                final TextView comm_dialog = bill.dialog.findViewById(R.id.fin_commision);
                final TextView serv_dialog = bill.dialog.findViewById(R.id.fin_service);
                final TextView total_dialog = bill.dialog.findViewById(R.id.total_fin);
                final TextView customer_dialog = bill.dialog.findViewById(R.id.customerName);
                final TextView phone = bill.dialog.findViewById(R.id.phone_number_air);
                final LinearLayout phoneLayout = bill.dialog.findViewById(R.id.lin_phone);
                final TextView space = bill.dialog.findViewById(R.id.textSpace);
                final TextView sure = bill.dialog.findViewById(R.id.textSure);

                comm_dialog.setText(bill.commission);
                serv_dialog.setText(bill.serviceCost);
                total_dialog.setText(bill.totalCost);
                amount_dialog.setText(bill.billValue);
                customer_dialog.setText(bill.customerName);
                // The phone row and customer name are forced visible, and the phone row shows the
                // bill code that the submit listener stored from the form.
                phoneLayout.setVisibility(View.VISIBLE);
                phone.setText(bill.billCode);
                customer_dialog.setVisibility(View.VISIBLE);

                bill.dialog.show();

                // balancePayable decides the buttons. When it is false, yes and the confirmation
                // text are hidden and the no button carries the not-enough-credit label, so the
                // dialog can only be closed.
                if (bill.hasCredit) {
                    bill.yesButton.setVisibility(View.VISIBLE);
                } else {
                    bill.yesButton.setVisibility(View.GONE);
                    space.setVisibility(View.GONE);
                    sure.setVisibility(View.GONE);
                    noButton.setText(bill.getResources().getString(R.string.notenough_credit));
                }

                // The listeners are attached after show; they act on the next tap.
                noButton.setOnClickListener(new BTechBillDismissListener(bill));
                // However the dialog closes (cancel, Back, a refused payment), the enquiry can run again.
                bill.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        bill.submitButton.setClickable(true);
                    }
                });
                bill.yesButton.setOnClickListener(new BTechBillConfirmListener(bill));

            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // The session-key error clears the session and opens Login with no task flags.
                bill.sessionManager.clear();
                Intent intent = new Intent(bill, Login.class);
                bill.startActivity(intent);
            } else {
                // Other replies, including an Error with a different message, re-enable submit and
                // show the server's msg in a toast.
                bill.submitButton.setClickable(true);
                Toast.makeText(bill, msg, Toast.LENGTH_SHORT).show();
            }

        } else {
            bill.submitButton.setClickable(true);
            Toast.makeText(bill, bill.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
