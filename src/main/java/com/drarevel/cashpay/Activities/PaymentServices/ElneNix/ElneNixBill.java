/*
 * Runs the ElneNix land-phone bill screen, where onCreate loads session values and wires the
 * enquiry button to BillPayClickListener. printReceipt draws the paid bill into a bitmap and sends
 * it to the printer. The amount, phone, cost and operation fields are public, and printReceipt
 * draws whatever they hold when it runs. The activity registers itself as printerService's
 * connection listener. Printing runs on an RxJava io thread, and BillPrintDoneCallback runs
 * afterwards on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.ElneNix;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.elnenix.listeners.BillHomeClickListener;
import app.elnenix.listeners.BillPayClickListener;
import app.elnenix.listeners.BillPrintDoneCallback;
import app.elnenix.listeners.BillPrintTask;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ElneNixBill extends BaseActivity implements PrinterManager.ConnectionListener {

    public TextView titleView;
    public LinearLayout backLayout;
    public Button enquiryButton, payButton;
    public EditText governorateCodeInput, phoneInput;
    public Dialog dialog;
    public LoadingDialog loadingDialog;

    /**
     * Bill and cost values are kept as display strings and appended to receipt labels without any
     * formatting.
     */
    public String phoneNumber, governorateCode, customerId, userName, centerName, billAmount, invoiceValue, serviceCost, totalCost, printerType;
    public Boolean billEnabled;
    public SessionManager sessionManager;
    public DateTimeHelper receiptFormatter;
    public ReceiptHelper receiptHelper;
    public PrinterManager printerService;
    public LoadingDialog receiptLoadingDialog;
    /**
     * Starts empty, so the receipt prints a bare label when no operation number has been stored.
     */
    public String operationNumber = "";
    public boolean paymentDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_land_phone_bill);

        enquiryButton = findViewById(R.id.enquiry_land_phone_bill);
        phoneInput = findViewById(R.id.phone_land_bill);
        governorateCodeInput = findViewById(R.id.code_gov_land_bill);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        receiptFormatter = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerService = new PrinterManager(this);
        // printReceipt is this activity's implementation of PrinterManager.ConnectionListener, and
        // this assignment makes the activity the listener that printerService holds.
        printerService.connectionListener = this;

        titleView.setText(getResources().getString(R.string.land_Phone_Bill));

        sessionManager = new SessionManager(this);
        // The session token is kept in userName; centerName is the value printed on the receipt as
        // the center.
        customerId = sessionManager.getUserId();
        userName = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();

        backLayout.setOnClickListener(new BillHomeClickListener(this));
        enquiryButton.setOnClickListener(new BillPayClickListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // catch lets the activity close even if the printer service never connected.
        try {
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and onStop runs on every trip to the background, so the failure is caught
        // and only logged.
        try {
            this.unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printReceipt() {


        // This dialog is shown before drawing starts; BillPrintDoneCallback runs after the print
        // task, on the main thread.
        receiptLoadingDialog = new LoadingDialog(this);
        receiptLoadingDialog.show(true);

        // The drawable is decoded only for its width, so the receipt is as wide as that image; the
        // height is fixed at 900 pixels, which leaves room below the last row at y 800.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int width = bm.getWidth();
        int receiptHeight = 900;

        // ARGB_4444 stores two bytes per pixel, half of what ARGB_8888 needs for the same width
        // and height.
        Bitmap receiptBitmap = Bitmap.createBitmap(width, receiptHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(receiptBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(receiptBitmap);
        renderer.drawLogo(receiptBitmap.getWidth());

        String currentDate = receiptFormatter.getCurrentDate();
        String currentTime = receiptFormatter.getCurrentTime();

        // Size 30 sets the title apart, while the body rows use 25 and sit 50 pixels apart, from y
        // 220 to 470.
        renderer.setTextSize(30);
        renderer.drawCenteredText("فاتورة تليفون أرضي", 170);

        renderer.setTextSize(25);

        // As on the built-in receipt: the customer's name (phoneNumber) without a label, the
        // governorate-and-number (billAmount) as the phone and invoiceValue as the bill value.
        renderer.drawCenteredText(phoneNumber, 220);

        String phoneNumberLabel = "رقم التليفون : ";
        String phoneNumberText = phoneNumberLabel + billAmount;
        renderer.drawCenteredText(phoneNumberText, 270);

        String billValLabel = "قيمة الفاتورة : ";
        String billValText = billValLabel + invoiceValue;
        renderer.drawCenteredText(billValText, 320);

        String servCostLabel = "تكلفة الخدمة : ";
        String servCostText = servCostLabel + serviceCost;
        renderer.drawCenteredText(servCostText, 370);

        String totalValLabel = "اجمالي التكلفة : ";
        String totalValText = totalValLabel + totalCost;
        renderer.drawCenteredText(totalValText, 420);

        String referenceLabel = "رقم العملية : ";
        String referenceText = referenceLabel + operationNumber;
        renderer.drawCenteredText(referenceText, 470);

        String blankLine2 = "-----------------------------------------";
        renderer.drawCenteredText(blankLine2, 520);

        // Below the divider the spacing drops to 40 pixels, running from y 560 down to 800.
        String timeLabel = "الوقت : ";
        renderer.drawCenteredText(timeLabel + currentTime, 560);

        String dateLabel = "التاريخ : ";
        renderer.drawCenteredText(dateLabel + currentDate, 600);

        String agentNameLabel = "اسم المركز : ";
        String agentNameText = agentNameLabel + centerName;
        renderer.drawCenteredText(agentNameText, 640);


        String blankLine3 = "-----------------------------------------";
        renderer.drawCenteredText(blankLine3, 680);

        String serviceTeam = "خدمة العملاء";
        renderer.drawCenteredText(serviceTeam, 720);
        renderer.drawCenteredText(receiptHelper.getSupportPhone(), 760);
        renderer.drawCenteredText("www.merchant.example", 800);


        // The binarized bitmap is final so it can be passed to BillPrintTask, which fromCallable
        // runs on an io thread; only the drawing happens on the main thread.
        final Bitmap binarizedReceiptBitmap = printerService.binarize(receiptBitmap);

        // Print on BG thread and update UI when Done
        Observable.fromCallable(new BillPrintTask(ElneNixBill.this, binarizedReceiptBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillPrintDoneCallback(ElneNixBill.this));
    }
}
