/*
 * Turns a completed Vodafone top-up into a receipt. In "wireless" mode it queries the
 * DevicePrinter singleton and prints the receipt from the activity's phone number, charge value,
 * total cost, operation number, center name and the current time and date. It then opens Result
 * whatever the printer outcome. In "bluetooth" mode it calls activity.printerManager.print() and
 * starts no activity. Any other branchCode value makes the click do nothing. The activity fields
 * it reads must be filled before the dialog is shown, because they are read only at click time.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.printer.device.DevicePrinter;

/**
 * Dialog button handler that prints a Vodafone top-up receipt, or hands printing to the Bluetooth
 * printer service, depending on activity.branchCode.
 */
public class VodafonePrintClickListener implements DialogInterface.OnClickListener {
    public final ChargeVodafoneMard activity;

    public VodafonePrintClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.branchCode.equals("wireless")) {
            DevicePrinter mPrinterManager = DevicePrinter.getInstance();
            try {
                int mPrinterStatus = mPrinterManager.getStatus();
                // Status 1 prints the receipt and 2 goes to progressHelper.handlePrinterStatus;
                // any value not listed skips printing and goes straight on to opening Result.
                switch (mPrinterStatus) {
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
                        mPrinterManager.printLogo(R.drawable.logo_mobiwire, activity);
                        mPrinterManager.printTitle("شحن هوا فودافون", false);
                        mPrinterManager.printLine("رقم التليفون : " + activity.phoneNumber, 1, true);
                        mPrinterManager.printLine("قيمة الشحن : " + activity.chargeValue, 1, true);
                        mPrinterManager.printLine("اجمالي التكلفة : " + activity.totalCost, 1, true);
                        // The operation number line is left out when the field holds the literal
                        // text "null".
                        if (!activity.operationNumber.equals("null"))
                            mPrinterManager.printLine("رقم العملية : " + activity.operationNumber, 1, true);
                        mPrinterManager.printLine("--------------------------------", 1, true);
                        mPrinterManager.printLine("الوقت : " + time, 1, true);
                        mPrinterManager.printLine("التاريخ : " + date, 1, true);
                        mPrinterManager.printLine("اسم المركز : " + activity.centerName, 1, true);
                        mPrinterManager.printLine("--------------------------------", 1, true);
                        mPrinterManager.printTitle("خدمة العملاء", false);
                        mPrinterManager.printTitle(activity.dateTimeHelper.formatLine(activity.receiptHelper.getServiceText()), true);
                        mPrinterManager.printTitle(activity.dateTimeHelper.formatLine("www.topup-service.example"), true);
                        // Three empty lines leave blank space after the last text on the paper.
                        mPrinterManager.printLine("", 1, true);
                        mPrinterManager.printLine("", 1, true);
                        mPrinterManager.printLine("", 1, true);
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
            Intent i2 = new Intent(activity, Result.class);
            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i2);
        } else if (activity.branchCode.equals("bluetooth")) {
            // The Bluetooth branch opens no Result screen itself.
            activity.printerManager.print();
        }
    }
}
