/*
 * Screen that collects a machine's details for a charge and prints a receipt for it. onCreate
 * binds the views and picks a title, a logo and a provider code from the typeMachine intent extra.
 * It then loads the agent and printer settings from SessionManager and hands click handling to
 * listener objects built with this activity. printReceipt draws the receipt onto a bitmap with
 * ReceiptRenderer and ViewUtils, binarizes it through PrinterManager and runs the print task off
 * the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.handlers.MachineChargeBackListener;
import app.payment.handlers.MachineChargePrintTask;
import app.payment.handlers.MachineChargeResultListener;
import app.payment.handlers.MachineChargeSubmitListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MachineCharge extends BaseActivity  implements PrinterManager.ConnectionListener {

    /**
     * Only providerCode is initialized, because in a multi-variable declaration an initializer
     * applies only to its own name. agentCode, secretKey, centerName and printerType stay null
     * until onCreate reads them from the session.
     */
    public String agentCode, secretKey, centerName, printerType, providerCode = "";
    public TextView titleView ;
    public Button  actionButton;
    public Dialog dialog;
    public SessionManager sessionInfo;
    public EditText valueField, typeField, numberField, notesField;
    /**
     * machineTitle has no initializer and stays null until onCreate matches a known machine type;
     * the other strings here start empty.
     */
    public String amountValue = "", machineTitle, machineNumber = "", serialNumber = "", referenceNumber = "", pendingMessage = "";
    /**
     * printReceipt appends totalCost as a double, so a cost of 150 prints as 150.0.
     */
    public double baseAmount, commission, totalCost;

    public ImageView logoView;
    public Button enquiryButton;
    public LinearLayout backLayout ;

    public DateTimeHelper timeFormatter;
    public ReceiptHelper printerHelper;
    public PrinterManager serviceConnector;
    public boolean isProcessing = false;
    public LoadingDialog dialogHelper, stateHelper, printDialog, printStateHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_charge);

        notesField = findViewById(R.id.notesMachine);
        numberField = findViewById(R.id.numMachine);
        typeField = findViewById(R.id.typeMachine);
        valueField = findViewById(R.id.valueMachine);
        enquiryButton = findViewById(R.id.enquiryFawry);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        logoView = findViewById(R.id.companyLogo);

        printStateHelper = new LoadingDialog(this);
        timeFormatter = new DateTimeHelper();
        printerHelper = new ReceiptHelper(MachineCharge.this);
        serviceConnector = new PrinterManager(this);
        serviceConnector.connectionListener = this;

        String machineType = getIntent().getStringExtra("typeMachine");
        // Only the two recognized values set providerCode, the title and the logo. Any other value
        // leaves providerCode empty, machineTitle null and the logo unchanged.
        if (machineType.equals("fawry")) {
            providerCode = "164";
            machineTitle = getResources().getString(R.string.machineFawry);
            logoView.setImageResource(R.drawable.fawry);
        } else if (machineType.equals("aman")) {
            providerCode = "204";
            machineTitle = getResources().getString(R.string.machineAman);
            logoView.setImageResource(R.drawable.aman);
        }
        titleView.setText(machineTitle);

        sessionInfo = new SessionManager(this);
        agentCode = sessionInfo.getUserId();
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName();
        printerType = sessionInfo.getPrinterType();

        // Both listeners are built with the activity itself rather than with copies of its field
        // values.
        backLayout.setOnClickListener(new MachineChargeBackListener(this));
        enquiryButton.setOnClickListener(new MachineChargeSubmitListener(this));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is a static field on PrinterManager. unbindService throws
            // IllegalArgumentException when that connection is not bound from this context, and
            // the catch keeps onDestroy from failing.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // deviceReceiver is also static. unregisterReceiver throws IllegalArgumentException
            // for a receiver that is not registered, for example on a second stop, and the catch
            // absorbs it.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Draws the receipt and sends it to the printer in the background
    @Override
    public  void printReceipt() {
        int y = 30;
        printDialog = new LoadingDialog(MachineCharge.this);
        printDialog.show(true);

        // The resource bitmap is decoded only to borrow its width. Drawing happens on a new
        // ARGB_4444 bitmap of that width that is 900 pixels tall, so every y position must stay
        // below 900.
        Bitmap baseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        Bitmap workingBitmap = Bitmap.createBitmap(baseBitmap.getWidth(),900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(workingBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, MachineCharge.this);
        renderer.drawBitmap(workingBitmap);
        renderer.drawLogo(workingBitmap.getWidth());


        String currentDate = timeFormatter.getDate();
        String currentTime = timeFormatter.getTime();


        StringBuilder title = ViewUtils.drawTitleLine(renderer, y,machineTitle, 170,25 );
        String label1 = "رقم الماكينة : ";
        String label2 = "قيمة المبلغ : ";
        String label3 = "اجمالي التكلفة : ";
        // The detail lines sit at 220, 270 and 320. Each ViewUtils call receives the builder
        // returned by the previous one, so the calls must stay in this order.
        y = 220;
        title.append(label1);
        StringBuilder combined = ViewUtils.appendValueLine(title, machineNumber, renderer, y, label2);
        combined = ViewUtils.appendValueLine(combined, amountValue, renderer, y + 50, label3);
        combined.append(totalCost);
        renderer.drawRightText(combined.toString(), y + 100);



        String label4 = "الوقت : ";
        String label5 = "التاريخ : ";
        String label6 = "اسم المركز : ";
        // y becomes 370, so the four line calls draw at 370, 410, 450 and 490, 40 apart.
        y += 150;
        String divider = "-----------------------------------------";
        StringBuilder timeLine = ViewUtils.drawTimeLine(renderer, divider, y,label4, currentTime);
        StringBuilder dateLine = ViewUtils.drawDateLine(renderer, timeLine, y + 40, label5, currentDate);
        StringBuilder agentLine = ViewUtils.drawFieldLine(renderer, dateLine, y + 80, label6);
        ViewUtils.finishValueLine(agentLine, centerName, renderer, y + 120);

        String serviceTitle = "خدمة العملاء";
        String footer = "-----------------------------------------";
        // y becomes 530. This puts the rule at 530, the service title at 570 and the footer
        // helper's lines at 610 and 650, well inside the 900-pixel bitmap.
        y += 160;
        renderer.drawCenteredText(footer,y);
        renderer.drawCenteredText(serviceTitle, y + 40);
        ViewUtils.drawFooter(printerHelper, renderer, y + 80, "www.shop-portal.example", y + 120);

        // Binarization runs on the calling thread before the Observable is built, so only the
        // print task moves to the IO thread.
        Bitmap bwBitmap = serviceConnector.binarize(workingBitmap);

        // Printing runs on an IO thread and the result is delivered back on the scheduler from
        // AndroidSchedulers.mainThread() for the result listener.
        Observable.fromCallable(new MachineChargePrintTask(this, bwBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MachineChargeResultListener(this));

    }

}
