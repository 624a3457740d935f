/*
 * Dialog button handler that turns a completed Etisalat top-up into a receipt. In "wireless" mode
 * it queries the DevicePrinter singleton and prints the receipt from the activity's phone number,
 * charge value, total cost, operation number, center name and the current time and date. It then
 * opens Result whatever the printer outcome. In "bluetooth" mode it calls activity.pm.print() and
 * starts no activity. The activity fields it reads must be filled before the dialog is shown,
 * because they are read only at click time.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

public class EtisalatPrintClickListener implements DialogInterface.OnClickListener {
    public final ChargeEtisalatMard activity;

    public EtisalatPrintClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The mode is read from printerType, not paymentType. It must hold "wireless" or
        // "bluetooth", otherwise the click does nothing.
        if (activity.printerType.equals("wireless")) {
            DevicePrinter printerManager = DevicePrinter.getInstance();
            try {
                int printerStatus = printerManager.getStatus();
                // Status 1 prints the receipt and 2 goes to progressHelper.handlePrinterStatus;
                // any value not listed skips printing and goes straight on to opening Result.
                switch (printerStatus) {
                    case 0:
                        activity.progressHelper.handlePrinterStatus(activity);
                        Toast.makeText(
                                activity,
                                activity.getResources().getString(R.string.nopaper),
                                Toast.LENGTH_SHORT
                        ).show();
                    case 1:
                        // Date and time are read when the button is pressed, not when the charge
                        // completed.
                        String date = activity.dateTimeHelper.getDate();
                        String time = activity.dateTimeHelper.getTime();
                        printerManager.printLogo(R.drawable.logo_mobiwire, activity);
                        printerManager.printTitle("شحن هوا اتصالات", false);
                        printerManager.printLine("رقم التليفون : " + activity.phoneNumber, 1, true);
                        printerManager.printLine("قيمة الشحن : " + activity.chargeValue, 1, true);
                        printerManager.printLine("اجمالي التكلفة : " + activity.totalCost, 1, true);
                        // The operation number line is left out when the field holds the literal
                        // text "null".
                        if (!activity.operationNumber.equals("null"))
                            printerManager.printLine("رقم العملية : " + activity.operationNumber, 1, true);
                        printerManager.printLine("--------------------------------", 1, true);
                        printerManager.printLine("الوقت : " + time, 1, true);
                        printerManager.printLine("التاريخ : " + date, 1, true);
                        printerManager.printLine("اسم المركز : " + activity.centerName, 1, true);
                        printerManager.printLine("--------------------------------", 1, true);
                        printerManager.printTitle("خدمة العملاء", false);
                        printerManager.printTitle(activity.dateTimeHelper.formatLine(activity.helper.getServiceText()), true);
                        printerManager.printTitle(activity.dateTimeHelper.formatLine("www.topup-service.example"), true);
                        // Three empty lines leave blank space after the last text on the paper.
                        printerManager.printLine("", 1, true);
                        printerManager.printLine("", 1, true);
                        printerManager.printLine("", 1, true);
                        break;
                    case 2:
                        activity.progressHelper.handlePrinterStatus(activity);
                        break;
                }
            } catch (Exception e) {
                // An exception from getStatus or from any print call goes to the same status
                // handler, so a receipt may be left partly printed.
                activity.progressHelper.handlePrinterStatus(activity);
            }

            // Reached on every wireless path that does not throw, including the failure paths
            // above.
            Intent intent = new Intent(activity, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (activity.printerType.equals("bluetooth")) {
            // The Bluetooth branch opens no Result screen itself.
            activity.pm.print();
        }
    }
}
