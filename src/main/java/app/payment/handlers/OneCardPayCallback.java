/*
 * Receives the answer to the One Card payment that OneCardPayListener sends, first closing the
 * LoadingDialog that listener stored in loader. On success the invoice id goes into pendingMessage
 * so the receipt can print it. A secret-key error logs the user out. Every other failure unlocks
 * the pay button and shows a message, with network errors sorted by exception type.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill payment result. On "Success" it prints on the built-in printer or hands off to
 * the Bluetooth service, depending on printerType.
 */
public class OneCardPayCallback implements Callback<PayBill> {
    public final OneCardPay payActivity;

    public OneCardPayCallback(OneCardPay payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Network failures close the loader and unlock pay, and timeouts, ServerError instances
        // and other errors each get their own text.
        payActivity.loader.dialog.dismiss();
        payActivity.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payActivity, payActivity.getResources()
                    .getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payActivity,payActivity.getResources()
                    .getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(payActivity,payActivity.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        payActivity.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            // The success text here is "Success", unlike the "Done" used by the financial
            // transaction payment.
            if (status.equals("Success")) {
                Toast.makeText(payActivity, R.string.paiddone, Toast.LENGTH_LONG).show();
                payActivity.pendingMessage = response.body().invoiceId;
                // A printerType matching neither string shows the toast but prints nothing and
                // stays on this screen.
                if (payActivity.printerType.equals("wireless")) {
                    DevicePrinter printerManager = DevicePrinter.getInstance();
                    try {
                        // After the switch the Result screen opens whatever status came back, and
                        // statuses other than 0, 1 and 2 print nothing and raise no error.
                        switch (printerManager.getStatus()) {
                            case 0:
                                payActivity.loader.showPrinterError(payActivity);
                                // status 0 shows the error and still goes on to print
                            case 1: {
                                String writeDate = payActivity.timeFormatter.getDate();
                                String writeTime = payActivity.timeFormatter.getTime();
                                printerManager.printImage(R.drawable.logo_mobiwire,payActivity);
                                // The receipt title is fixed text, followed by the number via
                                // printText and the bill value and total via printLine.
                                printerManager.printHeader("شحن وان كارد",false);
                                printerManager.printText("الرقم  : " + payActivity.phoneNumber);
                                printerManager.printLine(" قيمة الفاتورة : " + payActivity.billValue, 1, true);
                                printerManager.printLine(" اجمالي التكلفة : " + payActivity.totalAmount, 1, true);
                                // An invoice id equal to the text "null" drops the
                                // operation-number line.
                                if (!payActivity.pendingMessage.equals("null")) {
                                    printerManager.printLine(" رقم العملية : " + payActivity.pendingMessage, 1, true);
                                }
                                printerManager.printLine("-------------------------------", 1, true);
                                printerManager.printLine("الوقت : " + writeTime, 1, true);
                                printerManager.printLine("التاريخ : " + writeDate, 1, true);
                                // Unlike the financial transaction receipt, this one also prints
                                // the center name.
                                printerManager.printLine("اسم المركز : " + payActivity.centerName, 1, true);
                                printerManager.printLine("-------------------------------", 1, true);
                                printerManager.printHeader("خدمة العملاء",false);
                                // Both footer headers are formatted through
                                // timeFormatter.formatForPrint first.
                                String serialNumberText = payActivity.timeFormatter.formatForPrint(payActivity.printerHelper.getSupportNumber());
                                printerManager.printHeader(serialNumberText,true);
                                String website = payActivity.timeFormatter.formatForPrint("www.payportal.example");
                                printerManager.printHeader(website,true);
                                printerManager.printLine("", 1, true);
                                printerManager.printLine("", 1, true);
                                printerManager.printLine("", 1, true);
                                break;
                            }
                            case 2: {
                                payActivity.loader.showPrinterError(payActivity);
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        // Any print exception shows the printer error, then control still reaches
                        // the Result screen below.
                        payActivity.loader.showPrinterError(payActivity);
                    }
                    Intent inte = new Intent(payActivity, Result.class);
                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    payActivity.startActivity(inte);

                } else if (payActivity.printerType.equals("bluetooth")) {
                    // The Bluetooth branch starts no Result screen here and leaves this screen
                    // open.
                    payActivity.serviceConnector.printReceipt();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                payActivity.sessionInfo.logout();
                Intent intent = new Intent(payActivity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                payActivity.startActivity(intent);
            } else {
                // Other statuses re-enable pay and show the server message briefly.
                payActivity.payButton.setClickable(true);
                Toast.makeText(payActivity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Unsuccessful HTTP replies and empty bodies use the generic retry text.
            payActivity.payButton.setClickable(true);
            Toast.makeText(payActivity, payActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
