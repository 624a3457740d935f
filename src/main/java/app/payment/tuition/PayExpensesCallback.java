/*
 * Handles the server reply to a tuition-expense bill payment by reading and writing the public
 * fields of a PayExpenses2 screen. The screen's loading dialog is dismissed first, on both the
 * reply path and the failure path. On a "Success" reply it stores the invoice id, then uses
 * customerCode to choose between printing a receipt line by line on the built-in device printer
 * and opening Result, or handing off to the screen's own printer. An "Error" reply that carries
 * the exact secret-key message clears the session and sends the user to Login. Any other reply or
 * a transport failure re-enables the pay button and shows a toast.
 */
package app.payment.tuition;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;
import com.android.volley.ServerError;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpensesCallback implements Callback<PayBill> {
    /**
     * The screen whose dialog, button, printer and payment fields this callback updates; it also
     * serves as the Context for every toast and intent.
     */
    public final PayExpenses2 expenses;

    public PayExpensesCallback(PayExpenses2 expenses) {
        this.expenses = expenses;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed before any branch, so the loading dialog is gone whichever way the reply goes.
        expenses.errorDialog.dialog.dismiss();
            // A non-2xx status and an empty body both drop to the generic please-try-again toast
            // at the bottom.
            if (response.isSuccessful() && response.body()!=null) {

                String response2 = response.body().response;
                String message = response.body().message;

                // The status text is compared exactly, so any other spelling or case falls to the
                // error branches; a null status field would throw on this call.
                if (response2.equals("Success")) {
                    Toast.makeText(expenses, R.string.paiddone, Toast.LENGTH_LONG).show();
                    // Stored on the screen for the receipt below, which skips the reference line
                    // when this holds the text "null".
                    expenses.paymentReference =response.body().invoiceId;
                    // customerCode picks the print path: "wireless" prints here and then opens
                    // Result, and "bluetooth" delegates to the screen's printer. Any other value
                    // prints nothing and keeps the user on this screen.
                    if (expenses.customerCode.equals("wireless")) {
                        DevicePrinter printerManager = DevicePrinter.getInstance();
                        try {
                            // status 0 and 2 show the alert; status 0 and 1 go on printing
                            switch (printerManager.getStatus()) {
                                case 0:
                                    expenses.errorDialog.showError(expenses);
                                case 1:
                                    // The receipt prints in this order: logo, service name, id,
                                    // bill value, total, the optional reference, time, date,
                                    // center name, the support footer, and three blank lines at
                                    // the end.
                                    String date = expenses.dateTimeProvider.getDate();
                                    String time = expenses.dateTimeProvider.getTime();
                                    printerManager.printImage(R.drawable.logo_mobiwire, expenses);
                                    printerManager.printLine(expenses.serviceName, false);
                                    printerManager.printPlain("\u0627\u0644\u0631\u0642\u0645  : " + expenses.nationalId);
                                    printerManager.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + expenses.billValue,
                                            1, true);
                                    printerManager.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                            + expenses.totalAmount, 1, true);
                                    if (!expenses.paymentReference.equals("null")) {
                                        printerManager.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + expenses.paymentReference, 1,
                                                true);
                                    }
                                    printerManager.printText("-------------------------------", 1, true);
                                    printerManager.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                    printerManager.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                    printerManager.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + expenses.centerName, 1, true);
                                    printerManager.printText("-------------------------------", 1, true);
                                    printerManager.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                    printerManager.printLine(expenses.dateTimeProvider.formatText(expenses.locationHelper.getSupportNumber()), true);
                                    printerManager.printLine(expenses.dateTimeProvider.formatText("www.paymentco.example"), true);
                                    printerManager.printText("", 1, true);
                                    printerManager.printText("", 1, true);
                                    printerManager.printText("", 1, true);
                                    break;
                                case 2:
                                    expenses.errorDialog.showError(expenses);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            // Any printer exception shows the same alert as a bad status, and
                            // execution still continues to Result below.
                            expenses.errorDialog.showError(expenses);
                        }
                        // Reached after a print, an alert or an exception alike, so on the
                        // wireless path a successful payment always leaves for Result.
                        Intent intent = new Intent(expenses, Result.class);
                        // CLEAR_TASK together with NEW_TASK makes Result the only activity in a
                        // new task, so Back cannot return to the paid bill.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        expenses.startActivity(intent);

                    } else if (expenses.customerCode.equals("bluetooth")) {
                        // On this path the callback opens no screen itself; what happens next is
                        // left to the screen's printer object.
                        expenses.printer.print();

                    }

                } else if (response2.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    // The session is cleared before Login starts in a fresh task, so Back cannot
                    // lead back into the payment screens.
                    expenses.billHelper.clearSession();
                    Intent intent = new Intent(expenses, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    expenses.startActivity(intent);

                } else {
                    // The button is re-enabled only on the paths that stay on this screen, so the
                    // user can retry; the toast shows the server's own message.
                    expenses.payButton.setClickable(true);
                    Toast.makeText(expenses, message, Toast.LENGTH_SHORT).show();

                }
            }
            else{
                expenses.payButton.setClickable(true);
                Toast.makeText(expenses, expenses.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            }

    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        expenses.errorDialog.dialog.dismiss();
        expenses.payButton.setClickable(true);
        // Timeouts, ServerError failures and every other throwable each map to a different string
        // resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(expenses, expenses.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(expenses, expenses.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }
}
