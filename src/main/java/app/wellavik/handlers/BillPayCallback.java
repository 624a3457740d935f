/*
 * Handles the reply to the pay-invoice request that PayClickListener sends, closing the wait
 * dialog first. On a "Success" response it stores the invoice id, then prints a receipt on the
 * built-in printer and moves to the Result screen, or hands printing to the Bluetooth printer
 * manager, depending on sCustomerPhone. An "Error" with the message "Invalied SecretKey " clears
 * the session and returns to Login. Other replies show the server message. Paths that keep the
 * user here make confirm clickable again, undoing the lock PayClickListener sets before sending.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.common.network.ApiException;
import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillPayCallback implements Callback<PayBill> {

    private final WellaVikOrange activity;

    public BillPayCallback(WellaVikOrange activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        activity.waitDialog.dialog.dismiss();
        // Re-enabling confirm lets the user retry after a network failure; without it the pay
        // button would stay disabled.
        activity.confirm.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        activity.waitDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            // response1 is the outcome flag; message is the server text shown for unrecognised
            // outcomes.
            String response1 = response.body().response;
            String message = response.body().message;
            // On this path confirm stays disabled, so the pay button cannot resend the request.
            if (response1.equals("Success")) {
                activity.invoiceId = response.body().invoiceId;
                Toast.makeText(activity, R.string.paiddone, Toast.LENGTH_LONG).show();
                // sCustomerPhone selects the receipt path: "wireless" prints here, "bluetooth"
                // delegates, and any other value prints nothing and stays on this screen.
                if (activity.sCustomerPhone.equals("wireless")) {
                    try {
                        // Printer states 0 and 2 raise the alert; states 0 and 1 go on to print.
                        int status = activity.printer.getStatus();
                        if (status == 0 || status == 2) {
                            activity.waitDialog.showAlert(activity);
                        }
                        if (status == 0 || status == 1) {
                            String date = activity.dateTimeHelper.getDate();
                            String time = activity.dateTimeHelper.getTime();
                            // Each receipt line joins a fixed escaped label with an activity
                            // field. The order is mobile number, bill value, total and invoice id,
                            // then time, date and customer name between two dashed rules.
                            String title = activity.serviceName;
                            activity.printer.printImage(R.drawable.logo_mobiwire, activity);
                            activity.printer.printLine(title, true);
                            activity.printer.printHeader("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + activity.sMobileNumber);
                            activity.printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : "
                                    + activity.sBillValue, 1, true);
                            activity.printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + activity.sTotalPayAmount, 1, true);
                            // An invoiceId equal to the text "null" skips this line, so the
                            // receipt never prints that word.
                            if (!activity.invoiceId.equals("null")) {
                                activity.printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + activity.invoiceId, 1,
                                        true);
                            }
                            activity.printer.printText("-------------------------------", 1, true);
                            activity.printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            activity.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            activity.printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + activity.sCustomerName, 1, true);
                            activity.printer.printText("-------------------------------", 1, true);
                            activity.printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            // The support block prints receiptHelper's phone and a fixed site
                            // address, each passed through dateTimeHelper.format.
                            activity.printer.printLine(activity.dateTimeHelper.format(activity.receiptHelper.getPhone()), true);
                            activity.printer.printLine(activity.dateTimeHelper.format("www.bill-payments.example"), true);
                            // Three empty text lines end the receipt with blank space after the
                            // last printed line.
                            activity.printer.printText("", 1, true);
                            activity.printer.printText("", 1, true);
                            activity.printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception while printing shows the printer alert. Control still
                        // reaches the Result screen, because the navigation comes after the catch.
                        activity.waitDialog.showAlert(activity);
                    }
                    Intent intent = new Intent(activity, Result.class);
                    // Result receives the service id and name under the keys "keyR" and "typeR";
                    // the flags clear the task, so back does not return to the payment form.
                    intent.putExtra("keyR", activity.serviceId);
                    intent.putExtra("typeR", activity.serviceName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if (activity.sCustomerPhone.equals("bluetooth")) {
                    // Bluetooth printing is handed to mPrinterManager, and this branch starts no
                    // Result activity itself.
                    activity.mPrinterManager.print();
                }
            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(message)) {
                activity.session.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Unrecognised outcomes show the server message briefly and re-enable confirm for
                // another try.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.confirm.setClickable(true);
            }
        } else {
            // HTTP errors and an empty body also re-enable confirm.
            activity.confirm.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
