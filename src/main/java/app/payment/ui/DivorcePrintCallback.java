/*
 * Handles the server reply to a mechanical divorce payment. It first dismisses the loading dialog.
 * On a Success status it either prints a text receipt on the wireless DevicePrinter and opens
 * Result, or asks the bluetooth PrinterManager to connect. An Error status with the exact
 * invalid-key message logs the session out and restarts at Login. Other replies and transport
 * failures re-enable the send button and show a toast. MechanicalDivorceFragment's public fields
 * supply the printer mode in apiSecret, the printers, the dialogs, the date helper and the receipt
 * values.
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

public class DivorcePrintCallback implements Callback<PayBill> {
    public final MechanicalDivorceFragment fragment;

    public DivorcePrintCallback(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> response, Response<PayBill> _response) {
        fragment.loadingDialog.dialog.dismiss();
        // A non-2xx response or an empty body goes to the final else. Status and message are read
        // only after both checks pass.
        if (_response.isSuccessful() && _response.body() != null) {
            String status = _response.body().response;
            String message = _response.body().message;
            // The comparison is exact and case-sensitive, so a lowercase success falls through to
            // the branch that shows the server message.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // apiSecret holds the printer mode here. A value other than wireless or bluetooth
                // gets only the paid toast, with no print and no navigation.
                if (fragment.apiSecret.equals("wireless")) {
                    try {
                        // printer status 0 and 1 print the receipt, 2 reports a printer error
                        int printerStatus = fragment.wirelessPrinter.getStatus();
                        // A status outside 0 to 2 skips both branches, so nothing prints, but the
                        // code still goes on to Result.
                        if (printerStatus == 2) {
                            fragment.loadingDialog.showError(fragment.getActivity());
                        } else if (printerStatus == 0 || printerStatus == 1) {
                            // Status 0 shows the nopaper toast, yet the receipt below is still
                            // printed.
                            if (printerStatus == 0) {
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            // Logo errors are caught here, so a missing or undecodable drawable
                            // still lets the text lines print. decodeResource returns null when it
                            // cannot decode.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    // The image goes out as raw bytes with its size. For example,
                                    // a 200 × 80 logo is sent with width 200 and height 80.
                                    byte[] bytes = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.wirelessPrinter.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each line is printed at size 1 with the flag set to true. The three
                            // empty lines at the end leave blank space after the footer.
                            fragment.wirelessPrinter.printText("  قيد طلاق مميكن", 1, true);
                            fragment.wirelessPrinter.printText("  ", 1, true);
                            fragment.wirelessPrinter.printText(" تكلفة الخدمة : " + fragment.serviceCost, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("الوقت                       " + time, 1, true);
                            fragment.wirelessPrinter.printText("التاريخ                 " + date, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("             خدمة العملاء", 1, true);
                            // The phone number comes from fragment.helper. Both footer values pass
                            // through dateTimeHelper.formatText before printing.
                            fragment.wirelessPrinter.printText("           " + fragment.dateTimeHelper.formatText(fragment.helper.getPhone()), 1, true);
                            fragment.wirelessPrinter.printText("         " + fragment.dateTimeHelper.formatText("www.billing.example"), 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                            fragment.wirelessPrinter.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception stops the remaining lines and shows the error, but
                        // control still falls through to open Result.
                        fragment.loadingDialog.showError(fragment.getActivity());
                    }
                    Intent i = new Intent(fragment.getActivity(), Result.class);
                    // Result receives minimum_age under the keyR key.
                    i.putExtra("keyR", fragment.minimum_age);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(i);
                } else if (fragment.apiSecret.equals("bluetooth")) {
                    // This branch does no printing and no navigation itself; connect hands control
                    // to PrinterManager.
                    fragment.printerManager.connect();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                fragment.preferences.logout();
                Intent i = new Intent(fragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(i);
            } else {
                // Re-enabling the button lets the user submit again after the server rejects the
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
        // The dialog is closed and the button re-enabled before the message. A
        // SocketTimeoutException shows notConnect, a volley ServerError shows err_try, and any
        // other throwable shows try_again.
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
