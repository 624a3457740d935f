/*
 * Handles the payment response started by PayConfirmClickListener. On success it stores the
 * invoice id as the operation number. Then, by center code, it either prints a receipt on the
 * built-in device printer and opens the result screen, or hands printing to the Bluetooth printer
 * service. An invalid secret key clears the session and goes to login, and other errors re-enable
 * the pay button. A failed call dismisses the dialog, re-enables the button and picks a message by
 * error type.
 */
package app.payment.businessmen.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResponseCallback implements Callback<PayBill> {

    private final BusinessMenPay pay;

    public PayResponseCallback(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable error) {
        pay.paymentRequest.dialog.dismiss();
        pay.payButton.setClickable(true);
        if (error instanceof SocketTimeoutException)
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        else if (error instanceof ServerError)
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        else
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The dialog is dismissed before any branching; only the failure paths re-enable the button.
        pay.paymentRequest.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String responseValue = response.body().response;
            String message = response.body().message;

            if (responseValue.equals("Success")) { // success
                // Stored on the pay screen; the receipt below reads it back and leaves out its
                // line when it holds the text "null".
                pay.operationNumber = response.body().invoiceId;

                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();

                // Center codes other than wireless and bluetooth print nothing and leave the
                // screen as it is after the toast.
                if (pay.centerCode.equals("wireless")) {

                    DevicePrinter printer = DevicePrinter.getInstance();

                    // Any exception from the status check or from printing lands in the catch,
                    // which shows the error and still lets the flow continue to the result screen.
                    try {

                        // status 2 is a printer fault, 0 warns about paper but still prints,
                        // any status other than 0, 1 or 2 skips printing
                        switch (printer.getStatus()) {
                            case 2:
                                pay.paymentRequest.showError(pay);
                                break;
                            case 0:
                                Toast.makeText(pay, pay.getResources()
                                        .getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                // Date and time come from the pay screen's formatter and are
                                // printed near the end of the receipt.
                                String date = pay.formatter.getDate();
                                String time = pay.formatter.getTime();

                                printer.printLogo(R.drawable.logo_mobiwire, pay);
                                printer.printLine(pay.serviceName, false);

                                // An empty client name prints no line. Otherwise, text the
                                // formatter reports as printable goes out as is, and anything else
                                // is encoded and printed with the flag set to true.
                                if (!pay.clientName.equals("")) {
                                    if (pay.formatter.isPrintable(pay.clientName))
                                        printer.printLine(pay.clientName, false);
                                    else
                                        printer.printLine(pay.formatter.encode(pay.clientName), true);
                                }

                                // Each bill detail prints twice: first its name as a line, encoded
                                // when not printable, then a text line of name, colon and value. A
                                // null list skips this block.
                                if (pay.billDetailList != null)
                                    for (int i = 0; i < pay.billDetailList.size(); i++) {
                                        String title = pay.billDetailList.get(i).name;
                                        if (pay.formatter.isPrintable(title))
                                            printer.printLine(title, false);
                                        else
                                            printer.printLine(pay.formatter.encode(title), true);
                                        printer.printText(title + " : " +
                                                pay.billDetailList.get(i).value, 1, true);
                                    }


                                // The fixed fields follow: client code, charge value and total
                                // cost, each as a labelled text line.
                                printer.printText(" كود العميل : " + pay.clientCode, 1, true);
                                printer.printText(" قيمة الفاتورة : " + pay.chargeValue, 1, true);
                                printer.printText(" اجمالي التكلفة : " + pay.totalCost, 1, true);

                                if (!pay.operationNumber.equals("null"))
                                    printer.printText(" رقم العملية : " + pay.operationNumber, 1, true);
                                // Separator lines frame the time, date and center name block.
                                printer.printText("-------------------------------", 1, true);
                                printer.printText("الوقت : " + time, 1, true);
                                printer.printText("التاريخ : " + date, 1, true);
                                printer.printText("اسم المركز : " + pay.centerName, 1, true);
                                printer.printText("-------------------------------", 1, true);

                                // The footer text and the website are always encoded before
                                // printing.
                                printer.printLine("خدمة العملاء", false);
                                printer.printLine(pay.formatter.encode(pay.footerProvider.getFooter()), true);
                                printer.printLine(pay.formatter.encode("www.paymentsite.example"), true);
                                // Three empty text lines end the receipt with blank space below
                                // the last line.
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                printer.printText("", 1, true);
                                break;
                        }
                    } catch (Exception e) {
                        pay.paymentRequest.showError(pay);
                    }

                    // This is reached after a print, a printer fault or a caught exception alike.
                    // So a paid transaction on this path always moves on to the result screen and
                    // clears the back stack.
                    Intent resultIntent = new Intent(pay, Result.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(resultIntent);
                } else if (pay.centerCode.equals("bluetooth"))
                    pay.printerService.print();

            } else if (responseValue.equals("Error") && "Invalied SecretKey ".equals(message)) { // session expired
                // Clears the stored session before login; the clear-task and new-task flags keep
                // the pay screen from staying underneath.
                pay.sessionHelper.clear();
                Intent logoutIntent = new Intent(pay, Login.class);
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(logoutIntent);
            } else {
                // The server refused the payment, so the button is enabled again for another
                // attempt after the message toast.
                pay.payButton.setClickable(true);
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
        }
    }
}
