/*
 * Processes the server's answer to the payment request sent by FinancialTransactionPayListener and
 * decides what happens to the receipt and the screen. A "Done" status stores the invoice id in
 * emptyText. It then either prints a receipt on the built-in printer and opens the Result screen,
 * or hands off to printService for Bluetooth printing. An "Error" status logs out, shows a credit
 * message or shows the server's text, leaving the confirmation dialog open with its yes button
 * unlocked. Other statuses, unsuccessful replies and network failures dismiss that dialog, whose
 * dismiss listener from FinancialTransactionInquiryCallback unlocks the pay button.
 */
package app.payment.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.printer.device.DevicePrinter;
import app.model.payment.PayBill;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionPayCallback implements Callback<PayBill> {
    public final FinancialTransaction transactionActivity;

    public FinancialTransactionPayCallback(FinancialTransaction transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The yes button is unlocked and the confirmation dialog closed, so the user is back on
        // the main form with the pay button re-enabled by the dialog's dismiss listener.
        transactionActivity.enquiryButton.setClickable(true);
        transactionActivity.dialog.dismiss();
        transactionActivity.progressDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(transactionActivity,
                    transactionActivity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(transactionActivity,
                    transactionActivity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(transactionActivity,transactionActivity.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        transactionActivity.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // The status comes from the body's response field, and matching is exact and
            // case-sensitive, so "done" falls through to the last branch.
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Done")) {
                Toast.makeText(transactionActivity,
                        transactionActivity.getResources().getString(R.string.paiddone),
                        Toast.LENGTH_LONG).show();
                // The invoice id is kept on the activity so the receipt below can print it.
                transactionActivity.emptyText = response.body().invoiceId;
                // Any printerType other than these two strings shows the success toast but neither
                // prints nor leaves this screen.
                if (transactionActivity.printerType.equals("wireless")) {
                    DevicePrinter printerManager = DevicePrinter.getInstance();
                    try {
                        // Whatever the status, the Result screen is opened after the switch, and a
                        // status other than 0, 1 or 2 prints nothing and shows no error.
                        switch (printerManager.getStatus()) {
                            case 0:
                                transactionActivity.progressDialog.showPrinterError(transactionActivity);
                                // status 0 shows the error and still goes on to print
                            case 1: {
                                String writeDate = transactionActivity.timeFormatter.getDate();
                                String writeTime = transactionActivity.timeFormatter.getTime();
                                printerManager.printImage(R.drawable.logo_mobiwire, transactionActivity);
                                // The header uses the activity's serviceName, and the fee and
                                // total lines print values set earlier by
                                // FinancialTransactionInquiryCallback.
                                printerManager.printHeader(transactionActivity.serviceName, false);
                                printerManager.printLine("رقم التليفون :            " + transactionActivity.phoneNumber, 1, true);
                                printerManager.printLine("قيمة المبلغ : " + transactionActivity.amount, 1, true);
                                printerManager.printLine("تكلفة الخدمة : " + transactionActivity.feeValue, 1, true);
                                printerManager.printLine("اجمالي التكلفة :" + transactionActivity.totalCost, 1, true);
                                // Only an invoice id equal to the text "null" leaves out the
                                // operation-number line.
                                if (!transactionActivity.emptyText.equals("null")) {
                                    printerManager.printLine(" رقم العملية : " + transactionActivity.emptyText, 1, true);
                                }
                                printerManager.printLine("--------------------------------", 1, true);
                                printerManager.printLine("الوقت : " + writeTime, 1, true);
                                printerManager.printLine("التاريخ : " + writeDate, 1, true);
                                printerManager.printLine("--------------------------------", 1, true);
                                printerManager.printHeader("خدمة العملاء", false);
                                // The support number and the website each pass through
                                // formatForPrint before being printed as headers.
                                printerManager.printHeader(transactionActivity.timeFormatter.formatForPrint(transactionActivity.printerHelper.getSupportNumber()), true);
                                printerManager.printHeader(transactionActivity.timeFormatter.formatForPrint("www.payportal.example"), true);
                                printerManager.printLine("", 1, true);
                                printerManager.printLine("", 1, true);
                                printerManager.printLine("", 1, true);
                                break;
                            }
                            case 2: {
                                transactionActivity.progressDialog.showPrinterError(transactionActivity);
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        // A printer exception still lets the flow continue to the Result screen,
                        // so a print problem never keeps a paid transaction on this screen.
                        transactionActivity.progressDialog.showPrinterError(transactionActivity);
                    }
                    Intent resultIntent = new Intent(transactionActivity, Result.class);
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    transactionActivity.startActivity(resultIntent);
                } else if (transactionActivity.printerType.equals("bluetooth")) {
                    // No screen change happens in this branch.
                    transactionActivity.printService.printReceipt();
                }
            } else if (status.equals("Error")) {
                // This exact text, with no trailing space, triggers a logout and a fresh Login
                // task.
                if (message.equals("Invalied SecretKey")) {
                    transactionActivity.userPrefs.logout();
                    Intent intent = new Intent(transactionActivity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    transactionActivity.startActivity(intent);
                } else if(message.equals("NotEnoughtCreditMsg")){
                    // The dialog stays open with yes unlocked, so pressing yes resends the same
                    // payment.
                    transactionActivity.enquiryButton.setClickable(true);
                    Toast.makeText(transactionActivity, transactionActivity.getResources()
                            .getString(R.string.notenough_credit), Toast.LENGTH_LONG).show();
                } else {
                    transactionActivity.enquiryButton.setClickable(true);
                    Toast.makeText(transactionActivity, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Unknown statuses also close the dialog, returning to the form with the server's
                // message.
                transactionActivity.enquiryButton.setClickable(true);
                transactionActivity.dialog.dismiss();
                Toast.makeText(transactionActivity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // An unsuccessful reply or empty body is handled like an unknown status but uses the
            // generic retry text.
            transactionActivity.enquiryButton.setClickable(true);
            transactionActivity.dialog.dismiss();
            Toast.makeText(transactionActivity, transactionActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
