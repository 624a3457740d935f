/*
 * Positive-button handler of the print prompt. It reads only values the payment flow left on the
 * activity. For "wireless" it opens Result after the status check and printing, even when printing
 * failed or threw. For "bluetooth" it calls pm.print() and does not navigate, and any other
 * printerType does nothing.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

/**
 * Prints the receipt on the built-in printer or hands off to the Bluetooth printer service,
 * depending on printerType.
 */
public class PrintClickListener implements DialogInterface.OnClickListener {
    private final EvriZaTotal activity;

    public PrintClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // printerType must be non-null, since equals is called on it directly.
        if (activity.printerType.equals("wireless")) {
            DevicePrinter printerManager = DevicePrinter.getInstance();
            try {
                // A status other than 0, 1 or 2 matches no case, so nothing prints, yet the flow
                // still goes on to Result.
                int printerStatus = printerManager.getStatus();
                switch (printerStatus) {
                    case 0:
                        // Status 0 reports to the user, then still prints
                        activity.unusedHelper.showPrinterError(activity);
                    // Case 0 has no break, so after showing the error it runs into this printing
                    // code.
                    case 1:
                        String date = activity.dateTimeHelper.getDate();
                        String time = activity.dateTimeHelper.getTime();
                        String titleBooth = activity.serviceTitle;
                        printerManager.printLogo(R.drawable.logo_mobiwire, activity);
                        printerManager.printText(titleBooth, false);
                        // Every receipt row goes through printLine with the same two arguments, 1
                        // and true.
                        printerManager.printLine("رقم التليفون : " + activity.phoneNumber, 1, true);
                        printerManager.printLine("قيمة الشحن : " + activity.chargeValue, 1, true);
                        printerManager.printLine("اجمالي التكلفة : " + activity.totalCost, 1, true);
                        // operationNumber is the invoiceId stored by PrintResultCallback; the row
                        // is left out when it holds the text "null".
                        if (!activity.operationNumber.equals("null"))
                            printerManager.printLine("رقم العملية : " + activity.operationNumber, 1, true);
                        printerManager.printLine("--------------------------------", 1, true);
                        printerManager.printLine("الوقت : " + time, 1, true);
                        printerManager.printLine("التاريخ : " + date, 1, true);
                        printerManager.printLine("اسم المركز : " + activity.centerName, 1, true);
                        printerManager.printLine("--------------------------------", 1, true);
                        printerManager.printText("خدمة العملاء",false);
                        // The support phone and the site address both pass through formatLine
                        // before printing.
                        printerManager.printText(activity.dateTimeHelper.formatLine(activity.helper.getSupportPhone()), true);
                        printerManager.printText(activity.dateTimeHelper.formatLine("www.mobile-topup.example"), true);
                        printerManager.printLine("", 1, true);
                        printerManager.printLine("", 1, true);
                        printerManager.printLine("", 1, true);
                        break;
                    case 2:
                        activity.unusedHelper.showPrinterError(activity);
                        break;
                }
            } catch (Exception e) {
                activity.unusedHelper.showPrinterError(activity);
            }
            Intent intent1 = new Intent(activity, Result.class);
            // NEW_TASK with CLEAR_TASK starts Result on a fresh task, so the payment screens
            // behind it are removed from the back stack.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent1);
        } else if (activity.printerType.equals("bluetooth")) {
            activity.pm.print();
        }
    }
}
