/*
 * Handles the server reply to a bill payment. A failed call or an unusable reply closes the
 * loading and confirmation dialogs, re-enables the confirm button and shows a message. A "Success"
 * reply stores the invoice id. Depending on printerType, it then either prints a receipt on the
 * built-in printer and opens Result, or starts the Bluetooth printer connection. A specific
 * secret-key error clears the session and replaces the task with Login.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BTechBillPaymentCallback implements Callback<PayBill> {
    public final BTechBill bill;

    public BTechBillPaymentCallback(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        // Both dialogs close and the button unlocks before the message appears, so the user can
        // retry from the bill screen.
        bill.stateHelper.dialog.dismiss();
        bill.dialog.dismiss();
        bill.yesButton.setClickable(true);
        // A timeout, a ServerError and every other throwable each map to a different string
        // resource.
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(bill, bill.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loading dialog closes for every reply, before any branch runs.
        bill.stateHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {


            String resultResponse = response.body().response;
            String resultMessage = response.body().message;
            // The text is compared exactly, so any other value, including a difference in case,
            // falls to the error branches below.
            if (resultResponse.equals("Success")) {
                Toast.makeText(bill, R.string.paiddone, Toast.LENGTH_LONG).show();

                // The id is kept on the bill for receipt printing. The text "null" is treated as
                // no id, and the receipt leaves that line off.
                bill.transactionId = response.body().invoiceId;

                if (bill.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 0 and status 1 print the receipt. Status 0 and status 2 show the
                        // error, and status 2 does not print. Any other value, for example 3, does
                        // neither and goes straight to Result. An exception from any printer call
                        // shows the error and skips the remaining lines.
                        int status = printer.getStatus();
                        // Status 0 reports a printer problem but still prints, status 2 only reports it
                        if (status == 0) {
                            bill.stateHelper.showPrinterError(bill);
                        }
                        if (status == 0 || status == 1) {
                            String date = bill.dateTimeHelper.getDate();
                            String time = bill.dateTimeHelper.getTime();
                            printer.printImage(R.drawable.logo_mobiwire, bill);
                            printer.printTitle("\u0641\u0627\u062a\u0648\u0631\u0629 \u0628\u064a \u062a\u0643", false);
                            printer.printLine("\u0627\u0644\u0643\u0648\u062f  : " + bill.billCode);
                            printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + bill.billValue,
                                    1, true);
                            printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + bill.totalCost, 1, true);
                            if (!bill.transactionId.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + bill.transactionId, 1,
                                        true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + bill.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printTitle(bill.dateTimeHelper.format(bill.receiptHelper.getSupportNumber()), true);
                            printer.printTitle(bill.dateTimeHelper.format("www.company.example"), true);
                            // Three empty lines end the receipt after the footer titles.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        } else if (status == 2) {
                            bill.stateHelper.showPrinterError(bill);
                        }
                    } catch (Exception e) {
                        bill.stateHelper.showPrinterError(bill);
                    }
                    // Result opens whether or not printing worked. The flags clear the current
                    // task, so Back cannot return to the paid bill.
                    Intent intent = new Intent(bill, Result.class);
                    intent.putExtra("keyR", "236");
                    intent.putExtra("typeR", "\u0641\u0627\u062a\u0648\u0631\u0629 \u0628\u064a \u062a\u0643");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bill.startActivity(intent);
                } else if (bill.printerType.equals("bluetooth")) {
                    // The bluetooth path only starts the connection here and does not open Result.
                    bill.printerManager.connect();
                }


            } else if (resultResponse.equals("Error") && "Invalied SecretKey ".equals(resultMessage)) {

                // The error message must match exactly, trailing space included. The session is
                // cleared, and Login replaces the whole task, so the confirm button is left
                // disabled.
                bill.sessionManager.clear();
                Intent intent = new Intent(bill, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bill.startActivity(intent);
            } else {
                // Any other server result shows the server's own message and unlocks the confirm
                // button for another try.
                bill.dialog.dismiss();
                bill.yesButton.setClickable(true);
                Toast.makeText(bill, resultMessage, Toast.LENGTH_SHORT).show();
            }

        } else {
            // An HTTP error or an empty body is handled like a failed call, but with one generic
            // message.
            bill.yesButton.setClickable(true);
            bill.dialog.dismiss();
            Toast.makeText(bill, bill.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
