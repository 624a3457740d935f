/*
 * Shows an agent's processes report for a date range, and reprints or displays one selected
 * operation. onCreate reads the range from the intent and the user's token, id, name and printer
 * type from the "userinfo" preferences, then queues the report-list request, whose result goes to
 * ProcessesReportsResultsCallback. requestReport fetches one operation's reprint data and copies
 * it into the activity's fields. It then either prints on the built-in DevicePrinter, opens the
 * Bluetooth printer picker, or shows a details dialog. After a Bluetooth connection,
 * PrinterManager calls onPrinterConnected, which draws the receipt onto a bitmap from those same
 * fields, so requestReport must have filled them first.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NewReportsAdapter;
import app.model.KeyValuePair;
import app.model.invoice.reprint.ReprintModel;
import app.model.invoice.reprint.ReprintReport;
import app.net.ApiClientProvider;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;
import app.reports.handlers.ProcessesReportsResultsCallback;
import app.reports.handlers.ProcessesReportsResultsDelayedTask;
import app.reports.handlers.ProcessesReportsResultsHomeClick;
import app.reports.handlers.ProcessesReportsResultsTaskCallback;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.ReceiptHelper;
import app.common.network.ApiException;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Processes report screen: loads the report list for a date range and
 * shows or reprints a selected operation.
 */
public class ProcessesReportsResults extends BaseActivity implements NewReportsAdapter.ReportActionCallback, PrinterManager.ConnectionListener{
    /**
     * Serves the Bluetooth path: requestReport calls its showPrinterDialog, it calls back into
     * onPrinterConnected as the connection listener, and it binarizes the drawn receipt bitmap.
     */
    public PrinterManager printerService;


    public LinearLayout backLayout;
    public RecyclerView reportsList;
    public TextView titleView;
    /**
     * Read from the "userinfo" preferences in onCreate and sent with each API call; a missing user
     * id falls back to "x" and a missing token to an empty string.
     */
    public String userToken, userId ;
    /**
     * loadingDialog is created only in onCreate, and only when the device is online;
     * requestReport's callbacks dismiss it. printLoadingDialog is created anew on each
     * onPrinterConnected call.
     */
    public LoadingDialog loadingDialog,printLoadingDialog;

    /**
     * Taken unchanged from the "dateto_new" and "datefrom_new" intent extras and passed as-is to
     * the report-list request.
     */
    public String dateTo, dateFrom;
    /**
     * Receipt data filled by requestReport from the reprint response and read later by the print
     * code and by onPrinterConnected; each reprint overwrites the previous values. customerName
     * and operationId start as empty strings.
     */
    public String cardNumber,serialNumber,chargeValue,serviceName,
            responseCode,phoneNumber,customerName=""
            ,operationId="",operatorName,dueTime, date,time,printerType,userName;
    /**
     * 0 when the reprint has no charge code (phone-number layout), 1 when it has one (card
     * layout); the print, dialog and drawing branches test only for these two values.
     */
    public int chargeType;

    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper supportInfo;

    public DevicePrinter printerManager= DevicePrinter.getInstance();

