/*
 * Handles the payment reply started by PaySendClickListener. Network failures and rejected replies
 * enable the pay button (nameInput) again and show a toast, while an invalid secret key clears the
 * session and returns to login. On success it stores the invoice id as the operation number and
 * prints according to terminal type. For "wireless" it prints lines directly on fragment.printer
 * and then opens Result; for "bluetooth" it hands off to printService.print(). The printed amounts
 * come from fields that ServiceInfoCallback filled during the inquiry.
 */
package app.donation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.BitmapUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class PaymentCallback implements Callback<PayBill> {
    public final DonationTotalFragment fragment;

    public PaymentCallback(DonationTotalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The loading dialog is closed and the pay button enabled again before the toast, so the
        // user can retry after any kind of failure.
        fragment.nameInput.setClickable(true);
        fragment.loadingDialog.dialog.dismiss();
        if ((t instanceof SocketTimeoutException)) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.notConnect)), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.err_try)), Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString((R.string.try_again)), Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.loadingDialog.dialog.dismiss();
        // A non-2xx status or an empty body falls to the last branch, which shows a generic retry
        // message.
        if (response.isSuccessful()&& response.body() != null) {
            String response1 = response.body().response;
            String responseMessage = response.body().message;
            if (response1.equals("Success")) {

                //show message
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // The invoice id becomes operationNumber for the receipt. The pay button is not
                // enabled again on success, so the same dialog cannot send a second payment.
                fragment.operationNumber = response.body().invoiceId;
                if (fragment.terminalId.equals("wireless")) {
                    try {
                        // The status decides what happens. For example, 0 warns and prints, 1
                        // prints silently, 2 warns without printing, and any other value does
                        // neither.
                        int status = fragment.printer.getStatus();
                        // statuses 0 and 2 warn the user; only 0 and 1 go on to print
                        if (status == 0 || status == 2) {
                            fragment.loadingDialog.showPrinterError(fragment.getActivity());
                        }
                        if (status == 0 || status == 1) {
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            String title = fragment.serviceName;
                            try {
                                // A missing logo is only logged, and text printing continues
                                // either way.
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] data = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.printer.printImage(data, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            fragment.printer.printText("  " + title, 1, true);
                            fragment.printer.printText("  ", 1, true);
                            // phoneNumber holds the endUserPay amount from the inquiry, so it is
                            // printed under the donation-value label, while mobileNumber goes
                            // under the phone label.
                            fragment.printer.printText(" قيمة التبرع : " + fragment.phoneNumber, 1, true);
                            fragment.printer.printText(" رقم التليفون : " + fragment.mobileNumber, 1, true);
                            fragment.printer.printText(" رقم العملية : " + fragment.operationNumber, 1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("الوقت                       " + time, 1, true);
                            fragment.printer.printText("التاريخ                 " + date, 1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("         شركة مثال : خدمات مثال", 1, true);
                            // Three blank lines close the receipt after the footer.
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception shows the printer error, and execution still
                        // reaches the Result screen below.
                        fragment.loadingDialog.showPrinterError(fragment.getActivity());
                    }
                    // Result opens whether or not printing worked, with serviceId passed under
                    // "keyR". The flags clear the task so Back cannot return to the payment
                    // screen.
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    intent.putExtra("keyR", fragment.serviceId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);

                } else if (fragment.terminalId.equals("bluetooth")) {
                    // The Bluetooth path only starts printService.print(), and this branch changes
                    // no screen. Any terminalId other than these two does nothing after the toast.
                    fragment.printService.print();
                }
            } else if (response1.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {
                //log out
                fragment.sessionManager.clear();

                Intent intent = new Intent(fragment.getActivity(), com.drarevel.cashpay.Activities.Authorization.Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);

            } else {
                // Other server-side rejections enable the pay button again and show the server's
                // own message.
                fragment.nameInput.setClickable(true);
                //   show message
                Toast.makeText(fragment.getActivity(), responseMessage, Toast.LENGTH_SHORT).show();

            }
        } else {
            fragment.nameInput.setClickable(true);
            //   show message
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
