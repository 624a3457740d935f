/*
 * Runs when the user agrees to print a RenewFlex receipt. When merchantCode is wireless, it
 * queries DevicePrinter and prints a receipt headed with the activity's ServiceName. The receipt
 * lists phone, amount, total cost, operation number, service code and account number, and then the
 * Result screen opens in a new task whatever the print outcome. When merchantCode is bluetooth, it
 * only calls imgHelper.print(), and any other code does nothing.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

public class RenewFlexPrintDialogListener implements DialogInterface.OnClickListener {
    public final RenewFlex activity;

    public RenewFlexPrintDialogListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // merchantCode is compared exactly and case-sensitively against the two supported values.
        if (this.activity.merchantCode.equals("wireless")) {
            DevicePrinter printer = DevicePrinter.getInstance();
            try {
                // Status 0 means no paper; the receipt is still sent to the printer
                switch (printer.getStatus()) {
                    // There is no break here, so after the no-paper toast control falls into case
                    // 1 and still prints.
                    case 0: {
                        this.activity.progressHelper.dismiss(this.activity);
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.nopaper),
                                    Toast.LENGTH_SHORT).show();
                    }
                    case 1: {
                            // Date and time are read once, so both receipt lines show the same
                            // moment.
                            String date = this.activity.dateTimeHelper.getDate();
                            String time = this.activity.dateTimeHelper.getTime();
                            // The heading comes from the activity's ServiceName field rather than
                            // a fixed label.
                            String title = this.activity.ServiceName;
                        printer.printImage(R.drawable.logo_mobiwire, this.activity);
                            printer.printLine(title, false);
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + this.activity.phoneNumber, 1, true);
                            printer.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + this.activity.chargeAmount, 1, true);
                            printer.printText("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + this.activity.totalCost, 1, true);
                        // The operation-number line is skipped when the stored value is the text
                        // "null".
                        if (!this.activity.operationNumber.equals("null")) {
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + this.activity.operationNumber, 1, true);
                        }
                        printer.printText("--------------------------------", 1, true);
                            printer.printText("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                        printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                            // The service code and account number take the place of the centerName
                            // line that the Orange receipt prints.
                            printer.printText("\u0643\u0648\u062f \u0627\u0644\u062e\u062f\u0645\u0647 : " + this.activity.serviceCode, 1, true);
                            printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062d\u0633\u0627\u0628 : " + this.activity.accountNumber, 1, true);
                        printer.printText("--------------------------------", 1, true);
                        printer.printLine("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                        printer.printLine(this.activity.dateTimeHelper.formatForPrint(this.activity.helper.getSupportPhone()), true);
                        printer.printLine(this.activity.dateTimeHelper.formatForPrint("www.chargeservice.example"), true);
                           String supportContact = this.activity.helper.getSupportContact();
                        // A contact that isPrintableAsIs accepts is printed unchanged with false
                        // as the second argument, and one that needs formatting is printed with
                        // true.
                        if (this.activity.dateTimeHelper.isPrintableAsIs(supportContact)) {
                            printer.printLine(supportContact, false);
                        } else {
                            printer.printLine(this.activity.dateTimeHelper.formatForPrint(supportContact), true);
                        }
                        // Three empty lines add blank space below the last printed line.
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        break;
                    }
                    // Status 2 closes the progress dialog without printing, and a status not
                    // listed falls through the switch with no action.
                    case 2: {
                        this.activity.progressHelper.dismiss(this.activity);
                    }
                }
            } catch (Exception e) {
                // Any exception during the status check or printing closes the progress dialog,
                // and control still continues to the Result screen.
                this.activity.progressHelper.dismiss(this.activity);
            }

            // Navigation happens after the try block, so it runs whether or not the receipt
            // printed.
            intent = new Intent(this.activity, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            return;
        } else if (this.activity.merchantCode.equals("bluetooth")) {
            // This path starts no Result screen here.
            this.activity.imgHelper.print();
        }

    }

}
