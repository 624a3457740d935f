/*
 * Retrofit callback for the bill payment sent by PaySubmitClickListener. It updates the
 * GeneralFacilitiesPay activity it holds. Every outcome dismisses the loading dialog stored in
 * pay.dialog. On "Success" it saves the invoice id and branches on printerType. "wireless" prints
 * a receipt on DevicePrinter and then opens Result; "bluetooth" hands off to
 * printerHelper.startPrint. An "Error" with the exact secret-key message clears the session and
 * opens Login. Other results re-enable the pay button and show a toast.
 */
package app.payment.facilities;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PayBill> {
    public final GeneralFacilitiesPay pay;

    public PayResponseCallback(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        this.pay.dialog.dialog.dismiss();
        // The submit listener disabled the pay button, so each failure must make it clickable
        // again.
        this.pay.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this.pay, this.pay.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(this.pay, this.pay.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.pay, this.pay.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        this.pay.dialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_msg = response.body().response;
            String msg = response.body().message;
            // The paid toast is shown before any printing, so it appears even if printing later
            // fails.
            if (response_msg.equals("Success")) {
                Toast.makeText(this.pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The invoice id is stored before printing because the receipt reads
                // operationNumber.
                this.pay.operationNumber = response.body().invoiceId;
                // A printerType other than "wireless" or "bluetooth" does nothing after the toast:
                // no print and no navigation.
                if (this.pay.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        int status = printer.getStatus();
                        // statuses 0 and 2 show the printer message; only 0 and 1 go on to print
                        if (status == 0 || status == 2) {
                            this.pay.dialog.showPrinterMessage(this.pay);
                        }
                        // Status 0 shows the message and prints, status 1 prints silently, status
                        // 2 shows the message only, and any other status does neither.
                        if (status == 0 || status == 1) {
                            String date = this.pay.dateTimeHelper.getDate();
                            String time = this.pay.dateTimeHelper.getTime();
                            String billsName = this.pay.billsName;
                            // The receipt prints in fixed order: logo, service name, number,
                            // amount, total, optional operation number, separator, time, date,
                            // center name, separator, then the support block.
                            printer.printImage(R.drawable.logo_mobiwire, this.pay);
                            printer.printTitle(billsName, false);
                            printer.printLine("\u0627\u0644\u0631\u0642\u0645  : " + this.pay.number);
                            printer.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + this.pay.amount,
                                    1, true);
                            printer.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + this.pay.total, 1, true);
                            // The operation number line is skipped when the stored value is the
                            // text "null".
                            if (!this.pay.operationNumber.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + this.pay.operationNumber, 1,
                                        true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + this.pay.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            // The support phone from drawHelper is passed through formatForPrint
                            // before being printed as a title.
                            printer.printTitle(this.pay.dateTimeHelper.formatForPrint(this.pay.drawHelper.getSupportPhone()), true);
                            printer.printTitle(this.pay.dateTimeHelper.formatForPrint("www.billing-service.example"), true);
                            // Three empty text lines end the receipt after the support block.
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from the printer calls shows the printer message instead,
                        // and execution still continues to the Result screen.
                        this.pay.dialog.showPrinterMessage(this.pay);
                    }
                    // Result opens after every wireless attempt, whatever the status or exceptions
                    // were.
                    Intent i = new Intent(this.pay, Result.class);
                    i.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.pay.startActivity(i);
                } else if (this.pay.printerType.equals("bluetooth")) {
                    // The bluetooth path starts printing but does not navigate here; the button
                    // also stays disabled.
                    this.pay.printerHelper.startPrint();
                }
            } else if (response_msg.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                this.pay.userSession.clearSession();
                Intent i = new Intent(this.pay, Login.class);
                i.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.pay.startActivity(i);
            } else {
                // Other results re-enable the pay button and show the server's message field.
                this.pay.payButton.setClickable(true);
                Toast.makeText(this.pay, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            this.pay.payButton.setClickable(true);
            Toast.makeText(this.pay, this.pay.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
