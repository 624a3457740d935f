/*
 * Handles the payment reply for FinancialTransactionOther, which arrives while the confirmation
 * dialog, transaction.dialog, is still open. On Success it records the invoice id in emptyText. It
 * then either prints a receipt on the built-in printer and opens Result with the resultKey extra,
 * or hands printing to printService. A session-key error clears userPrefs and returns to Login;
 * every other failure closes the confirmation dialog, re-enables enquiryButton2 and shows a toast.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentCallback implements  Callback<PayBill> {

    public final FinancialTransactionOther transaction;

    public OtherPaymentCallback(FinancialTransactionOther transaction) {
        this.transaction = transaction;
    }
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {

        // Both dialogs are closed and enquiryButton2 is re-enabled, so the user can start a new
        // attempt from the form.
        transaction.loadingDialog.dialog.dismiss();
        transaction.dialog.dismiss();
        transaction.enquiryButton2.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }  else if (t instanceof ServerError) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        transaction.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String res = response.body().response;
            String msg = response.body().message;

            // Only the exact text Success counts as paid; on this path the confirmation dialog and
            // enquiryButton2 are left as they are.
            if (res.equals("Success")) {
                Toast.makeText(transaction, R.string.paiddone, Toast.LENGTH_LONG).show();
                // emptyText holds the invoice id for the receipt line below.
                transaction.emptyText = response.body().invoiceId;

                // printerType selects the printer: "wireless" prints on the built-in POS printer,
                // "bluetooth" hands off to printService, and any other value prints nothing.
                if (transaction.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 2 only shows the printer error, and a status outside 0 to 2
                        // prints nothing and shows no error. Worked case: status 0 shows the error
                        // and then prints as for 1.
                        switch (printer.getStatus()) {
                            case 0:
                                transaction.loadingDialog.showPrinterError(transaction);
                                // status 0 still goes on to print the receipt
                            case 1:
                                // The receipt prints the logo and service name, then numberText,
                                // receiptLabel as the bill value, totalCost and the invoice id
                                // when present. Time, date and center name follow between
                                // separators, then a centered footer with the hotline passed
                                // through receiptFormatter.format.
                                String date = transaction.receiptFormatter.getDate();
                                String time = transaction.receiptFormatter.getTime();
                                String serviceName = transaction.serviceName;
                                printer.printImage(R.drawable.logo_mobiwire, transaction);
                                printer.printCentered(serviceName, false);
                                printer.printLine("\u0627\u0644\u0631\u0642\u0645  : " + transaction.numberText);
                                printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + transaction.receiptLabel,
                                        1, true);
                                printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                        + transaction.totalCost, 1, true);
                                // This line is skipped when the id arrived as the literal text
                                // null.
                                if (!transaction.emptyText.equals("null")) {
                                    printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + transaction.emptyText, 1,
                                            true);
                                }
                                printer.printText("-------------------------------", 1, true);
                                printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + transaction.centerName, 1, true);
                                printer.printText("-------------------------------", 1, true);
                                printer.printCentered("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                printer.printCentered(transaction.receiptFormatter.format(transaction.appInfo.getHotline()), true);
                                printer.printCentered(transaction.receiptFormatter.format("www.mobile-wallet.example"), true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                break;
                            case 2:
                                transaction.loadingDialog.showPrinterError(transaction);
                                break;
                        }
                    } catch (Exception e) {
                        // A printing exception only shows the printer error; the navigation below
                        // still runs.
                        transaction.loadingDialog.showPrinterError(transaction);
                    }
                    // Result opens whatever happened at the printer and carries resultKey under
                    // keyR. It replaces the current task, so Back cannot return to the paid form.
                    Intent intent = new Intent(transaction, Result.class);
                    intent.putExtra("keyR", transaction.resultKey);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    transaction.startActivity(intent);
                } else if (transaction.printerType.equals("bluetooth")) {
                    // The bluetooth route neither navigates nor closes the confirmation dialog
                    // here.
                    transaction.printService.printReceipt();
                }

            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // Reached only when msg equals the session-key text exactly, trailing space
                // included.
                transaction.userPrefs.clear();
                Intent intent = new Intent(transaction, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                transaction.startActivity(intent);
            } else {
                // Other replies, including an Error with a different message, reset the form for
                // another try and show msg in a toast.
                transaction.dialog.dismiss();
                transaction.enquiryButton2.setClickable(true);
                Toast.makeText(transaction, msg, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A non-2xx status or an empty body gets the same reset with a generic retry message.
            transaction.enquiryButton2.setClickable(true);
            transaction.dialog.dismiss();
            Toast.makeText(transaction, transaction.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }
}
