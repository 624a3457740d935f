/*
 * Handles the reply to the mechanical death certificate payment. On Success it confirms with a
 * toast, then prints by terminalId. On "wireless" it checks the built-in printer and prints the
 * logo plus receipt lines with totalCost. On "bluetooth" it calls printerService.print(). A
 * secret-key error clears sessionStore and opens Login. Other errors re-enable printButton and
 * show a message. Unlike PaymentResponseCallback, no screen is opened after printing.
 */
package app.payment.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.BitmapUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class WirelessPaymentCallback implements Callback<PayBill> {
    public final MechanicalDeathFragment fragment;

    public WirelessPaymentCallback(MechanicalDeathFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<PayBill> call, Throwable throwable) {
        // progressHolder comes from AdminServiceConfirmListener, which assigns it before
        // enqueueing.
        fragment.progressHolder.dialog.dismiss();
        // printButton here is the send button that AdminServiceCallback took from the confirmation
        // dialog.
        fragment.printButton.setClickable(true);

        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.progressHolder.dialog.dismiss();
        // A non-2xx status or empty body shows pleaseTryagain; a non-null body must also carry a
        // non-null response field.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {

                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // terminalId must be non-null; any value other than "wireless" or "bluetooth" ends
                // the success path with only the toast.
                if (fragment.terminalId.equals("wireless")) {
                    MechanicalDeathFragment activity = fragment;

                    if (activity == null) {
                        throw null;
                    }

                    // Printer exceptions are logged and swallowed, because the payment has already
                    // succeeded at this point.
                    try {
                        int status2 = activity.printerSettings.getPrinterStatus();
                        // 0: out of paper, warn and still print; 1: ready; any other status skips printing
                        switch (status2) {
                            case 0:
                                Toast.makeText(activity.getActivity(), activity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                if (activity.printerSettings == null) {
                                    throw null;
                                }

                                // The receipt's date and time come from dataHelper when printing,
                                // not from the server.
                                String dateResult = activity.dataHelper.getDate();
                                String timeResult = activity.dataHelper.getTime();

                                // The logo is optional: a missing resource or conversion error is
                                // logged and the text still prints.
                                try {
                                    Bitmap printData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_mobiwire);
                                    if (printData != null) {
                                        // The bitmap's width and height are passed alongside its
                                        // bytes so the printer receives consistent dimensions.
                                        byte[] imageByte = BitmapUtils.toBytes(printData);
                                        int height = printData.getHeight();
                                        int width = printData.getWidth();

                                        activity.printerSettings.printBitmap(imageByte, width, height);

                                    } else {
                                        Log.e("Print Photo error", "the file isn't exists");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("PrintTools", "the file isn't exists");
                                }
                                // Receipt body: title, cost label with totalCost (the end-user
                                // amount), separator, time, date, separator, support heading,
                                // support number and web address. Every line uses size 1 with the
                                // flag true.
                                activity.printerSettings.printText("  شهادة وفاة مميكنة", 1, true);
                                activity.printerSettings.printText(" تكلفة الخدمة : " + activity.totalCost, 1, true);
                                activity.printerSettings.printText("--------------------------------", 1, true);
                                activity.printerSettings.printText("الوقت                       " + timeResult, 1, true);
                                activity.printerSettings.printText("التاريخ                 " + dateResult, 1, true);
                                activity.printerSettings.printText("--------------------------------", 1, true);
                                activity.printerSettings.printText("             خدمة العملاء", 1, true);
                                activity.printerSettings.printText("           " + activity.dataHelper.formatText(activity.dataLoader.getSupportNumber()), 1, true);
                                activity.printerSettings.printText("         " + activity.dataHelper.formatText("www.company.example"), 1, true);

                                // Three empty lines leave blank space after the last line of the
                                // receipt.
                                activity.printerSettings.printText("", 1, true);
                                activity.printerSettings.printText("", 1, true);
                                activity.printerSettings.printText("", 1, true);

                                break;
                        }
                    } catch (Exception e) {
                        Log.e("**err", e.toString());
                    }
                } else {
                    // On a bluetooth terminal only printerService.print() runs; any follow-up
                    // after printing is not handled by this callback.
                    if (fragment.terminalId.equals("bluetooth")) {
                        fragment.printerService.print();
                    }
                }
            } else {
                // Exact match required, trailing space included; other errors reach the toast
                // branch.
                if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    fragment.sessionStore.clear();
                    Intent intent = new Intent(fragment.getActivity(), Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);

                } else {
                    // Re-enabling printButton lets the user resend the payment after a
                    // server-reported error.
                    fragment.printButton.setClickable(true);
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            fragment.printButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
