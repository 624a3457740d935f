/*
 * Handles the server reply to a national ID card payment. It dismisses the loading dialog, then on
 * Success either prints a text receipt on the wireless DevicePrinter and opens Result, or starts a
 * bluetooth connection through PrinterManager. An Error status with the exact invalid-key message
 * clears the session and opens Login. Any other reply or a transport failure re-enables the send
 * button and shows a toast. NationalIdCardFragment's public fields supply the printer mode in
 * apiSecret, the printers, the dialogs, the date helper, and the service price and client phone
 * for the receipt.
 */
package app.payment.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.model.payment.PayBill;
import app.util.BitmapUtils;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ReceiptPrintCallback implements Callback<PayBill> {
    public final NationalIdCardFragment fragment;

    public ReceiptPrintCallback(NationalIdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> response, Response<PayBill> _response) {
        fragment.loadingDialog.dialog.dismiss();
        // Both a failed HTTP status and an empty body fall to the generic try-again toast. Status
        // is read only once both pass.
        if (_response.isSuccessful() && _response.body() != null) {
            String status = _response.body().response;
            String message = _response.body().message;
            // The comparison is exact and case-sensitive. Any status other than Success or Error
            // goes to the branch that shows the server message.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // apiSecret is the printer mode here. A value other than wireless or bluetooth
                // gets only the paid toast, with no print and no navigation.
                if (fragment.apiSecret.equals("wireless")) {
                    try {
                        // printer status 0 and 1 print the receipt, 2 reports a printer error
                        int printerStatus = fragment.wirelessPrinter.getStatus();
                        // Status 2 reports the error without printing. A status outside 0 to 2
                        // prints nothing and shows no error, and in every case Result still opens.
                        if (printerStatus == 2) {
                            fragment.loadingDialog.showError(fragment.getActivity());
                        } else if (printerStatus == 0 || printerStatus == 1) {
                            // Status 0 shows the fill_all_f toast but still prints the full
                            // receipt below.
                            if (printerStatus == 0) {
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                            }
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            // Logo errors are contained here, so a missing drawable is only logged
                            // and the text lines still print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] bytes = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    // For example, a logo 200 px wide and 80 px high is sent as
                                    // its byte array with width 200 and height 80.
                                    fragment.wirelessPrinter.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            fragment.wirelessPrinter.printText("  بطاقة الرقم القومى", 1, true);
                            fragment.wirelessPrinter.printText("  ", 1, true);
                            // service_price and clientNumberValue are read from the fragment at
                            // print time, so they print whatever the fragment holds when the reply
                            // arrives.
                            fragment.wirelessPrinter.printText(" تكلفة الخدمة : " + fragment.service_price, 1, true);
                            fragment.wirelessPrinter.printText(" رقم التليفون : " + fragment.clientNumberValue, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("الوقت                       " + time, 1, true);
                            fragment.wirelessPrinter.printText("التاريخ                 " + date, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("             خدمة العملاء", 1, true);
                            // The footer phone number comes from fragment.helper. Both footer
                            // values go through dateTimeHelper.formatText, and the three empty
                            // lines after them leave blank space at the end.
                            fragment.wirelessPrinter.printText("           " + fragment.dateTimeHelper.formatText(fragment.helper.getPhone()), 1, true);
                            fragment.wirelessPrinter.printText("         " + fragment.dateTimeHelper.formatText("www.billing.example"), 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // An exception from the printer stops the remaining lines and shows the
                        // error. Control then continues to the Result launch.
                        fragment.loadingDialog.showError(fragment.getActivity());
                    }
                    // NEW_TASK with CLEAR_TASK makes Result the only activity left, so Back
                    // cannot return to the paid form.
                    Intent i = new Intent(fragment.getActivity(), Result.class);
                    // Result receives minimum_age under the keyR key.
                    i.putExtra("keyR", fragment.minimum_age);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(i);
                } else if (fragment.apiSecret.equals("bluetooth")) {
                    // The bluetooth path neither prints nor navigates here; connect passes control
                    // to PrinterManager.
                    fragment.printerManager.connect();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Logout happens only for this exact message, including its trailing space.
                // Clearing the task removes the paid form from the back stack.
                fragment.preferences.logout();
                Intent i = new Intent(fragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(i);
            } else {
                // Turning the button back on lets the user retry after the server rejects the
                // payment.
                fragment.sendButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.sendButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> response, Throwable t) {
        // The dialog is closed and the button re-enabled before the toast. A
        // SocketTimeoutException shows notConnect, a volley ServerError shows err_try, and
        // anything else shows try_again.
        fragment.loadingDialog.dialog.dismiss();
        fragment.sendButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
