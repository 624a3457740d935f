/*
 * Handles the server's reply to the bill payment request, reading and writing the bill activity's
 * public fields and views. Network failures, HTTP errors and unmatched results dismiss the loading
 * dialog, make the pay button clickable again and show a toast. A Success result stores the
 * invoice id and clears the inputs. It then either prints a receipt on the built-in printer and
 * opens the result page, or hands printing to the bluetooth printer service. An Error carrying one
 * specific message logs the user out and opens the login page.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.printer.device.DevicePrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

// a callback for the payment of the bill
public class BillConfirmCallback implements Callback<PayBill> {

    /**
     * The bill activity acts as the Context for every toast and intent here, and holds all the
     * state this callback reads and changes.
     */
    private final ElneNixBill bill;

    public BillConfirmCallback(ElneNixBill bill) {
        this.bill = bill;
    }

    /**
     * Runs when no HTTP response arrived. The pay button becomes clickable again so the user can
     * retry. A timeout is checked first, and any unmatched exception gets the generic retry toast.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // stop the loading view
        bill.loadingDialog.dialog.dismiss();
        // enable the 'pay' button
        bill.payButton.setClickable(true);
        // display a message to the user
        if (t instanceof SocketTimeoutException) { // if the connection is timed out
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }
        else if (t instanceof ServerError) {
            Toast.makeText(bill, bill.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else { // for all other types of error, ask the user to try again
            Toast.makeText(bill, bill.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The loading dialog is dismissed before any branch. A body is required before its fields are
     * read; an HTTP error or empty body falls to the last else.
     */
    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // stop the loading view
        bill.loadingDialog.dialog.dismiss();
        // handle the response
        if (response.isSuccessful() && response.body() != null) { // the request was successful
            // Only the exact strings "Success" and "Error" are treated specially; any other result
            // value ends in the toast branch showing the server message.
            String result = response.body().response;
            String message = response.body().message;
            // if the payment was good
            if (result.equals("Success")) {
                // Kept on the activity so the receipt below can print it; the text "null" is
                // treated as no id there.
                bill.operationNumber = response.body().invoiceId;
                // Inputs are cleared only after a confirmed success, so a failed payment keeps
                // what the user typed.
                bill.phoneInput.setText("");
                bill.governorateCodeInput.setText("");
                // show an alert that the payment is a success
                Toast.makeText(bill, R.string.paiddone, Toast.LENGTH_LONG).show();
                // print the receipt on the built-in printer, then show the result page
                if (bill.printerType.equals("wireless")) {
                    // Only the values "wireless" and "bluetooth" are handled; any other printer
                    // type prints nothing and leaves the user on this page.
                    DevicePrinter printer = DevicePrinter.getInstance();
                    try {
                        // Status 0 calls the failure handler and shows a toast but still prints.
                        // Status 1 prints with no warning, and status 2 only calls the failure
                        // handler. Any other value does nothing here.
                        int status = printer.getStatus();
                        if (status == 0) {
                            bill.loadingDialog.onPrintFailed(bill);
                            Toast.makeText(bill, bill.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        } else if (status == 2) {
                            bill.loadingDialog.onPrintFailed(bill);
                        }
                        // the receipt is printed for status 0 and 1
                        if (status == 0 || status == 1) {
                            String date = bill.receiptFormatter.getDate();
                            String time = bill.receiptFormatter.getTime();
                            // The receipt prints in this order: logo, a fixed heading,
                            // bill.phoneNumber, four labelled value lines, an optional operation
                            // number, a separator, time, date, centre name, another separator, the
                            // contact block, then three empty lines.
                            printer.printDrawable(R.drawable.logo_mobiwire, bill);
                            printer.printText("\u0641\u0627\u062a\u0648\u0631\u0629 \u062a\u0644\u064a\u0641\u0648\u0646 \u0623\u0631\u0636\u064a",
                                    false);
                            // bill.phoneNumber holds the customer name from the enquiry response,
                            // or "" when none came back.
                            if (bill.receiptFormatter.isArabic(bill.phoneNumber)) {
                                printer.printText(bill.phoneNumber, false);
                            } else {
                                printer.printText(bill.receiptFormatter.formatForPrinter(bill.phoneNumber), true);
                            }
                            // bill.billAmount is the governorate code, a dash and the typed
                            // number, built by the enquiry listener, e.g. "02" and "1234567" give
                            // "02-1234567".
                            printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + bill.billAmount, 1,
                                    true);
                            printer.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + bill.invoiceValue,
                                    1, true);
                            printer.printLine("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + bill.serviceCost, 1,
                                    true);
                            printer.printLine("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "
                                    + bill.totalCost, 1, true);
                            if (!bill.operationNumber.equals("null")) {
                                printer.printLine(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + bill.operationNumber, 1,
                                        true);
                            }
                            printer.printLine("-------------------------------", 1, true);
                            printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                            printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + bill.centerName, 1, true);
                            printer.printLine("-------------------------------", 1, true);
                            printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                            printer.printText(bill.receiptFormatter.formatForPrinter(bill.receiptHelper.getContact()), true);
                            printer.printText(bill.receiptFormatter.formatForPrinter("www.company.example"), true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                            printer.printLine("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any exception from the printer, including one from the status read, goes
                        // to onPrintFailed, and the flow still goes on to the result page.
                        bill.loadingDialog.onPrintFailed(bill);
                    }
                    // Opened whatever the print outcome; the flags start a fresh task, so going
                    // back does not return to the paid bill.
                    Intent intent = new Intent(bill, Result.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    bill.startActivity(intent);
                }
                // print the receipt via the bluetooth printer
                else if (bill.printerType.equals("bluetooth")) {
                    // On this path the printer service does the printing, and this callback starts
                    // no activity.
                    bill.printerService.printReceipt();
                }
            }
            // check for session expiration
            else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Matches only this exact message text, trailing space included; any other Error
                // goes to the toast branch.
                bill.sessionManager.logout();   // logout the user
                Intent intent = new Intent(bill, Login.class);   // go to the login page
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bill.startActivity(intent);
            } else { // display a message for the error encountered
                // Re-enabling the pay button lets the user retry from the confirmation dialog,
                // which this branch leaves open.
                Toast.makeText(bill, message, Toast.LENGTH_SHORT).show();
                bill.loadingDialog.dialog.dismiss();
                bill.payButton.setClickable(true);
            }
        } else {
            // Reached on an HTTP error status or an empty body.
            bill.loadingDialog.dialog.dismiss();
            bill.payButton.setClickable(true);
            Toast.makeText(bill, bill.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
