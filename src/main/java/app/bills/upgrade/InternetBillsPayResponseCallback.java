/*
 * Handles the Retrofit reply to the InternetBills payment request, updating the pay screen's
 * public fields directly. A success reply stores the invoice id. It then either prints a receipt
 * line by line on the built-in wireless printer and opens Result, or hands printing to the
 * Bluetooth printer manager. A secret-key error logs out to Login, and every other outcome
 * re-enables the pay button and shows a toast. The loading dialog is dismissed first on every
 * path, so it must have been created before the request was enqueued.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Callback for Internet bills payment
public class InternetBillsPayResponseCallback implements Callback<PayBill> {
    /**
     * Pay screen that owns the dialog, button, printer helpers and bill values used below.
     */
    private final InternetBillsPay pay;

    public InternetBillsPayResponseCallback(InternetBillsPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Unlocking the button first lets the user retry, whichever message follows.
        pay.paybill.setClickable(true);
        pay.dialog.dialog.dismiss();
        // Timeouts get their own message, then ServerError, and anything else falls to the generic
        // text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        pay.dialog.dialog.dismiss();
        // A null body with a 2xx status takes the same retry path as an HTTP error.
        if (response.isSuccessful() && response.body() != null) {
            String responseCode = response.body().response;
            String message = response.body().message;

            //Check response
            if (responseCode.equals("Success")) {
                // Stored on the screen before printing because the receipt reads it from there;
                // the literal string "null" is treated as no operation number.
                pay.operationNumber = response.body().invoiceId;

                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                /*If the agent uses the wireless printer, print the receipt
                If bluetooth, use the bluetooth printer*/
                if (pay.printerType.equals("wireless")) {
                    // The shared printer's status picks the branch. 1 prints. 0 shows the error
                    // and then also prints by falling through. 2 only shows the error. Any other
                    // value prints nothing.
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        switch (printer.getStatus()) {
                            case 0:
                                pay.dialog.showError(pay);
                                //Status 0 still goes on to print
                            case 1:
                                String date = pay.printHelper.getDate();
                                String time = pay.printHelper.getTime();
                                String title = pay.ServiceName;
                                // Print order is the receipt layout: logo, service title, optional
                                // customer name, lines labeled with the phone, the provider
                                // amount, the end-user amount and the operation number when
                                // present, a rule, time, date, center name, another rule, then the
                                // footer.
                                printer.printImage(R.drawable.logo_mobiwire, pay);
                                printer.printText(title, false);
                                if (pay.Customer_Name != null) {
                                    // A null name prints nothing; names isArabic accepts are
                                    // printed as given, others go through toPrintable with the
                                    // second argument set to true.
                                    if (pay.printHelper.isArabic(pay.Customer_Name)) {
                                        printer.printText(pay.Customer_Name, false);
                                    } else {
                                        printer.printText(pay.printHelper.toPrintable(pay.Customer_Name), true);
                                    }
                                }
                                printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + pay.phone, 1,
                                        true);
                                printer.printLine(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.amountInServiceProvider,
                                        1, true);
                                printer.printLine(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                        + pay.endUserPay, 1, true);
                                if (!pay.operationNumber.equals("null")) {
                                    printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.operationNumber, 1,
                                            true);
                                }
                                printer.printLine("-------------------------------", 1, true);
                                printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.businessUnitName, 1, true);
                                printer.printLine("-------------------------------", 1, true);
                                printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                // Footer: a support label, the number from receiptHelper, the site
                                // address, then three blank lines end the receipt.
                                printer.printText(pay.printHelper.toPrintable(pay.receiptHelper.getNumber()), true);
                                printer.printText(pay.printHelper.toPrintable("www.billing-portal.example"), true);
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                break;
                            case 2:
                                pay.dialog.showError(pay);
                                break;
                        }
                    } catch (Exception e) {
                        // A printer exception shows the error dialog but does not stop the flow:
                        // Result still opens below.
                        pay.dialog.showError(pay);
                    }

                    // Reached for every printer status, so the wireless branch always ends on
                    // Result, even when nothing printed.
                    Intent intent = new Intent(pay, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(intent);
                } else if (pay.printerType.equals("bluetooth")) {
                    // On the Bluetooth path nothing else runs here: no Result screen opens and the
                    // pay button stays disabled. Any other printer type does nothing after the
                    // toast.
                    pay.printerManager.printReceipt();
                }
            } else if (responseCode.equals("Error") && "Invalied SecretKey ".equals(message)) {
                //If the secret key is invalid, log out and open the login page
                pay.sessionManager.logout();
                // This branch needs both the "Error" code and the exact message text, trailing
                // space included; any other error goes to the toast branch.
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(intent);
            } else {
                //Show the message sent from the API
                pay.paybill.setClickable(true);
                // The server's own message is shown as is, after the button was unlocked so the
                // user can try again.
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            pay.paybill.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
