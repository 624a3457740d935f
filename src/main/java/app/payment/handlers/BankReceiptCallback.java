/*
 * Handles the reply to the bank payment that BankPaymentCallback sent. On "Done" it records the
 * invoice id. For the wireless printer it then prints a receipt through DevicePrinter and opens
 * Result; for the bluetooth printer it hands printing to serviceConnector. An "Error" carrying the
 * exact invalid-secret-key message clears the session and returns to Login. Every other outcome
 * makes the pay button clickable again and shows either the server message or a generic retry
 * text.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankReceiptCallback implements Callback<PayBill> {

    public final PayEgyptBank bank;

    public BankReceiptCallback(PayEgyptBank activity) {
        this.bank = activity;
    }

    /**
     * The same failure handling as the fee request: the loader and pay button are released, then
     * the message is chosen by exception type.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        bank.loader.dialog.dismiss();
        bank.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(bank, bank.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(bank, bank.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bank, bank.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loader is dismissed before any branch, because every path below ends the request.
        bank.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            final String resultResponse = response.body().response;
            final String message = response.body().message;
            if (resultResponse.equals("Done")) {
                Toast.makeText(bank, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The invoice id is kept on the activity in lastError. The receipt prints it only
                // when it is not the literal string "null".
                bank.lastError = response.body().invoiceId;
                // printerType picks the output path. Any value other than "wireless" or
                // "bluetooth" leaves the screen unchanged after the success toast.
                if (bank.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        int status = printer.getStatus();
                        // Status 0 shows the alert and still prints, status 1 prints, status 2 only shows the alert
                        if (status == 0) {
                            bank.loader.showPrinterAlert(bank);
                        }
                        if (status == 0 || status == 1) {
                            // Date and time are read when the receipt is printed, not when the
                            // payment was sent.
                            String date = bank.timeFormatter.getDate();
                            String time = bank.timeFormatter.getTime();
                            // The number and bill value are read straight from the views, so the
                            // receipt shows whatever the fields hold at this moment.
                            String number = bank.phoneField.getText().toString();
                            String billValue = bank.amountField.getText().toString();
                            printer.printImage(R.drawable.logo_mobiwire, bank);
                            printer.printTitle("\u0633\u062f\u0627\u062f \u0623\u0642\u0633\u0627\u0637 \u0628\u0646\u0643 \u0645\u0635\u0631",
                                    false);
                            printer.printLine("\u0627\u0644\u0631\u0642\u0645  : " + number);
                            printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + billValue,
                                    1, true);
                            // The printed total is the fee plus amount that BankPaymentCallback
                            // computed.
                            printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + bank.totalValue, 1, true);
                            if (!bank.lastError.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + bank.lastError, 1,
                                        true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + bank.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printTitle(bank.timeFormatter.format(bank.printerHelper.getContact()), true);
                            printer.printTitle(bank.timeFormatter.format("www.paysite.example"), true);
                            // These three empty lines add blank space at the end of the receipt.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        } else if (status == 2) {
                            bank.loader.showPrinterAlert(bank);
                        }
                    } catch (Exception e) {
                        // Any exception from the printer shows the same alert as a bad status, and
                        // the flow still goes on to Result.
                        bank.loader.showPrinterAlert(bank);
                    }
                    // Result opens on a cleared task after every wireless outcome, whether or not
                    // anything was printed.
                    Intent intent = new Intent(bank, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bank.startActivity(intent);
                } else if (bank.printerType.equals("bluetooth")) {
                    // For bluetooth, printing is left to serviceConnector, and this callback opens
                    // no new screen.
                    bank.serviceConnector.printBluetooth();
                }
            } else if (resultResponse.equals("Error") && "Invalied SecretKey ".equals(message)) {
                bank.sessionInfo.clear();
                Intent intent = new Intent(bank, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bank.startActivity(intent);
            } else {
                // Only the failure branches unlock the pay button; after "Done" it stays
                // unclickable.
                bank.payButton.setClickable(true);
                Toast.makeText(bank, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            bank.payButton.setClickable(true);
            Toast.makeText(bank, bank.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
