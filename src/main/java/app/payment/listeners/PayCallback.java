/*
 * Handles the reply to the payInvoice request that PaySubmitListener enqueues from the payment
 * activity. On "Success" it records the invoice id. For the "wireless" printer type it then prints
 * a receipt on the device printer and opens the Result screen; for "bluetooth" it hands printing
 * to the activity's printer service. A session-key error clears the session and opens Login. Any
 * other error reply or failed call re-enables the pay button and shows a toast. Every path first
 * dismisses the loading dialog created by PaySubmitListener.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.printer.device.DevicePrinter;

import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCallback implements Callback<PayBill> {

    public final BeinSportPay pay;

    public PayCallback(BeinSportPay pay) {
        this.pay = pay;
    }


    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The button is re-enabled before the toast so the user can retry whatever the failure
        // type.
        pay.payButton.setClickable(true);
        pay.loadingDialog.dialog.dismiss();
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
        pay.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().response;
            String msg = response.body().message;
            if (res.equals("Success")) {
                // selectedOption is reused here to hold the invoice id that the receipt prints
                // below.
                pay.selectedOption = response.body().invoiceId;
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Printer types are matched exactly; any value other than "wireless" or
                // "bluetooth" records the payment and shows the toast, but neither prints nor
                // leaves this screen.
                if (pay.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Only statuses 0, 1 and 2 have branches; any other value skips printing
                        // and goes straight on to the Result screen.
                        int status = printer.getStatus();
                        switch (status) {
                            case 0:
                                // status 0 shows the message and still prints the receipt
                                pay.loadingDialog.showError(pay);
                            case 1:
                                // Receipt order: the logo and a fixed heading come first. Labelled
                                // lines for the phone number, bill amount, total amount and, when
                                // present, the invoice id follow. After a separator come time,
                                // date and center name, then a closing block.
                                String date = pay.dateTimeHelper.getDate();
                                String time = pay.dateTimeHelper.getTime();
                                printer.printImage(R.drawable.logo_mobiwire, pay);
                                printer.printLine("\u0641\u0627\u062a\u0648\u0631\u0629 \u0628\u0646 \u0633\u0628\u0648\u0631\u062a", false);
                                printer.printText(" \u0627\u0644\u0631\u0642\u0645 : " + pay.phoneNumber, 1, true);
                                printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + pay.billAmountValue, 1, true);
                                printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + pay.totalAmountValue, 1, true);
                                // The comparison is with the literal text "null", so the invoice
                                // id line is left out when the server sent that text.
                                if (!pay.selectedOption.equals("null")) {
                                    printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + pay.selectedOption, 1, true);
                                }
                                printer.printText("-------------------------------", 1, true);
                                printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + pay.centerName, 1, true);
                                printer.printText("-------------------------------", 1, true);
                                printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                printer.printLine(pay.dateTimeHelper.formatLine(pay.receiptHelper.getNumber()), true);
                                printer.printLine(pay.dateTimeHelper.formatLine("www.billing-portal.example"), true);
                                // Three blank lines advance the paper past the last printed line.
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                break;
                            case 2:
                                pay.loadingDialog.showError(pay);
                                break;
                        }
                    } catch (Exception e) {
                        // Any printer exception, even one thrown part-way through the receipt,
                        // shows the error and still continues to Result, so a print problem does
                        // not hide a completed payment.
                        pay.loadingDialog.showError(pay);
                    }
                    Intent i = new Intent(pay, Result.class);
                    i.putExtra("keyR", pay.channelId);
                    // NEW_TASK with CLEAR_TASK empties the task, so Back from Result cannot return
                    // to this already paid bill.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(i);
                } else if (pay.printerType.equals("bluetooth")) {
                    // Unlike the wireless path, this branch does not start the Result screen
                    // itself.
                    pay.printerService.print();
                }
            } else if (res.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                pay.userInfo.clearSession();
                Intent i = new Intent(pay, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(i);
            } else {
                pay.payButton.setClickable(true);
                Toast.makeText(pay, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
