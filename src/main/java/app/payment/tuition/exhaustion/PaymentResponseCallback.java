/*
 * Handles the server reply to an exhaustion-absence payment by reading and updating the public
 * fields of an ExhaustionAbsencePayment screen. After dismissing the loading dialog and keeping
 * the pay button disabled, a "Success" reply records the invoice id as the operation number. It
 * then uses paymentRef to choose between printing a receipt on the built-in device printer and
 * opening Result in a fresh task, or handing printing to the screen's payment service. The exact
 * secret-key error clears the session and opens Login. Other replies and transport failures
 * re-enable the button and show a toast.
 */
package app.payment.tuition.exhaustion;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<PayBill> {

    public final ExhaustionAbsencePayment payment;

    public PaymentResponseCallback(ExhaustionAbsencePayment payment){
        this.payment = payment;
    }


    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // dialog is the LoadingDialog that PaymentSubmitClickListener creates just before it
        // enqueues this call.
        payment.dialog.dialog.dismiss();
        // The button stays disabled until the result is known; only the failure paths re-enable
        // it.
        payment.payButton.setClickable(false);
        if (response.isSuccessful() && response.body()!=null) {

            String response2 = response.body().response;
            String message = response.body().message;

            if (response2.equals("Success")) {

                // Stored before printing; the receipt prints it only when it is not the text
                // "null".
                payment.operationNumber = response.body().invoiceId;
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();

                // paymentRef picks the print path: "wireless" prints here and opens Result, and
                // "bluetooth" uses the payment service. Any other value opens nothing and leaves
                // the pay button disabled.
                if (payment.paymentRef.equals("wireless")) {

                    DevicePrinter printerManager = DevicePrinter.getInstance();
                    try {
                        // status 0 and 2 show the alert; status 0 and 1 go on printing
                        switch (printerManager.getStatus()) {
                            case 0:
                                payment.dialog.showError(payment);
                                // On status 0 the nopaper toast follows the alert, and printing
                                // then carries on into the next case.
                                Toast.makeText(payment, payment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                String date = payment.receiptUtils.getDate();
                                String time = payment.receiptUtils.getTime();
                                printerManager.printImage(R.drawable.logo_mobiwire, payment);
                                printerManager.printLine(payment.serviceName, false);
                                // An empty student name skips this line. isFormatted decides
                                // whether the name prints as it is or goes through formatText
                                // first, and printLine's flag is switched to match.
                                if (!payment.studentName.equals("")) {
                                    if (payment.receiptUtils.isFormatted(payment.studentName)) {
                                        printerManager.printLine(payment.studentName, false);
                                    } else {
                                        printerManager.printLine(payment.receiptUtils.formatText(payment.studentName), true);
                                    }
                                }
                                // After the name the receipt prints the id, amount, service cost
                                // and total, then the optional operation number, time, date,
                                // center name and the support footer.
                                printerManager.printText("\u0627\u0644\u0631\u0642\u0645 : " + payment.nationalId, 1, true);
                                printerManager.printText("\u0627\u0644\u0645\u0628\u0644\u063a : " + payment.amount, 1, true);
                                printerManager.printText("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + payment.serviceCost, 1,
                                        true);
                                printerManager.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                        + payment.totalAmount, 1, true);
                                if (!payment.operationNumber.equals("null")) {
                                    printerManager.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + payment.operationNumber, 1,
                                            true);
                                }
                                printerManager.printText("-------------------------------", 1, true);
                                printerManager.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                                printerManager.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                                printerManager.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + payment.centerName, 1, true);
                                printerManager.printText("-------------------------------", 1, true);
                                printerManager.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                                printerManager.printLine(payment.receiptUtils.formatText(payment.receiptHelper.getSupportNumber()), true);
                                printerManager.printLine(payment.receiptUtils.formatText("www.paymentco.example"), true);
                                printerManager.printText("", 1, true);
                                printerManager.printText("", 1, true);
                                printerManager.printText("", 1, true);
                                break;
                            case 2:
                                payment.dialog.showError(payment);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        // A printer exception shows the alert, and execution still continues to
                        // Result below.
                        payment.dialog.showError(payment);
                    }
                    // Reached after every printer outcome, so the wireless path always ends on
                    // Result; CLEAR_TASK with NEW_TASK leaves Result alone in a new task.
                    Intent intent = new Intent(payment, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    payment.startActivity(intent);

                } else if (payment.paymentRef.equals("bluetooth")) {

                    // No activity is started here; what follows the print depends on the payment
                    // service.
                    payment.paymentService.print();

                }

            } else if (response2.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The session is cleared before Login replaces the whole task, and the pay button
                // is left disabled because this screen is finished.
                payment.session.clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(intent);

            } else {

                Toast.makeText(payment, message, Toast.LENGTH_SHORT).show();
                // Calling dismiss again repeats what happened above; the button is re-enabled so
                // the user can retry.
                payment.dialog.dialog.dismiss();
                payment.payButton.setClickable(true);
            }

        }else{

            // A non-2xx status or an empty body lands here: the dialog is dismissed again and the
            // button freed so the user can pay again.
            payment.dialog.dialog.dismiss();
            payment.payButton.setClickable(true);
            Toast.makeText(payment, payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        payment.dialog.dialog.dismiss();
        // Re-enabled before the toast is chosen; timeouts, ServerError failures and all other
        // throwables each get their own string.
        payment.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(payment,payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(payment,payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(payment,payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
