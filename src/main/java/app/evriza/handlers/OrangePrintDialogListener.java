/*
 * Runs when the user agrees to print an Orange charge receipt. When branchCode is wireless, it
 * checks the built-in printer, prints the receipt from fields stored on ChargeOrangeAhsnNas, and
 * then opens the Result screen in a new task even if printing failed. When branchCode is
 * bluetooth, it only calls printerManager.print(); any other code does nothing.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

public class OrangePrintDialogListener implements DialogInterface.OnClickListener {
    public final ChargeOrangeAhsnNas activity;

    public OrangePrintDialogListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        Intent intent;
        // branchCode is matched exactly, so for example "Wireless" with a capital letter matches
        // neither branch and the tap has no effect.
        if (this.activity.branchCode.equals("wireless")) {

            DevicePrinter printer = DevicePrinter.getInstance();
            try {
                // Status 0 means no paper; the receipt is still sent to the printer
                switch (printer.getStatus()) {
                    // There is no break here, so after the toast control falls into case 1 and the
                    // receipt is printed anyway.
                    case 0: {
                        this.activity.progressHelper.dismiss(this.activity);
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.nopaper),
                                    Toast.LENGTH_SHORT).show();
                    }
                    case 1: {
                            // Date and time are read once at the start, so the receipt shows a
                            // single timestamp.
                            String date = this.activity.timeHelper.getDate();
                            String time = this.activity.timeHelper.getTime();
                        printer.printImage(R.drawable.logo_mobiwire, this.activity);
                            printer.printLine("\u0627\u0648\u0631\u0627\u0646\u062c \u0627\u062d\u0633\u0646 \u0646\u0627\u0633", false);
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + this.activity.phoneNumber, 1, true);
                            printer.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + this.activity.chargeValue, 1, true);
                            printer.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + this.activity.totalCost, 1, true);
                        // The check is against the text "null"; when operationNumber holds that
                        // text, the operation-number line is left out.
                        if (!this.activity.operationNumber.equals("null")) {
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + this.activity.operationNumber, 1, true);
                        }
                        printer.printText("--------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                        printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            printer.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + this.activity.centerName, 1, true);
                        printer.printText("--------------------------------", 1, true);
                        printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                        printer.printLine(this.activity.timeHelper.formatForPrint(this.activity.receiptHelper.getSupportPhone()), true);
                        printer.printLine(this.activity.timeHelper.formatForPrint("www.chargeservice.example"), true);
                        // The support contact is printed unchanged when isPrintableAsIs accepts
                        // it, and otherwise it is passed through formatForPrint first.
                        if (this.activity.timeHelper.isPrintableAsIs(this.activity.receiptHelper.getSupportContact())) {
                            printer.printLine(this.activity.receiptHelper.getSupportContact(), true);
                        } else {
                            printer.printLine(this.activity.timeHelper.formatForPrint(this.activity.receiptHelper.getSupportContact()), true);
                        }
                        // Three empty lines add blank space below the last line of the receipt.
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        break;
                    }
                    // Status 2 only closes the progress dialog and prints nothing, while any
                    // status not listed prints nothing and leaves the progress dialog as it is.
                    case 2: {
                        this.activity.progressHelper.dismiss(this.activity);
                    }
                }
            } catch (Exception e) {
                // An exception from the status check or from any print call, even one in the
                // middle of the receipt, closes the progress dialog and still leads on to the
                // Result screen.
                this.activity.progressHelper.dismiss(this.activity);
            }

            // The cleared task means back cannot return to the charge screens after printing.
            intent = new Intent(this.activity, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            return;
        } else if (this.activity.branchCode.equals("bluetooth")) {
            // No Result screen is started on this path.
            this.activity.printerManager.print();
        }

    }

}
