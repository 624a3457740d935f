/*
 * Handles the server reply to a machine charge payment. A failed call or a rejected reply closes
 * the loading dialog, cancels the cost dialog and re-enables the action button with a message. A
 * "Success" reply keeps the invoice id in pendingMessage. It then either prints a receipt on the
 * built-in printer and opens Result, or starts the Bluetooth connection, depending on printerType.
 * A specific secret-key error clears the session and sends the user to Login.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineChargePaymentCallback implements Callback<PayBill> {
    public final MachineCharge charge;

    public MachineChargePaymentCallback(MachineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        charge.dialogHelper.dialog.dismiss();
        charge.actionButton.setClickable(true);
        // Cancelling the cost dialog also fires the dismiss listener set in
        // MachineChargeResponseCallback, which re-enables the inquiry button, so both buttons
        // become usable again.
        charge.dialog.cancel();
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(charge, charge.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loading dialog is closed before any branch runs, the Login redirect included.
        charge.dialogHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String resultResponse = response.body().response;
            String resultMessage = response.body().message;
            if (resultResponse.equals("Success")) {
                Toast.makeText(charge, R.string.paiddone, Toast.LENGTH_LONG).show();

                // pendingMessage holds the invoice id. The text "null" is treated as no id, and
                // that receipt line is skipped.
                charge.pendingMessage = response.body().invoiceId;
                // The receipt path depends on printerType being
                // "wireless" or "bluetooth".
                if (charge.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 0 and status 1 print. Status 0 and status 2 also show the error,
                        // and status 2 does not print. Any other status, for example 3, does
                        // neither and goes straight to Result. Any exception shows the error and
                        // stops printing.
                        int status = printer.getStatus();
                        // Status 0 reports a printer problem but still prints, status 2 only reports it
                        if (status == 0) {
                            charge.printStateHelper.showPrinterError(charge);
                        }
                        if (status == 0 || status == 1) {
                            String date = charge.timeFormatter.getDate();
                            String time = charge.timeFormatter.getTime();
                            // The receipt heading comes from the screen's machineTitle field
                            // rather than from a fixed string.
                            String title = charge.machineTitle;
                            printer.printImage(R.drawable.logo_mobiwire, charge);
                            printer.printTitle(title, false);
                            printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0645\u0627\u0643\u064a\u0646\u0629 : " + charge.machineNumber, 1,
                                    true);
                            printer.printText(" \u0627\u0644\u0645\u0628\u0644\u063a : " + charge.amountValue, 1, true);
                            if (!charge.pendingMessage.equals("null")) {
                                printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + charge.pendingMessage, 1,
                                        true);
                            }
                            printer.printText("-------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + charge.centerName, 1, true);
                            printer.printText("-------------------------------", 1, true);
                            printer.printTitle("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printTitle(charge.timeFormatter.format(charge.printerHelper.getSupportNumber()), true);
                            printer.printTitle(charge.timeFormatter.format("www.company.example"), true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                            printer.printText("", 1, true);
                        } else if (status == 2) {
                            charge.printStateHelper.showPrinterError(charge);
                        }
                    } catch (Exception e) {
                        charge.printStateHelper.showPrinterError(charge);
                    }
                    // Result opens even when printing failed or was skipped. Unlike the bill flow,
                    // no extras are set, and the flags clear the back stack.
                    Intent intent = new Intent(charge, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    charge.startActivity(intent);


                } else if (charge.printerType.equals("bluetooth")) {
                    // The bluetooth path only starts the connection here and does not open Result.
                    charge.serviceConnector.connect();

                }
            } else if (resultResponse.equals("Error") && "Invalied SecretKey ".equals(resultMessage)) {
                // The error message must match exactly, trailing space included. Any other error
                // falls to the next branch.
                charge.sessionInfo.clear();

                Intent intent = new Intent(charge, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                charge.startActivity(intent);
            } else {

                // Any other server result shows the server's message and lets the user retry.
                charge.actionButton.setClickable(true);
                charge.dialog.cancel();
                Toast.makeText(charge, resultMessage, Toast.LENGTH_SHORT).show();
            }

        } else {

            // An HTTP error or a missing body gives one generic retry message.
            charge.actionButton.setClickable(true);
            charge.dialog.cancel();
            Toast.makeText(charge, charge.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
