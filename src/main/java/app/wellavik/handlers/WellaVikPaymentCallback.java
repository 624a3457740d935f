/*
 * Retrofit callback for the payInvoice request. On Success it stores the invoice id and prints a
 * receipt. A wireless center prints line by line through DevicePrinter and then opens Result in a
 * new task; a bluetooth center prints through the activity's printer. An Error with the secret-key
 * message clears the session and goes to Login. Any other reply, or a failure, re-enables the pay
 * button so the user can retry.
 */
package app.wellavik.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class WellaVikPaymentCallback implements Callback<PayBill> {

    public final WellaVik wellaVik;

    public WellaVikPaymentCallback(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable throwable) {
        wellaVik.errorDialogHelper.dialog.dismiss();
        // Re-enabling the pay button is what allows a retry, since WellaVikPayNowClickListener
        // disabled it before sending.
        wellaVik.extraButton1.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        wellaVik.errorDialogHelper.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String res = response.body().response;
            String message = response.body().message;

            if (res.equals("Success")) {
                wellaVik.operationNumber = response.body().invoiceId;
                Toast.makeText(wellaVik, R.string.paiddone, Toast.LENGTH_LONG).show();

                // A centerCode other than wireless or bluetooth shows the paid toast but neither
                // prints nor navigates.
                if (wellaVik.centerCode.equals("wireless")) {
                    DevicePrinter printerManager = DevicePrinter.getInstance();
                    try {
                        // Status 0 warns about paper and still prints, 1 prints, 2 reports a printer error
                        int status = printerManager.getStatus();
                        if (status == 0 || status == 1) {
                            if (status == 0) {
                                Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }
                            // Date and time are read at print time from dateTimeHelper, not taken
                            // from the server reply.
                            String date = wellaVik.dateTimeHelper.getDate();
                            String time = wellaVik.dateTimeHelper.getTime();
                            String title = wellaVik.serviceName;
                            // The receipt layout is fixed: logo, a service name header, and phone,
                            // recharge value and total lines. These are followed by an optional
                            // operation number, a rule, time, date and center name, another rule,
                            // then the customer-service header and contact headers.
                            printerManager.printLogo(R.drawable.logo_mobiwire, wellaVik);
                            printerManager.printHeader(title, false);
                            printerManager.printLine("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + wellaVik.phoneNumber, 1,
                                    true);
                            printerManager.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + wellaVik.rechargeValue, 1, true);
                            printerManager.printLine("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + wellaVik.totalCost, 1, true);
                            // The operation number line is printed unless the id is the string
                            // "null"; an actual null here throws and is caught below as a printer
                            // error.
                            if (!wellaVik.operationNumber.equals("null")) {
                                printerManager.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + wellaVik.operationNumber, 1,
                                        true);
                            }
                            printerManager.printLine("-------------------------------", 1, true);
                            printerManager.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printerManager.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printerManager.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + wellaVik.centerName, 1, true);
                            printerManager.printLine("-------------------------------", 1, true);
                            printerManager.printHeader("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printerManager.printHeader(wellaVik.dateTimeHelper.format(wellaVik.printHelper.getServicePhone()), true);
                            printerManager.printHeader(wellaVik.dateTimeHelper.format("www.payments.example"), true);
                            printerManager.printLine("", 1, true);
                            printerManager.printLine("", 1, true);
                            printerManager.printLine("", 1, true);
                        } else if (status == 2) {
                            wellaVik.errorDialogHelper.showPrinterError(wellaVik);
                        }
                    } catch (Exception e) {
                        // Any exception while printing, including a failure to read the status,
                        // shows the printer error and still falls through to Result, because the
                        // payment has already succeeded.
                        wellaVik.errorDialogHelper.showPrinterError(wellaVik);
                    }
                    // For the wireless path, Result opens whatever the print outcome, as a new
                    // task that clears the back stack.
                    Intent done = new Intent(wellaVik, Result.class);
                    done.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    wellaVik.startActivity(done);
                } else if (wellaVik.centerCode.equals("bluetooth")) {
                    // The bluetooth path only calls print(); this callback starts no navigation
                    // for it.
                    wellaVik.printer.print();
                }
            } else if (res.equals("Error") && "Invalied SecretKey ".equals(message)) {
                wellaVik.prefsHelper.clearSession();
                Intent intent = new Intent(wellaVik, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                wellaVik.startActivity(intent);
            } else {
                // The server's message is shown as is; the loading dialog was already dismissed at
                // the top of onResponse.
                Toast.makeText(wellaVik, message, Toast.LENGTH_SHORT).show();
                wellaVik.extraButton1.setClickable(true);
            }
        } else {
            wellaVik.extraButton1.setClickable(true);
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
