/*
 * Handles the server's reply to the wallet activation payment that ActiveOrangeMoneySubmitListener
 * queues, and updates the ActiveOrangeMoney screen that owns the request. Both outcomes first
 * dismiss the loading dialog the listener created, so that dialog must exist before the call is
 * queued. A Done reply stores the invoice id. It then either prints a receipt on the built-in
 * printer and opens Result as a new task, or hands printing to printerManager. A session-key error
 * clears the session and returns to Login, while other replies and failures re-enable the submit
 * button and show a toast.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrangeMoneyCallback implements Callback<PayBill> {

    /**
     * The owning activity; every UI update and all shared state, such as invoiceId, the dialogs
     * and the helpers, go through it.
     */
    public final ActiveOrangeMoney transaction;

    public ActiveOrangeMoneyCallback(ActiveOrangeMoney transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The submit listener disabled this button before sending, so re-enabling it here lets the
        // user retry after a transport failure.
        transaction.submitButton.setClickable(true);
        transaction.loadingDialog.dialog.dismiss();
        // A timeout, a ServerError and any other throwable each map to their own message string.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(transaction, transaction.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        transaction.loadingDialog.dialog.dismiss();

        // A non-2xx status or an empty body falls to the last branch, which only re-enables submit
        // and asks the user to try again.
        if (response.isSuccessful() && response.body() != null) {

            String res = response.body().response;
            String msg = response.body().message;

            // Only the exact text Done counts as paid; on this path the submit button stays
            // disabled.
            if (res.equals("Done")) {
                Toast.makeText(transaction, R.string.paiddone, Toast.LENGTH_LONG).show();
                // invoiceId is kept on the activity so the receipt lines below can read it.
                transaction.invoiceId = response.body().invoiceId;

                // printerType picks the route: wireless prints here with DevicePrinter, bluetooth
                // delegates to printerManager, and any other value prints nothing and stays on
                // this screen.
                if (transaction.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 2 shows the printer error and prints nothing, and a status
                        // outside 0 to 2 prints nothing and shows no error. Worked case: status 0
                        // shows the error, then runs the whole case 1 receipt.
                        switch (printer.getStatus()) {
                            case 0:
                                transaction.loadingDialog.showPrinterError(transaction);
                                // status 0 still goes on to print the receipt
                            case 1:
                                // Date and time are taken at print time, and phone and national id
                                // are re-read from the fields rather than taken from the values
                                // the submit listener stored.
                                String date = transaction.dateTimeHelper.getDate();
                                String time = transaction.dateTimeHelper.getTime();
                                String phone = transaction.phoneEditText.getText().toString();
                                String nationalId = transaction.nationalIdEditText.getText().toString();
                                printer.printImage(R.drawable.logo_mobiwire, transaction);
                                printer.printCentered("\u062a\u0641\u0639\u064a\u0644 \u0645\u062d\u0641\u0638\u0629 \u0627\u0648\u0631\u0627\u0646\u062c \u0645\u0648\u0646\u0649",
                                        false);
                                printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646  : " + phone);
                                printer.printLine("\u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0642\u0648\u0645\u0649  : " + nationalId);
                                // The invoice line is skipped when the server sent the literal
                                // text null as the id.
                                if (!transaction.invoiceId.equals("null")) {
                                    printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + transaction.invoiceId, 1,
                                            true);
                                }
                                // The rest of the receipt prints time, date and center name
                                // between two separators, then a centered footer with the hotline
                                // and a fixed address, both passed through dateTimeHelper.format,
                                // and ends with three empty lines.
                                printer.printText("-------------------------------", 1, true);
                                printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                                printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                                printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + transaction.centerName, 1, true);
                                printer.printText("-------------------------------", 1, true);
                                printer.printCentered("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                printer.printCentered(transaction.dateTimeHelper.format(transaction.receiptHelper.getHotline()), true);
                                printer.printCentered(transaction.dateTimeHelper.format("www.mobile-wallet.example"), true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                break;
                            case 2:
                                transaction.loadingDialog.showPrinterError(transaction);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception while printing only shows the printer error, and control
                        // still reaches the navigation below.
                        transaction.loadingDialog.showPrinterError(transaction);
                    }
                    // Result opens whatever the printer did; NEW_TASK together with CLEAR_TASK
                    // discards the current task, so Back cannot return to the paid form.
                    Intent intent = new Intent(transaction, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    transaction.startActivity(intent);
                } else if (transaction.printerType.equals("bluetooth")) {
                    // On the bluetooth route no navigation happens in this callback.
                    transaction.printerManager.printReceipt();
                }

            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // Reached only when res is Error and msg matches the session-key text exactly,
                // trailing space included; the session is cleared before Login opens as a fresh
                // task.
                transaction.sessionManager.clear();
                Intent intent = new Intent(transaction, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                transaction.startActivity(intent);
            } else {
                // Any other server reply, including an Error with a different message, re-enables
                // submit and shows the server's msg unchanged.
                transaction.submitButton.setClickable(true);
                Toast.makeText(transaction, msg, Toast.LENGTH_SHORT).show();
            }

        } else {
            transaction.submitButton.setClickable(true);
            Toast.makeText(transaction, transaction.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }
}
