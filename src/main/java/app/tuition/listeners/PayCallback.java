/*
 * Handles the reply to a bill payment sent from UniversityExpensesPay. Every path first dismisses
 * the activity's loading dialog. Failures and unsuccessful replies re-enable the pay button and
 * show a toast, and the key-rejection error logs the session out to Login. On success it stores
 * the returned invoice ID, then acts on paymentRef: "wireless" prints a receipt on the built-in
 * DevicePrinter and opens Result, and "bluetooth" hands printing to the activity's printerManager.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.common.network.ApiException;
import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PayBill> {

    private final UniversityExpensesPay pay;

    public PayCallback(UniversityExpensesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        pay.loadingDialog.dialog.dismiss();
        // PaySubmitListener disabled the pay button before sending, so every non-success path
        // re-enables it to allow a retry.
        pay.payButton.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        pay.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String states = response.body().response;
            String message = response.body().message;

            if (states.equals("Success")) {
                // invoiceId is stored before printing because the receipt reads it back from
                // operationNumber.
                pay.operationNumber = response.body().invoiceId;

                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();

                // paymentRef selects the print path. Any value other than "wireless" or
                // "bluetooth" leaves the user on the pay screen after the success toast, with the
                // pay button still disabled.
                if (pay.paymentRef.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // The status selects the branch. A status of 2 shows the error dialog and
                        // prints nothing. A status of 0 shows the no-paper toast and then prints.
                        // A status of 1 prints directly. Any other value prints nothing. In every
                        // case the Result screen opens afterwards.
                        int status = printer.getStatus();
                        if (status == 2) {
                            pay.loadingDialog.showErrorDialog(pay);
                        } else if (status == 0 || status == 1) {
                            // without paper the warning is shown and printing still goes on
                            if (status == 0) {
                                Toast.makeText(pay, pay.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }
                            // Date and time are read before printing starts, so they record when
                            // printing began rather than when those lines come out.
                            String date = pay.clock.getDate();
                            String time = pay.clock.getTime();
                            // The receipt runs in this order: logo, service title, labelled lines
                            // for national ID, bill amount, total and each invoice item, operation
                            // number, separator, time, date, center name, separator, then the
                            // support footer.
                            printer.printBitmapResource(R.drawable.logo_mobiwire, pay);
                            printer.printTitle(pay.serviceName, true);
                            printer.printText("\u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0642\u0648\u0645\u064a : " + pay.nationalId, 1, true);
                            printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.amount, 1, true);
                            printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + pay.totalAmount, 1, true);
                            // Each invoice item prints as "key : value". An empty list adds no
                            // lines.
                            for (int i = 0; i < pay.invoiceItems.size(); i++) {
                                printer.printText(pay.invoiceItems.get(i).key + " : " + pay.invoiceItems.get(i).value, 1, true);
                            }
                            // The operation number line is skipped when invoiceId holds the
                            // literal text "null".
                            if (!pay.operationNumber.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.operationNumber, 1, true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            // The support number comes from requestHelper. Like the web address on
                            // the next line, it is passed through clock.format before printing.
                            printer.printTitle(pay.clock.format(pay.requestHelper.getSupportNumber()), true);
                            printer.printTitle(pay.clock.format("www.billing.example"), true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // An exception from the status check or from any print call shows the
                        // error dialog. Printing stops at that point, but Result still opens
                        // below.
                        pay.loadingDialog.showErrorDialog(pay);
                    }
                    // On the wireless path Result opens whatever the printer outcome. The back
                    // stack is cleared, so Back cannot return to the paid bill.
                    Intent intent = new Intent(pay, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(intent);
                } else if (pay.paymentRef.equals("bluetooth")) {
                    // Unlike the wireless path, nothing here opens Result or re-enables the pay
                    // button.
                    pay.printerManager.printReceipt();
                }
            } else if (states.equals("Error") && "Invalied SecretKey ".equals(message)) {
                pay.session.logout();
                Intent i = new Intent(pay, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(i);
            } else {
                // The server's message is shown and the button is re-enabled for another attempt.
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
                pay.payButton.setClickable(true);
            }
        } else {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
