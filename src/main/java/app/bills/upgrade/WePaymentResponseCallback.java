/*
 * Handles the Retrofit reply to the amount screen's payment request, reading and changing that
 * screen's fields. A "Success" reply stores the invoice id. It then either prints a receipt on the
 * built-in wireless printer and opens Result with type "4" and the service name, or starts the
 * Bluetooth printer manager. An "Error" reply with the secret-key message logs out to Login, and
 * other "Error" messages are shown as toasts. HTTP errors and empty bodies show the retry text.
 * Any other response value does nothing beyond closing the dialog.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Callback for the bill payment
public class WePaymentResponseCallback implements Callback<PayBill> {
    private final WePayment payment;

    public WePaymentResponseCallback(WePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Nothing in this class re-enables the pay button, so after any failure it keeps the state
        // the click handler left.
        payment.dialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.dialog.dialog.dismiss();
        // Success and a non-null body are checked separately here, but both failing cases end in
        // the same retry toast.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                String s = response.body().response;
                if (s.equals("Success")) {
                    // Kept on the screen because the receipt reads the operation number from
                    // there; the string "null" suppresses that line.
                    payment.operationNumber = response.body().invoiceId;

                    payment.dialog.dialog.dismiss();

                    Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                    /*If the agent uses the wireless printer, print the receipt
                    If bluetooth, use the bluetooth printer*/
                    if (payment.printerType.equals("wireless")) {
                        DevicePrinter printer = DevicePrinter.getInstance();
                        try {
                            // Status 1 prints. 0 shows the error and falls through to print
                            // anyway. 2 only shows the error. Any other value prints nothing.
                            // Result opens afterwards in every case.
                            switch (printer.getStatus()) {
                                case 0:
                                    payment.dialog.showError(payment);
                                    //Status 0 still goes on to print
                                case 1:
                                    String date = payment.printHelper.getDate();
                                    String time = payment.printHelper.getTime();
                                    String title = payment.ServiceName;
                                    printer.printImage(R.drawable.logo_mobiwire, payment);
                                    printer.printText(title, false);
                                    // The customer name is printed without a null check here;
                                    // names isArabic accepts go out as given, others through
                                    // toPrintable.
                                    if (payment.printHelper.isArabic(payment.customerName)) {
                                        printer.printText(payment.customerName, false);
                                    } else {
                                        printer.printText(payment.printHelper.toPrintable(payment.customerName), true);
                                    }
                                    // The three labeled lines carry the phone, the typed amount
                                    // and the total with service cost, in that order.
                                    printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + payment.phone,
                                            1, true);
                                    printer.printLine(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : "
                                            + payment.amount, 1, true);
                                    printer.printLine(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                            + payment.totalAmount, 1, true);
                                    if (!payment.operationNumber.equals("null")) {
                                        printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + payment.operationNumber, 1,
                                                true);
                                    }
                                    // Separator rules frame the time, date and center name block.
                                    printer.printLine("-------------------------------", 1, true);
                                    printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                    printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                    printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + payment.businessUnitName, 1, true);
                                    printer.printLine("-------------------------------", 1, true);
                                    printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                    // Footer: a support label, the number from receiptHelper, the
                                    // site address, then three blank lines.
                                    printer.printText(payment.printHelper.toPrintable(payment.receiptHelper.getNumber()), true);
                                    printer.printText(payment.printHelper.toPrintable("www.billing-portal.example"), true);
                                    printer.printLine("", 1, true);
                                    printer.printLine("", 1, true);
                                    printer.printLine("", 1, true);
                                    break;
                                case 2:
                                    payment.dialog.showError(payment);
                                    break;
                            }
                        } catch (Exception e) {
                            // A printer exception shows the error dialog and is logged under the
                            // tag "**err"; Result still opens below.
                            payment.dialog.showError(payment);
                            Log.e("**err", e.toString());
                        }
                        String type = "4";

                        Intent serviceIntent = new Intent(payment, Result.class);
                        // Result receives type "4" under key "keyR" and the service name under
                        // "typeR".
                        serviceIntent.putExtra("keyR", type);
                        serviceIntent.putExtra("typeR", payment.ServiceName);
                        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        payment.startActivity(serviceIntent);
                    } else if (payment.printerType.equals("bluetooth")) {
                        // Nothing else happens on the Bluetooth path: no Result screen opens from
                        // here.
                        payment.printerManager.printReceipt();
                    }
                } else if (s.equals("Error")) {
                    String message = response.body().message;
                    // The constant is compared first, so a null message simply fails the test and
                    // reaches the toast branch.
                    if ("Invalied SecretKey ".equals(message)) {
                        //If the secret key is invalid, log out and open the login page
                        payment.sessionManager.logout();
                        Intent intent = new Intent(payment, Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        payment.startActivity(intent);
                    } else {
                        //If there are other messages sent from the API
                        Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                        payment.dialog.dialog.dismiss();
                    }
                }
            } else {
                payment.dialog.dialog.dismiss();
                Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            }
        } else {
            payment.dialog.dialog.dismiss();
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
