/*
 * Handles the pay-invoice reply for SyndicatesPayment, starting in both callbacks by dismissing
 * loadingDialog. Failures and non-success replies re-enable payButton, which the submit listener
 * disabled. On "Success" the handler stores invoiceId in operationNumber, then prints according to
 * printerType. With "wireless" it writes the receipt line by line to the DevicePrinter singleton
 * and opens Result. With "bluetooth" it delegates to printerService.printReceipt and does not
 * navigate here. An "Error" whose message is exactly "Invalied SecretKey " logs out and opens
 * Login.
 */
package app.ui.syndicates.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesPayment;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyndicatesPaymentCallback implements Callback<PayBill> {
    private final SyndicatesPayment payment;

    public SyndicatesPaymentCallback(SyndicatesPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String apiResponse = response.body().response;
            String message = response.body().message;
            if (apiResponse.equals("Success")) {
                // Stored before printing, because the receipt below reads it back from the
                // activity.
                payment.operationNumber = response.body().invoiceId;
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType is compared exactly. Any value other than "wireless" or "bluetooth"
                // still records the payment and shows the toast, but prints nothing and stays on
                // this screen.
                if (payment.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 0 shows the nopaper message and then falls into the printing
                        // case. Status 1 prints. Status 2 shows the printer error. Any other value
                        // does nothing before Result opens.
                        switch (printer.getStatus()) {
                            case 0:
                                Toast.makeText(payment, payment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                // no break: the receipt is still sent to the printer
                            case 1:
                                // Date and time come from receiptFormatter when the receipt is
                                // printed, not from the server reply.
                                String date = payment.receiptFormatter.getDate();
                                String time = payment.receiptFormatter.getTime();
                                printer.printLogo(R.drawable.logo_mobiwire, payment);
                                printer.printText(payment.serviceName, false);
                                // isPlain chooses between printing the raw name with flag false
                                // and printing the format() output with flag true; every other
                                // format() result below is also printed with true.
                                if (payment.receiptFormatter.isPlain(payment.customerName)) {
                                    printer.printText(payment.customerName, false);
                                } else {
                                    printer.printText(payment.receiptFormatter.format(payment.customerName), true);
                                }
                                // Each labelled line joins a fixed label to a field of the
                                // activity, and every such line passes the same 1, true arguments.
                                printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + payment.phoneNumber, 1,
                                        true);
                                printer.printLine(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + payment.amount,
                                        1, true);
                                printer.printLine(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                        + payment.totalCost, 1, true);
                                // Omitted only when operationNumber equals the text "null".
                                if (!payment.operationNumber.equals("null")) {
                                    printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + payment.operationNumber, 1,
                                            true);
                                }
                                printer.printLine("-------------------------------", 1, true);
                                printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + payment.centerName, 1, true);
                                printer.printLine("-------------------------------", 1, true);
                                printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                // The footer prints the support number from receiptHelper and a
                                // web address, each passed through format() and printed with flag
                                // true.
                                printer.printText(payment.receiptFormatter.format(payment.receiptHelper.getNumber()), true);
                                printer.printText(payment.receiptFormatter.format("www.payments.example"), true);
                                // Three blank lines end the receipt.
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                break;
                            case 2:
                                payment.loadingDialog.showPrinterError(payment);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception while printing shows the same error as status 2. The flow
                        // still continues to Result, so a print failure never blocks leaving the
                        // screen.
                        payment.loadingDialog.showPrinterError(payment);
                    }
                    // Started after every wireless attempt whatever the status, so the payment is
                    // treated as done even if nothing was printed.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    payment.startActivity(intent);
                } else if (payment.printerType.equals("bluetooth"))
                    payment.printerService.printReceipt();
            } else if (apiResponse.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The session ends only for this exact "Error" message; other messages fall to the
                // toast branch.
                payment.userSession.logout();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payment.startActivity(intent);
            } else {
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                // Only this branch and the failure paths re-enable payButton; after success it
                // stays disabled, so a second payment cannot be submitted from this screen.
                payment.payButton.setClickable(true);
            }
        } else {
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailure(Call<PayBill>call, Throwable e) {
        payment.loadingDialog.dialog.dismiss();
        // Re-enabled on every transport failure so the user can retry. The message depends on the
        // exception type, as in the other callbacks.
        payment.payButton.setClickable(true);
        if (e instanceof SocketTimeoutException)
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (e instanceof ServerError)
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
