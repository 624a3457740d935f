/*
 * Handles the server reply to a FoodBankFragment donation payment, following the same steps as
 * BeitZakahPayCallback but with that fragment's fields. Failures and rejected replies dismiss
 * loadingHelper's dialog, make the send and enquiry buttons clickable again and show a message. A
 * "Success" reply stores the invoice id in operationNumber, and terminalId then picks the print
 * path. "wireless" prints the receipt text straight to DevicePrinter and opens the result screen
 * with serviceCode as keyR; "bluetooth" opens the printer dialog.
 */
package app.donation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.BitmapUtils;
import app.common.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationPayCallback implements Callback<PayBill> {

    public final FoodBankFragment fragment;

    public DonationPayCallback(FoodBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {

        fragment.sendButton.setClickable(true);
        fragment.enquiryButton.setClickable(true);
        // The dialog is dismissed without a check, so loadingHelper must have been shown, as
        // ConfirmPayListener does before enqueueing.
        fragment.loadingHelper.dialog.dismiss();
        // A timeout gets the no-connection text, an ApiException the error-retry text, and any
        // other throwable the generic retry text.
        if (t instanceof SocketTimeoutException)

        {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {

            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // Dismissed before any branch, so printing and navigation below run with no loading dialog
        // showing.
        fragment.loadingHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String responseStatus = response.body().response;
            String responseMessage = response.body().message;
            if (responseStatus.equals("Success")) {

                fragment.operationNumber = response.body().invoiceId;

                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // terminalId holds the printer choice here. A value other than "wireless" or
                // "bluetooth" skips both printing and navigation.
                if (fragment.terminalId.equals("wireless")) {
                    try {
                        int status = fragment.printerHelper.getStatus();
                        // Statuses 0 and 2 both show the printer error dialog, but only 0 and 1
                        // print. So status 0 prints after the warning, and 2 prints nothing.
                        if (status == 0 || status == 2) {
                            fragment.loadingHelper.showPrinterError(fragment.getActivity());
                        }
                        // the receipt is printed for status 0 and 1 only
                        if (status == 0 || status == 1) {
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            // Concatenating with "" turns the selected spinner item into text,
                            // giving "null" when nothing is selected.
                            String selectedType = "" + fragment.bankSpinner.getSelectedItem();
                            try {
                                // A missing or failing logo only logs; the text lines below are
                                // still printed.
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] bytes = BitmapUtils.toByteArray(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.printerHelper.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // A fixed header line comes first. Then come the selected type,
                            // donationAmount, confirmationNumber, operationNumber, time, date and
                            // the footer, each as its own printText call.
                            fragment.printerHelper.printText("  \u062a\u0628\u0631\u0639\u0627\u062a \u062a\u062d\u064a\u0627 \u0645\u0635\u0631", 1, true);
                            fragment.printerHelper.printText("  " + selectedType, 1, true);
                            fragment.printerHelper.printText("  ", 1, true);
                            fragment.printerHelper.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0628\u0631\u0639 : " + fragment.donationAmount, 1, true);
                            fragment.printerHelper.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + fragment.confirmationNumber, 1, true);
                            fragment.printerHelper.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + fragment.operationNumber, 1, true);
                            fragment.printerHelper.printText("--------------------------------", 1, true);
                            fragment.printerHelper.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.printerHelper.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.printerHelper.printText("--------------------------------", 1, true);
                            fragment.printerHelper.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                            fragment.printerHelper.printText("           " + fragment.dateTimeHelper.formatForPrint(fragment.footerHelper.getServiceNumber()), 1, true);
                            fragment.printerHelper.printText("         " + fragment.dateTimeHelper.formatForPrint("www.service-portal.example"), 1, true);
                            fragment.printerHelper.printText("", 1, true);
                            fragment.printerHelper.printText("", 1, true);
                            fragment.printerHelper.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // A printer exception shows the error dialog instead of stopping the flow,
                        // and the result screen still opens.
                        fragment.loadingHelper.showPrinterError(fragment.getActivity());
                    }
                    // The cleared task leaves only the result screen, which receives serviceCode
                    // as keyR.
                    Intent i = new Intent(fragment.getActivity(), Result.class);
                    i.putExtra("keyR", fragment.serviceCode);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(i);
                } else if (fragment.terminalId.equals("bluetooth")) {
                    // Printing for bluetooth continues from the printer dialog; nothing else
                    // happens in this callback.
                    fragment.printerManager.showPrinterDialog();

                }

            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {
                //log out
                fragment.sessionPrefs.logout();
                // The Login screen replaces the whole task, so no payment screen stays reachable
                // after logout.
                Intent i = new Intent(fragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(i);

            } else {

                // The confirm dialog is gone, so the enquiry button is re-enabled for the user to
                // correct input and enquire again.
                fragment.sendButton.setClickable(true);
                fragment.enquiryButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
            }

        } else {

            // An HTTP error or empty body re-enables both buttons and shows the generic try-again
            // message.
            fragment.sendButton.setClickable(true);
            fragment.enquiryButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }
}
