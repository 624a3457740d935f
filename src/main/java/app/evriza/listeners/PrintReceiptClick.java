/*
 * Handles the print choice of the payment success dialog. For the wireless printer it checks the
 * device status and prints a receipt from fields of the EvriZa activity. It then opens Result in a
 * fresh task whether printing ran, was skipped or threw. For the bluetooth printer it calls
 * bluetoothPrinter.printText and stays on the screen. Any other printerType does nothing.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

/**
 * Prints the receipt on the device printer selected by printerType.
 */
public class PrintReceiptClick implements DialogInterface.OnClickListener {

    public final EvriZa charge;

    public PrintReceiptClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (charge.printerType.equals("wireless")) {
            DevicePrinter printer = DevicePrinter.getInstance();
            try {
                // Case 0 has no break, so it falls into case 1 and still prints. Status 2 only
                // dismisses the progress dialog, and any other value prints nothing.
                switch (printer.getStatus()) {
                    case 0:
                        // no paper: report it, then go on printing
                        charge.progressDialog.dismiss(charge);
                        Toast.makeText(charge, charge.getResources().getText(R.string.nopaper), Toast.LENGTH_SHORT).show();
                    case 1:
                        String date = charge.dateTimeHelper.getDate();
                        String time = charge.dateTimeHelper.getTime();
                        printer.printImage(R.drawable.logo_mobiwire, charge);
                        printer.printText(charge.chargeTitle, false);
                        printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + charge.chargePhone, 1, true);
                        printer.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + charge.chargeAmount, 1, true);
                        printer.printLine("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + charge.totalCost, 1,
                                true);
                        // The operation-number line is left out when operationNumber holds the
                        // text null.
                        if (!charge.operationNumber.equals("null")) {
                            printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + charge.operationNumber, 1, true);
                        }
                        printer.printLine("--------------------------------", 1, true);
                        printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                        printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                        printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + charge.centerName, 1, true);
                        printer.printLine("--------------------------------", 1, true);
                        printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                        printer.printText(charge.dateTimeHelper.formatLine(charge.printHelper.getSupportPhone()), true);
                        printer.printText(charge.dateTimeHelper.formatLine("www.payments-service.example"), true);
                        // Three empty lines end the receipt with blank paper after the last text.
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        break;
                    case 2:
                        charge.progressDialog.dismiss(charge);
                        break;
                }
            } catch (Exception e) {
                // An exception from getStatus or any print call only dismisses the progress
                // dialog, and the code still goes on to open Result.
                charge.progressDialog.dismiss(charge);
            }
            Intent intent = new Intent(charge, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            charge.startActivity(intent);
        } else if (charge.printerType.equals("bluetooth")) {
            // Unlike the wireless path, this path does not open Result.
            charge.bluetoothPrinter.printText();
        }
    }
}
