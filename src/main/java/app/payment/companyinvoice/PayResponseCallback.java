/*
 * Handles the reply to a company invoice payment request, acting on the CompanyInvoicesPay
 * activity it holds, and both callbacks dismiss the payment dialog first. On "Success" it records
 * the returned invoice id as the operation number, then prints according to the activity's printer
 * type: the device printer prints inline and then opens Result, while a Bluetooth printer is only
 * connected here. A rejected secret key clears the session and returns to Login; other outcomes
 * re-enable the pay button and show a toast.
 */
package app.payment.companyinvoice;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PayBill>{


    public final CompanyInvoicesPay pay;

    public PayResponseCallback(CompanyInvoicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        pay.paymentDialog.dialog.dismiss();
        pay.payButton.setClickable(true);
        // Same failure mapping as the enquiry callback: timeout, ServerError and other errors each
        // pick a different string resource.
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
        pay.paymentDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                pay.paymentDialog.dialog.dismiss();
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Stored before printing because the receipt reads operationNumber from the
                // activity.
                pay.operationNumber = response.body().invoiceId;
                //print receipt
                if (pay.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // A status other than 0, 1 or 2 matches no case, so nothing is printed and
                        // no error is shown, but the Result screen still opens.
                        switch (printer.getStatus()) {
                            case 0:
                                // status 0 shows the error and still goes on to print
                                pay.paymentDialog.showError(pay);
                            // The receipt is built top to bottom: logo, a title line, the phone,
                            // bill amount and total cost, the operation number when present, then
                            // time, date and center name between separator lines, further title
                            // lines, and three blank lines at the end.
                            case 1: {
                                String date = pay.dateTimeHelper.getDate();
                                String time = pay.dateTimeHelper.getTime();
                                printer.printImage(R.drawable.logo_mobiwire, pay);
                                printer.printTitle("\u0641\u0648\u0627\u062a\u064a\u0631 \u0627\u0644\u0634\u0631\u0643\u0627\u062a",
                                        false);
                                printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + pay.phone);
                                printer.printLine(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.amountInServiceProvider,
                                        1, true);
                                printer.printLine(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                        + pay.totalCost, 1, true);
                                // The operation number line is skipped when invoiceId arrived as
                                // the literal text "null".
                                if (!pay.operationNumber.equals("null")) {
                                    printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.operationNumber, 1,
                                            true);
                                }
                                printer.printLine("-------------------------------", 1, true);
                                printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.centerName, 1, true);
                                printer.printLine("-------------------------------", 1, true);
                                printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                printer.printTitle(pay.dateTimeHelper.formatForPrint(pay.receiptHelper.getPhoneNumber()), true);
                                printer.printTitle(pay.dateTimeHelper.formatForPrint("www.merchant-portal.example"), true);
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                printer.printLine("", 1, true);
                                break;
                            }
                            case 2:
                                pay.paymentDialog.showError(pay);
                                break;
                        }
                    } catch (Exception e) {
                        pay.paymentDialog.showError(pay);
                    }
                    // Result gets a fixed key and a service label as extras and is opened after
                    // the print attempt whatever its outcome.
                    Intent resultIntent = new Intent(pay, Result.class);
                    resultIntent.putExtra("keyR", "76");
                    resultIntent.putExtra("typeR",
                            "\u0641\u0648\u0627\u062a\u064a\u0631 \u0627\u0644\u0634\u0631\u0643\u0647");
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(resultIntent);
                }else if (pay.printerType.equals("bluetooth")){
                    // This route only starts connecting the printer; this callback opens no Result
                    // screen for it.
                    pay.printerManager.connect();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Same exact-text session check as the enquiry callback; the session is cleared
                // before Login is opened as a new task.
                pay.sessionManager.clearSession();
                Intent LoginIntent = new Intent(pay, Login.class);
                LoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(LoginIntent);
            } else {
                pay.payButton.setClickable(true);
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body re-enables the pay button so the user can retry.
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
