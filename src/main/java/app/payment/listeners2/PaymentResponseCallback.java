/*
 * Handles the server reply to a bill-payment request from the payment activity, reading and
 * writing that activity's public fields. Every outcome first dismisses the loading dialog;
 * failures and rejected replies re-enable the pay button and show a toast so the user can retry. A
 * "Success" reply stores card and invoice details, then either prints a receipt on the built-in
 * printer and opens the result screen, or hands printing to the activity's printer service when
 * the printer type is "bluetooth". A secret-key error clears the session and sends the user to
 * login.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class PaymentResponseCallback implements Callback<PayBill> {
    public final PaymentOnlinePayment payment;

    public PaymentResponseCallback(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Dismissing the dialog and re-enabling the button before the toast lets the user press
        // pay again after any transport failure.
        payment.loadingDialog.dialog.dismiss();
        payment.payButton.setClickable(true);
        // Timeouts get the "not connected" message and ServerError failures get err_try. Anything else
        // falls back to try_again.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError)
            Toast.makeText(payment, payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(payment, payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payment.loadingDialog.dialog.dismiss();
        // Only a successful HTTP status with a parsed body is inspected; any other reply goes to
        // the final else branch, which re-enables the button and asks for a retry.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                // For these three ids the pay type is always kept in voucherCode, but the card
                // fields are filled only when it is "Direct".
                if (payment.serviceId.equals("366") || payment.serviceId.equals("367") || payment.serviceId.equals("365")) {
                    payment.voucherCode = response.body().payType;
                    if (payment.voucherCode.equals("Direct")) {
                        payment.cardNumber = response.body().chargeCode;
                        payment.serialNumber = response.body().cardSerial;
                        payment.isCard = true;
                    }
                }
                // Id "491" and the seven ids in the next check always take the card number and
                // serial, with no pay-type test.
                if (payment.serviceId.equals("491")) {
                    payment.cardNumber = response.body().chargeCode;
                    payment.serialNumber = response.body().cardSerial;
                    payment.isCard = true;
                }
                if (payment.serviceId.equals("250") || payment.serviceId.equals("251") || payment.serviceId.equals("252") || payment.serviceId.equals("257")
                        || payment.serviceId.equals("253") || payment.serviceId.equals("255") || payment.serviceId.equals("256")) {
                    payment.cardNumber = response.body().chargeCode;
                    payment.serialNumber = response.body().cardSerial;
                    payment.isCard = true;
                }
                // The invoice id is stored for every service; the receipt later leaves it off when
                // it holds the text "null".
                payment.operationNumber = response.body().invoiceId;
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only "wireless" prints here and then opens the result screen; "bluetooth"
                // delegates to printReceipt, and any other printer type starts nothing further.
                if (payment.printerType.equals("wireless")) {
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 0 warns and still prints, 1 prints, 2 shows the error dialog, and
                        // any other value does nothing; for example status 0 shows the paper toast
                        // and then the full receipt.
                        switch (printer.checkStatus()) {
                            case 0:
                                Toast.makeText(payment, payment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                                // falls through: the receipt is still printed after the warning
                            case 1:
                                String date = payment.dateFormatter.getDate();
                                String time = payment.dateFormatter.getTime();
                                printer.printImage(R.drawable.logo_mobiwire, payment);
                                printer.printLine(payment.serviceName, false);
                                // Names already detected as right-to-left print unchanged with the
                                // flag false; others go through formatRtl first and print with the
                                // flag true.
                                if (payment.dateFormatter.isRtl(payment.customerName))
                                    printer.printLine(payment.customerName, false);
                                else
                                    printer.printLine(payment.dateFormatter.formatRtl(payment.customerName), true);
                                // The card number and serial lines appear only when isCard is
                                // true.
                                if (payment.isCard) {
                                    printer.printText("رقم الكارت", 1, true);
                                    printer.printText(payment.cardNumber, 2, false);
                                    printer.printText("رقم المسلسل : " + payment.serialNumber, 1, true);
                                }
                                printer.printText(" رقم التليفون : " + payment.number, 1, true);
                                printer.printText(" قيمة الفاتورة : " + payment.amount, 1, true);
                                printer.printText(" اجمالي التكلفة : " + payment.total, 1, true);
                                // The test is against the four-letter text "null", so an invoice
                                // id returned as that string is left off the receipt.
                                if (!payment.operationNumber.equals("null"))
                                    printer.printText(" رقم العملية : " + payment.operationNumber, 1, true);
                                printer.printText("-------------------------------", 1, true);
                                printer.printText("الوقت : " + time, 1, true);
                                printer.printText("التاريخ : " + date, 1, true);
                                printer.printText("اسم المركز : " + payment.serviceInfoName, 1, true);
                                printer.printText("-------------------------------", 1, true);
                                printer.printLine("خدمة العملاء", false);
                                printer.printLine(payment.dateFormatter.formatRtl(payment.footerProvider.getFooter()), true);
                                printer.printLine(payment.dateFormatter.formatRtl("www.billcenter.example"), true);
                                // Three empty text lines leave blank space under the footer.
                                printer.printText("",1,true);
                                printer.printText("",1,true);
                                printer.printText("",1,true);
                                break;
                            case 2:
                                payment.loadingDialog.showError(payment);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception from the status check or the printing shows the error
                        // dialog, and the result screen below still opens.
                        payment.loadingDialog.showError(payment);
                    }

                    // The result screen opens whatever the printer status was, including status 2
                    // or an exception.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    payment.startActivity(intent);
                } else if (payment.printerType.equals("bluetooth")) {
                    // Bluetooth printing is left to the activity's printer service; this callback
                    // starts no screen itself in that case.
                    payment.printerService.printReceipt();
                }
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The message must equal "Invalied SecretKey " exactly, trailing space included,
                // or the reply falls to the toast branch; the session is cleared before the login
                // screen opens.
                payment.serviceHelper.clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(intent);
            } else {
                // Other non-success replies show the server's own message and let the user retry.
                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                payment.payButton.setClickable(true);
            }
        } else {
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
