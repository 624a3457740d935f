/*
 * Handles the reply to the insurance payment request for PayMasrAlhayaInsurances. Both callbacks
 * dismiss the loading dialog first. On Success, the invoice ID is stored as the operation number
 * and a receipt is printed. A wireless printer is driven line by line through DevicePrinter, after
 * which the Result screen opens. A bluetooth printer is handed to the screen's printer connection.
 * The session-key error logs the user out, and other outcomes re-enable the pay button with a
 * toast.
 */
package app.insurance;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsurancePayCallback implements Callback<PayBill> {
    public final PayMasrAlhayaInsurances insurances;

    public InsurancePayCallback(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {

        insurances.loaderHelper.dialog.dismiss();
        // The pay button is made clickable again so the payment can be retried.
        insurances.payButton.setClickable(true);

        // Timeouts, ServerError and all other failures each map to a different message string.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(insurances, insurances.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(insurances, insurances.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(insurances, insurances.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        insurances.loaderHelper.dialog.dismiss();

        // A failed HTTP status or an empty body skips all printing and shows the generic retry
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                Toast.makeText(insurances, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The operation number is stored before printing because the receipt reads it from
                // the activity.
                insurances.operationNumber = response.body().invoiceId;

                // For printer types other than wireless and bluetooth, only the paid toast is
                // shown; this method neither prints nor navigates.
                if (insurances.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // The status alone picks the branch; a status outside 0 to 2 skips
                        // printing and the dialog but still reaches the Result screen.
                        int status = printer.getStatus();
                        // status 0 and 2 show the error dialog; 0 and 1 still print the receipt
                        if (status == 0 || status == 1) {
                            if (status == 0) {
                                insurances.loaderHelper.showErrorDialog(insurances);
                            }
                            // Date and time are read once so both receipt lines show the same
                            // moment.
                            String date = insurances.receiptHelper.getDate();
                            String time = insurances.receiptHelper.getTime();
                            String title = insurances.serviceName;
                            printer.printImage(R.drawable.logo_mobiwire, insurances);
                            printer.printText(title, false);
                            // Each fixed-label line appends one value from the activity: invoice
                            // number, insurance amount, invoice date and customer name, in that
                            // order.
                            printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u0648\u062b\u064a\u0642\u0629 : " + insurances.selectedInvoice.number, 1, true);
                            printer.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0623\u0645\u064a\u0646 : " + insurances.insuranceAmount, 1,
                                    true);
                            printer.printLine("\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : "
                                    + insurances.invoiceDate, 1, true);
                            printer.printLine("\u0627\u0644\u0627\u0633\u0645 : " + insurances.customerName, 1, true);
                            // The operation-number line is left out when the stored invoice ID is
                            // the text "null".
                            if (!insurances.operationNumber.equals("null")) {
                                printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + insurances.operationNumber, 1,
                                        true);
                            }
                            // The dashed rule separates the bill details from the time, date and
                            // center-name block.
                            printer.printLine("-------------------------------", 1, true);
                            printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + insurances.centerName, 1, true);
                            printer.printLine("-------------------------------", 1, true);
                            printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            // The support phone is taken from the payment helper and passed
                            // through the receipt formatter before printing.
                            printer.printText(insurances.receiptHelper.formatText(insurances.paymentHelper.getSupportPhone()), true);
                            printer.printText(insurances.receiptHelper.formatText("www.paycenter.example"), true);
                            // Three blank lines feed paper after the last text.
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        } else if (status == 2) {
                            insurances.loaderHelper.showErrorDialog(insurances);
                        }
                    } catch (Exception e) {
                        // Any exception during status or printing shows the error dialog and is
                        // logged; the code then still opens the Result screen.
                        insurances.loaderHelper.showErrorDialog(insurances);
                        Log.e("**err", e.toString());
                    }
                    // The Result screen starts in a new task that replaces the current one, so the
                    // payment screen cannot be returned to.
                    Intent intent = new Intent(insurances, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    insurances.startActivity(intent);
                } else if (insurances.printerType.equals("bluetooth")) {
                    // On the bluetooth path, this method only calls printReceipt; it opens no
                    // screen.
                    insurances.printerConnection.printReceipt();

                }

            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The session is cleared through lookupHelper before the login screen opens in a
                // fresh task.
                insurances.lookupHelper.clearSession();
                Intent intent = new Intent(insurances, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                insurances.startActivity(intent);
            } else {
                // Other replies keep the user here with the pay button enabled and the server's
                // message shown.
                insurances.payButton.setClickable(true);
                Toast.makeText(insurances, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A failed HTTP status or an empty body re-enables the pay button and shows the
            // generic retry toast.
            insurances.payButton.setClickable(true);
            Toast.makeText(insurances, insurances.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
