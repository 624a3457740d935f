/*
 * Shows the amounts of an enquired company invoice and prints a receipt once the printer connects.
 * onCreate reads the bill model and phone number from the launching intent and fills the labels.
 * It hands the pay and back actions to listeners that work on this activity's public fields. When
 * PrinterManager reports a connection through connectionListener, onConnected draws the receipt
 * onto a bitmap, binarizes it and prints it off the main thread. onStop unregisters the printer
 * receiver and onDestroy unbinds its service.
 */
package com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.model.enquiry.ModelEnquiry;
import app.payment.companyinvoice.PayHomeClickListener;
import app.payment.companyinvoice.PayResultCallback;
import app.payment.companyinvoice.PaySubmitClickListener;
import app.payment.companyinvoice.PrintReceiptTask;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CompanyInvoicesPay extends BaseActivity implements PrinterManager.ConnectionListener {
    public Button payButton;
    public LinearLayout backLayout;
    public TextView amountView, totalView, phoneView, commissionView, serviceCostView, titleView;
    public String amountInServiceProvider, totalCost, serviceCost, commission, phone;
    /**
     * operationNumber starts as an empty string rather than null, and onConnected prints whatever
     * it holds at that moment.
     */
    public String userCode, userName, centerName, printerType, operationNumber = "";
    public SessionManager sessionManager;
    public PrinterManager printerManager;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper receiptHelper;
    public LoadingDialog paymentDialog, progressDialogPrint;
    public boolean isPrinting = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_company_invoices);
        amountView = findViewById(R.id.amount_companyInvoice);
        totalView = findViewById(R.id.total_companyInvoice);
        commissionView = findViewById(R.id.commision_companyInvoice);
        phoneView = findViewById(R.id.phone_companyInvoice);
        serviceCostView = findViewById(R.id.serviceCost_companyInvoice);
        payButton = findViewById(R.id.pay_companyInvoice);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        printerManager = new PrinterManager(this);
        // onConnected is reached through this listener reference on the PrinterManager.
        printerManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        titleView.setText(getResources().getString(R.string.companyInvoices));

        sessionManager = new SessionManager(this);
        userCode = sessionManager.getUserId();
        // userName receives the session token, not a name.
        userName = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();
        ModelEnquiry modelEnquiry = getIntent().getParcelableExtra("BillDetails");
        phone = getIntent().getStringExtra("Phone");
        // Without the BillDetails extra the amount strings stay null, the labels keep their layout
        // text and the phone label is not set either.
        if (modelEnquiry != null) {
            amountInServiceProvider = modelEnquiry.amountInServiceProvider;
            totalCost = modelEnquiry.endUserPay;
            serviceCost = modelEnquiry.serviceCost;
            commission = modelEnquiry.commission;
            phoneView.setText(phone);
            totalView.setText(totalCost);
            commissionView.setText(commission);
            serviceCostView.setText(serviceCost);
            amountView.setText(amountInServiceProvider);
        }

        backLayout.setOnClickListener(new PayHomeClickListener(this));
        payButton.setOnClickListener(new PaySubmitClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws when this context holds no such binding; the catch keeps
            // closing the screen from crashing.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver is released on every stop, while the service stays bound until destroy;
            // unregisterReceiver throws if the receiver is not registered, hence the catch.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Renders the payment receipt and sends it to the printer
    @Override
    public void onConnected(){
        // The dialog is shown before rendering starts and is not dismissed anywhere in this
        // method.
        progressDialogPrint = new LoadingDialog(CompanyInvoicesPay.this);
        progressDialogPrint.show(true);
        // The canvas is as wide as the newimage drawable and 900 pixels tall, so the lowest
        // drawing, the footer at y 700, still fits.
        Bitmap myBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(myBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, CompanyInvoicesPay.this);
        renderer.drawBitmap(myBitmap);
        int y = 25;
        renderer.drawLogo(myBitmap.getWidth());
        // y is 30 (25 plus 5) when it is passed to drawHeader.
        y += 5;
        String date = dateTimeHelper.currentDateTime();
        String time = ViewUtils.drawHeader(dateTimeHelper, renderer, y,
                "فواتير الشركات", 170);
        // Values land at 50-pixel steps: phone at 220, invoice value at 270, total cost at 320 and
        // operation number at 370; the nesting order fixes which label pairs with which value.
        ViewUtils.printReceiptLine(ViewUtils.appendLabel(ViewUtils.appendLabel(ViewUtils.appendLabel(
                ViewUtils.startLabel(renderer, 25, "الرقم : "), phone, renderer, 220, "قيمة الفاتورة : "),
                amountInServiceProvider, renderer, 270, "اجمالي التكلفة : "),
                totalCost, renderer, 320, "رقم العملية : "), operationNumber, renderer, 370);

        String serial = "-----------------------------------------";
        // The closing block steps by 40 pixels: separator and time at 420, date at 460,
        // center-name label at 500 and its value at 540.
        ViewUtils.printReceiptLine(ViewUtils.nextLabel(renderer,
                ViewUtils.appendDateLine(renderer,
                ViewUtils.drawSeparatorWithTime(renderer, serial, 420, "الوقت : ", time),
                460, "التاريخ : ", date), 500, "اسم المركز : "), centerName, renderer, 540);
        renderer.drawCenteredText(serial, 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(receiptHelper, renderer, 660, "www.receipts-portal.example", 700);

        // The print task gets the result of binarize, not the ARGB_4444 bitmap drawn above.
        myBitmap = printerManager.binarize(myBitmap);

        // Printing runs on the IO scheduler. PayResultCallback receives the result on the
        // scheduler given to observeOn.
        Observable.fromCallable(new PrintReceiptTask(this, myBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultCallback(CompanyInvoicesPay.this));
    }

}
