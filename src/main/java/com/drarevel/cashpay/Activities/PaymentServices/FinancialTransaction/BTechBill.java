/*
 * Takes a bill code, hands the enquiry and back actions to listeners that receive this activity,
 * and prints a bill receipt when the printer connects. Apart from billServiceId, note and the
 * session values, the bill fields are public and not set in this class, and onConnected prints
 * whatever they hold at that moment. onConnected draws code, value and total onto a bitmap,
 * binarizes it and runs BTechBillPrintTask on an IO thread with BTechBillResultListener on the
 * main thread. onStop and onDestroy release the printer receiver and service.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.payment.handlers.BTechBillBackListener;
import app.payment.handlers.BTechBillPrintTask;
import app.payment.handlers.BTechBillResultListener;
import app.payment.handlers.BTechBillSubmitListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BTechBill extends BaseActivity implements PrinterManager.ConnectionListener {
    public LinearLayout backLayout;
    public EditText codeField;
    public Button submitButton, printButton;
    public String billCode, billNumber, billDescription, billValue, totalCost,billReference, userCode,
            userName, centerName, printerType, billServiceId = "236", note = "";
    public SessionManager sessionManager;
    public PrinterManager printerManager;
    public DateTimeHelper dateTimeHelper;
    public TextView titleView;
    public ReceiptHelper receiptHelper;
    public Dialog dialog;
    public Boolean printSuccess;
    public LoadingDialog loadingDialog, stateHelper, printDialog;
    public boolean isPrinting = false;
    public String commission, serviceCost, customerName, transactionId;
    public boolean hasCredit;
    public Button yesButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btech_bill);
        codeField = findViewById(R.id.codeBTeck);
        submitButton = findViewById(R.id.enquiryBTech);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerManager = new PrinterManager(this);
        // Setting connectionListener routes the printer's connection callback to onConnected
        // below.
        printerManager.connectionListener = this;
        titleView.setText(getResources().getString(R.string.bTech));

        sessionManager = new SessionManager(this);
        userCode = sessionManager.getUserId();
        // userName holds the session token.
        userName = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();
        submitButton.setOnClickListener(new BTechBillSubmitListener(this));
        backLayout.setOnClickListener(new BTechBillBackListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The catch absorbs the exception unbindService throws when this context holds no
            // binding.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs on each stop; unregisterReceiver throws for a receiver that is not registered,
            // which the catch absorbs.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Renders the bill receipt and sends it to the printer
    @Override
    public void onConnected(){
        // The print dialog is shown first and is still open when this method returns.
        printDialog = new LoadingDialog(BTechBill.this);
        printDialog.show(true);
        Bitmap myBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(myBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, BTechBill.this);
        renderer.drawBitmap(myBitmap);
        int y = 25;
        renderer.drawLogo(myBitmap.getWidth());
        y += 5;
        String date = dateTimeHelper.currentDateTime();
        String time = ViewUtils.drawHeader(dateTimeHelper, renderer, y,
                "فاتورة بي تك", 170);
        // Three detail rows at 50-pixel steps: code at 220, bill value at 270, total cost at 320.
        ViewUtils.printReceiptLine(ViewUtils.appendLabel(ViewUtils.appendLabel(
                ViewUtils.startLabel(renderer, 25, "الكود : "), billCode, renderer, 220, "قيمة الفاتورة : "),
                billValue, renderer, 270, "اجمالي التكلفة : "), totalCost, renderer, 320);

        String serial = "-----------------------------------------";
        ViewUtils.printReceiptLine(ViewUtils.nextLabel(renderer,
                ViewUtils.appendDateLine(renderer,
                ViewUtils.drawSeparatorWithTime(renderer, serial, 370, "الوقت : ", time),
                410, "التاريخ : ", date), 450, "اسم المركز : "), centerName, renderer, 490);
        renderer.drawCenteredText(serial, 530);
        renderer.drawCenteredText("خدمة العملاء", 570);
        ViewUtils.drawFooter(receiptHelper, renderer, 610, "www.receipts-portal.example", 650);

        // The print task receives the binarized bitmap, not the one drawn above.
        myBitmap = printerManager.binarize(myBitmap);

        // Printing and result handling follow the same IO and main-thread split as the other
        // receipt screens.
        Observable.fromCallable(new BTechBillPrintTask(this, myBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BTechBillResultListener(BTechBill.this));
    }

}