    public NewReportsAdapter dialogHost;
    /**
     * Key/value rows parsed from the report's detail text; rebuilt only for service ids 217, 218
     * and 258, and read only on those same ids.
     */
    public ArrayList<KeyValuePair> reportItems;
    public boolean busy = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processes_reports_results);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        reportsList = findViewById(R.id.recycle_new_reports);

        dateTo = getIntent().getStringExtra("dateto_new");
        dateFrom = getIntent().getStringExtra("datefrom_new");
        dateTimeHelper = new DateTimeHelper();
        supportInfo = new ReceiptHelper(this);

        // The listener must be set here so that a connection made through showPrinterDialog
        // reaches onPrinterConnected.
        printerService = new PrinterManager(this);
        printerService.connectionListener = this;

        titleView.setText(getResources().getString(R.string.Processes));
        userToken = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("usertoken", "");
        userId = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userid", "x");
        userName = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userName", "");
        // Defaults to "wireless", so the built-in printer is used unless the preference says
        // otherwise; a value other than "wireless" or "bluetooth" prints nothing.
        printerType = getSharedPreferences("userinfo",MODE_PRIVATE).getString("printerType","wireless");

        // When offline, only a toast is shown: no request is made and loadingDialog is not
        // created.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {

            loadingDialog = new LoadingDialog(this);
            loadingDialog.show(Boolean.TRUE);

            // The callback object receives this activity so it can fill the list when the response
            // arrives.
            ApiClientProvider.getInstance().createApi()
                    .getAgentNewReports(userId,userToken,dateFrom,dateTo)
                    .enqueue(new ProcessesReportsResultsCallback(this));
        } else
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();


        // Registered whether or not the report request was sent.
        backLayout.setOnClickListener(new ProcessesReportsResultsHomeClick(this));
    }






    /**
     * Fetches the reprint record for reportId and copies it into the receipt fields, then prints
     * when action is 0 or shows the details dialog for any other action. Retrofit delivers both
     * callbacks on the main thread, so the UI work below needs no thread switch. detailsText is
     * the report's raw detail string, parsed only for service ids 217, 218 and 258.
     */
    public final void requestReport(final String reportId, final String detailsText, final int action)
    {
        ApiClientProvider.getInstance().createApi()
                .reprintReceipt(userId,userToken,reportId)
                .enqueue(new Callback<ReprintModel>() {
                    @Override
                    public void onResponse(Call<ReprintModel> call, Response<ReprintModel> response) {
                        // Dismissed first on every response, before any check, so the spinner
                        // closes whatever the outcome.
                        loadingDialog.dialog.dismiss();
                        if (response.isSuccessful() && response.body() != null) {
                            String res = response.body().response;
                            // Only the exact string "Success" counts; any other value is shown to
                            // the user as a toast.
                            if (res.equals("Success"))
                            {
                                ReprintReport report = response.body().report;
                                /**Card Info **/
                                chargeValue = String.valueOf(report.amount);
                                customerName = report.customerName;
                                serialNumber = report.cardSerial;
                                cardNumber   = report.chargeCode;
                                serviceName  = report.serviceName;
                                // The numeric service id as text; it decides below which receipt
                                // format is used.
                                responseCode = String.valueOf(report.serviceId);
                                phoneNumber  = report.customerPhone;
                                dueTime      = report.time;
                                operationId=report.invoiceId;
                                operatorName = report.notes;

                                // Splits dueTime at its first space: the part before goes to date
                                // and the rest to time, so "abc def" gives date "abc" and time
                                // "def". Without a space, date is not assigned here and keeps its
                                // earlier value.
                                int space=0;
                                for(int i=0;i<dueTime.length();i++)
                                {
                                    if(dueTime.charAt(i)==' '){
                                        date=dueTime.substring(0,i);
                                        space=i;
                                        break;
                                    }
                                }

                                time=dueTime.substring(space+1, dueTime.length());

                                // Card Charge
                                if (cardNumber == null) {
                                    chargeType = 0;
                                } else {
                                    chargeType = 1;
                                    // The Arabic keyword checks run in order and the first match
                                    // sets serviceName; operatorName is tested first, then
                                    // serviceName. When nothing matches, serviceName stays as
                                    // returned.
                                    if(operatorName.contains("كروت") && operatorName.contains("فودافون")) {
                                        serviceName = "كارت فودافون";
                                    }
                                    else{
                                        if(serviceName.contains("كروت") && (serviceName.contains("اورانج") ||serviceName.contains("أورانج")) ){
                                            serviceName = "كارت فودافون";
                                            serviceName = "كارت اورانج";
                                        }
                                        else{
                                            if(serviceName.contains("كروت") && serviceName.contains("اتصالات")) {
                                                serviceName = "كارت اتصالات";
                                            }
                                            else{
                                                if(serviceName.contains("كروت") && (serviceName.contains("وي")||serviceName.contains("وى"))){
                                                    serviceName="كارت وي";
                                                }
                                            }
                                        }
                                    }
                                }


                        /* Other Services*/
                                if(responseCode.equals("217") || responseCode.equals("218") || responseCode.equals("258")){

                                    reportItems = new ArrayList<>();

                                    ArrayList<String> keyValue = new ArrayList<String>();
                                    space=0;
                                    // Cuts detailsText at every ';'. Each piece after the first
                                    // begins at its ';', which becomes a space, so "a:1;b:2"
                                    // yields "a:1" and " b:2", and the second key is " b". Text
                                    // with no ';' leaves keyValue empty, so reportItems stays
                                    // empty too.
                                    if (detailsText.contains(";"))
                                    {
                                        for (int i = 0; i < detailsText.length(); i++) {
                                            if (detailsText.charAt(i) == ';'){
                                                keyValue.add(detailsText.substring(space, i).replace(';', ' '));
                                                space=i;
                                            }
                                        }
                                        keyValue.add(detailsText.substring(space).replace(';', ' '));
                                    }

                                    for (int i = 0; i < keyValue.size(); i++) {
                                        KeyValuePair pair = new KeyValuePair();

                                        // Segments without ':' are skipped. Only the first ':'
                                        // splits, so "k:v:w" gives key "k" and value "v:w".
                                        if (keyValue.get(i).indexOf(':') < 0) continue;
                                        String key = keyValue.get(i).substring(0, keyValue.get(i).indexOf(':'));
                                        String value = keyValue.get(i).substring(keyValue.get(i).indexOf(':') + 1);

                                        pair.key = key;
                                        pair.value = value;
                                        reportItems.add(pair);
                                    }

                                }




                                // Action 0 prints; any other action shows the details dialog
                                // instead.
                                if(action==0)
                                {
                                    if(responseCode.equals("217")   ||  responseCode.equals("218")   ||  responseCode.equals("258"))
                                    {
                                        // On "wireless" the built-in DevicePrinter prints at once.
                                        // On "bluetooth" only the printer picker opens, and
                                        // drawing happens later in onPrinterConnected.
                                        if(printerType.equals("wireless"))
                                        {

                                        /* Other Services*/

                                            DevicePrinter printer = DevicePrinter.getInstance();
                                            try
                                            {
                                                // Status 2 and any thrown exception only pass the
                                                // state to loadingDialog.handlePrinterState; status
                                                // values outside 0, 1 and 2 match no case and print
                                                // nothing.
                                                switch (printer.getStatus())
                                                {
                                                    case 0:
                                                        loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                                        // no break: printing continues

                                                    case 1:
                                                        printer.printLogo(R.drawable.logo_mobiwire,ProcessesReportsResults.this);
                                                        printer.printLine("", 1, true);
                                                        printer.printText("وزارة التربية والتعليم",false);
                                                        printer.printText("الدفع الفوري للمصاريف الدراسية",false);
                                                        printer.printLine("الرقم القومي : " + phoneNumber, 1, true);


                                                        // One line per parsed detail pair, in the order the
                                                        // pairs appeared in detailsText.
                                                        for (int i=0;i<reportItems.size();i++) {
                                                            printer.printLine(reportItems.get(i).key+" : "+reportItems.get(i).value, 1, true);
                                                        }

                                                        printer.printLine("القيمة : " + chargeValue, 1, true);
                                                        // Here an empty operationId suppresses the line,
                                                        // whereas the card receipt below checks for the text
                                                        // "null".
                                                        if(!operationId.equals(""))
                                                            printer.printLine("عملية دفع فورية ناجحة برقم "+operationId, 1, true);

                                                        printer.printLine("توقيت السداد  "+dueTime, 1, true);


                                                        printer.printLine("", 1, true);
                                                        printer.printLine("", 1, true);
                                                        printer.printLine("", 1, true);

                                                        break;

                                                    case 2:
                                                        loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                                        break;
                                                }
                                            }
                                            catch (Exception ex) {
                                                loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                            }

                                        } else if (printerType.equals("bluetooth")) {
                                            printerService.showPrinterDialog();
                                        }
                                    }
                                else{
                                /* Card */

                                if (printerType.equals("wireless")) {

                                        // Same status handling as the other-services branch: 2 or
                                        // an exception goes to handlePrinterState.
                                        DevicePrinter printer = DevicePrinter.getInstance();
                                        try
                                        {
                                            switch (printer.getStatus())
                                            {
                                                case 0:
                                                    loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                                    // no break: printing continues

                                                case 1:

                                                    printer.printLogo(R.drawable.logo_mobiwire,ProcessesReportsResults.this);
                                                    printer.printText(serviceName, false);

                                                    // The phone layout prints name, phone and value; the
                                                    // card layout prints the cleaned card number, serial
                                                    // and value.
                                                    if(chargeType == 0) {

                                                        // The name is printed unless it equals the text
                                                        // "null"; a name of "-" is printed as well.
                                                        if(!customerName.equals("null") || customerName.equals("-")) {
                                                            printer.printLine(customerName, 1, true);
                                                        }

                                                        printer.printLine("رقم التليفون : " + phoneNumber, 1, true);
                                                        printer.printLine("قيمة الشحن : " + chargeValue, 1, true);
                                                    }

                                                    else if(chargeType == 1) {
                                                        // Strips dashes and spaces from the charge code, so
                                                        // "1234-5678 90" becomes "1234567890"; the cleaned
                                                        // value also replaces cardNumber.
                                                        String newChargeCode = "";
                                                        for (int i = 0; i < cardNumber.length(); i++) {
                                                            if (cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ') {
                                                                newChargeCode += cardNumber.charAt(i);
                                                            }
                                                        }

                                                        cardNumber = newChargeCode;

                                                        printer.printLine("رقم الكارت" , 1, true);
                                                        printer.printLine(cardNumber , 2, false);
                                                        printer.printLine("الرقم المسلسل : "+serialNumber, 1, true);
                                                        printer.printLine("قيمة الشحن : "+chargeValue, 1, true);
                                                    }

                                                    // Skipped only when operationId is the text "null";
                                                    // an empty id still prints the label.
                                                    if(!operationId.equals("null"))
                                                        printer.printLine("رقم العملية : "+operationId, 1, true);

                                                    printer.printLine("--------------------------------", 1, true);
                                                    printer.printLine("الوقت : "+ (time), 1, true);
                                                    printer.printLine("التاريخ : "+date, 1, true);
                                                    printer.printLine("اسم المركز : "+userName, 1, true);
                                                    printer.printLine("--------------------------------", 1, true);
                                                    printer.printText("خدمة العملاء",false);
                                                    printer.printText(dateTimeHelper.formatForPrint(supportInfo.getServiceText()),true);
                                                    printer.printText(dateTimeHelper.formatForPrint("www.billing-portal.example"),true);
                                                    printer.printLine("", 1, true);
                                                    printer.printLine("", 1, true);
                                                    printer.printLine("", 1, true);

                                                    break;

                                                case 2:
                                                    loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                                    break;
                                            }
                                        }
                                        catch (Exception ex) {
                                            loadingDialog.handlePrinterState(ProcessesReportsResults.this);
                                        }

                                        // Closed again after wireless card printing, whether
                                        // printing succeeded or threw.
                                        loadingDialog.dialog.dismiss();

                                    } else if (printerType.equals("bluetooth")) {
                                        printerService.showPrinterDialog();
                                    }

                                }

                                }
                                else
                                {
                                    // The details dialog is built with no title and a transparent
                                    // window background; its views are looked up from the dialog
                                    // after show().
                                    final Dialog dialog = new Dialog(ProcessesReportsResults.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.dialog_details_report);
                                    dialog.show();

                                    final TextView telephone = dialog.findViewById(R.id.telephoneNum);
                                    final TextView customerNameTxt = dialog.findViewById(R.id.customerName);
                                    final TextView valueCharge = dialog.findViewById(R.id.valueCharge);
                                    final TextView cardValue = dialog.findViewById(R.id.cardValue);
                                    final TextView chargeCode = dialog.findViewById(R.id.chargeCode);
                                    final TextView serial = dialog.findViewById(R.id.serial);
                                    final TextView operationID = dialog.findViewById(R.id.operationID);
                                    final TextView timeOperation = dialog.findViewById(R.id.timeOperation);
                                    final TextView serviceTxt = dialog.findViewById(R.id.serviceName);

                                    final LinearLayout layoutClient = dialog.findViewById(R.id.layoutClient);
                                    final LinearLayout layoutCharge = dialog.findViewById(R.id.layoutCharge);
                                    final LinearLayout layoutChargeCard = dialog.findViewById(R.id.layoutChargeCard);

                                    serviceTxt.setText(serviceName);

                                    // Exactly one of the phone block and the card block is made
                                    // visible, chosen by chargeType.
                                    if (chargeType == 0)
                                    {
                                        layoutCharge.setVisibility(View.VISIBLE);
                                        layoutChargeCard.setVisibility(View.GONE);

                                        if(!customerName.equals("null") || customerName.equals("-")) {
                                            customerNameTxt.setText(customerName);
                                            layoutClient.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            layoutClient.setVisibility(View.GONE);
                                        }

                                        valueCharge.setText(chargeValue);
                                        telephone.setText(phoneNumber);


                                    }
                                    else
                            if (chargeType == 1)
                            {
                                layoutCharge.setVisibility(View.GONE);
                                layoutChargeCard.setVisibility(View.VISIBLE);

                                // Same dash and space stripping as for printing; the cleaned code
                                // is shown and stored back into cardNumber.
                                String newChargeCode = "";
                                for(int i=0; i < cardNumber.length(); i++) {

                                    if(cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ') {
                                        newChargeCode += cardNumber.charAt(i);
                                    }
                                }

                                cardNumber = newChargeCode;

                                chargeCode.setText(newChargeCode);
                                serial.setText(serialNumber);
                                cardValue.setText(chargeValue);

                            }

                                    operationID.setText(operationId);
                                    // date and time are rejoined with one space, reversing the
                                    // earlier split.
                                    timeOperation.setText(date + " " + time);


                                }
                            }
                            else
                                Toast.makeText(ProcessesReportsResults.this, res, Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
                    }

                    // A timeout, an ApiException and any other error each map to a different
                    // message; the loading dialog is closed first in every case.
                    @Override
                    public void onFailure(Call<ReprintModel> call, Throwable t) {
                        loadingDialog.dialog.dismiss();
                        if (t instanceof SocketTimeoutException)
                            Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
                        else if (t instanceof ApiException)
                            Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(ProcessesReportsResults.this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The service connection is held statically on PrinterManager. Unbinding one that was
            // never bound throws, which is caught so that destruction continues.
            this.unbindService(PrinterManager.serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregisters the static device receiver on every stop; Android throws if it was not
            // registered, so the exception is caught and only logged.
            this.unregisterReceiver(PrinterManager.deviceReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Runs when PrinterManager reports a connection. Draws the receipt for the last reprint onto a
     * bitmap as wide as the newimage drawable, binarizes it and hands it to a background task. It
     * relies on requestReport having set responseCode and the other receipt fields.
     */
    @Override
    public void onPrinterConnected() {

        printLoadingDialog=new LoadingDialog(this);
        printLoadingDialog.show(true);

        Bitmap image_view = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);

        // Fixed height of 900 pixels; anything drawn below that falls outside the bitmap.
        Bitmap mutableBitmap = Bitmap.createBitmap(image_view.getWidth(),900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mutableBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(mutableBitmap);
        renderer.drawLogo(mutableBitmap.getWidth());

        // The same three service ids as in requestReport select the detail-list layout, matching
        // the ids for which reportItems was built.
        if(responseCode.equals("217") || responseCode.equals("218") || responseCode.equals("258")){

            renderer.setTextSize(30);

                /* Other Services*/

            renderer.setTextSize(30);
            renderer.drawCenteredText("وزارة التربية والتعليم", 170);
            renderer.drawCenteredText("الدفع الفوري للمصاريف الدراسية", 205);
            renderer.setTextSize(25);

            ViewUtils.drawLabel(new StringBuilder().append("الرقم القومي : "), phoneNumber, renderer, 255);
            // Rows start at y 305, and each drawLabelValue call returns the y for the next row.
            int y=305;
            for (int i=0;i<reportItems.size();i++) {

                y = ViewUtils.drawLabelValue(new StringBuilder().append(reportItems.get(i).key).append(" : "),  reportItems.get(i).value, renderer, y, y,50);
            }
            y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("القيمة : "),  chargeValue, renderer, y, y,50);
            // As on the printed receipt, an empty operationId leaves out this row.
            if(!operationId.equals("")) {
                y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("عملية دفع فورية ناجحة برقم "), operationId, renderer, y, y,50);
            }
            ViewUtils.drawLabel(ViewUtils.createBuilder("توقيت السداد  "), dueTime, renderer, y);

        }
        else {

            renderer.setTextSize(30);
            renderer.drawCenteredText(serviceName, 170);

            // The phone layout starts at y 220. A customer-name row, drawn unless the name is the
            // text "null", pushes later rows down by 50, to 270.
            int y = 220;

            if (chargeType == 0) {

                renderer.setTextSize(25);
                if (customerName.equals("null") && !customerName.equals("-")) {

                } else {

                    renderer.drawCenteredText(customerName, y);
                    y += 50;
                }

                y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("رقم التليفون : "), phoneNumber, renderer, y, y,50);

                if (!operationId.equals("null"))
                    y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("رقم العملية : "), operationId, renderer, y, y,55);

                // The charge value is drawn at the current y, then y moves down by 50 for the
                // footer.
                renderer.drawCenteredText(ViewUtils.labelBuilder(renderer, 40, "قيمة الشحن : ").append(chargeValue).toString(), y);
                y += 50;

            } else if (chargeType == 1) {

                String newChargeCode = "";
                for (int i = 0; i < cardNumber.length(); i++) {

                    if (cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ') {
                        newChargeCode = ViewUtils.appendChar(cardNumber, i, ViewUtils.createBuilder(newChargeCode));
                    }
                }

                cardNumber = newChargeCode;


                renderer.setTextSize(25);
                // Card rows sit at fixed positions 220, 270 and 320, and y resumes at 370. With an
                // operation id, the value row lands at 425 and the divider at 465; without one, at
                // 370 and 410.
                renderer.drawRightText("رقم الكارت", 220);
                renderer.setTextSize(40);
                renderer.drawCenteredText(cardNumber, 270);
                renderer.setTextSize(25);
                ViewUtils.drawLabel(new StringBuilder().append("الرقم المسلسل : "), serialNumber, renderer, 320);

                y = 370;
                if (!operationId.equals("null")) {
                    ViewUtils.drawLabel(ViewUtils.createBuilder("رقم العملية : "), operationId, renderer, y);
                    y += 55;
                }

                renderer.drawCenteredText(ViewUtils.labelBuilder(renderer, 45, "قيمة الشحن : ").append(chargeValue).toString(), y);
                y += 40;

            }

            // Common footer for both layouts, drawn from the y left by the branch above, with rows
            // 40 pixels apart.
            renderer.setTextSize(25);
            renderer.drawCenteredText("-----------------------------------------", y);
            y += 40;
            y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("الوقت : "), time, renderer, y, y,40);
            y = ViewUtils.drawLabelValue(ViewUtils.createBuilder("التاريخ : "), date, renderer, y, y,40);
            y = ViewUtils.drawLabelValueWithDivider(ViewUtils.createBuilder("اسم المركز : "), userName, renderer, y, y,40,"-----------------------------------------", 40);
            renderer.drawCenteredText("خدمة العملاء", y);
            y += 40;
            renderer.drawCenteredText(supportInfo.getServiceText(), y);
            renderer.drawCenteredText("www.billing-portal.example", y + 40);
        }

        // The background task receives only this binarized copy, not mutableBitmap itself.
        Bitmap binarizeBitmap = printerService.binarize(mutableBitmap);

        // fromCallable runs the task on an I/O thread, and ProcessesReportsResultsTaskCallback
        // receives its result on the main thread.
        Observable.fromCallable(new ProcessesReportsResultsDelayedTask(this, binarizeBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProcessesReportsResultsTaskCallback(ProcessesReportsResults.this));

    }

}
