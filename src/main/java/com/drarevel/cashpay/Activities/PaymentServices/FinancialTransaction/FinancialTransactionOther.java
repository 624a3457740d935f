/*
 * Enquires a bill for one online service, then pays it and prints the receipt. onCreate reads the
 * ServiceID and ServiceName extras, copies the id into resultKey, and reads the user id, token,
 * center name and printer type from the session. It then hands this activity to the back and
 * enquiry listener objects. Of the values that printReceipt prints, only centerName is assigned
 * here; numberText, receiptLabel, totalCost and emptyText must be set before a print, and a null
 * among them prints as the word null. onStop and onDestroy release the same static PrinterManager
 * receiver and connection as FinancialTransaction.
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

import app.payment.handlers.OtherCategoryClickListener;
import app.payment.handlers.OtherReceiptPrintTask;
import app.payment.handlers.OtherTransactionClickListener;
import app.payment.handlers.OtherTransactionSuccessListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Bill enquiry and payment of an online service opened from the online-payment list (CashU;
 * extras ServiceID and ServiceName): the number is enquired, the bill confirmed in a dialog, paid
 * and printed.
 */
public class FinancialTransactionOther extends BaseActivity implements PrinterManager.ConnectionListener {
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText numberInput;
    /**
     * enquiryButton2 sends the enquiry; enquiryButton is the confirm button of the bill dialog.
     */
    public Button enquiryButton2, enquiryButton;
    public Dialog dialog;
    /**
     * printReceipt creates and shows dialog2; loadingDialog and progressDialog are not assigned in
     * this class.
     */
    public LoadingDialog loadingDialog, progressDialog, dialog2;
    public SessionManager userPrefs;
    public DateTimeHelper receiptFormatter;
    public ReceiptHelper appInfo;
    public PrinterManager printService;

    /**
     * resultKey is a copy of serviceId; centerName appears on its own receipt row.
     */
    public String serviceId, serviceName, resultKey, userId, secretKey, centerName;
    /**
     * The printer type chosen in the settings: "wireless" (built-in) or "bluetooth".
     */
    public String printerType;
    /**
     * The entered number and the enquired bill: amount (receiptLabel), service cost
     * (accountNumber), commission (billAmount), total and customer name (feeValue).
     */
    public String numberText, receiptLabel, accountNumber, billAmount, totalCost, feeValue;
    /**
     * The operation number of the payment.
     */
    public String emptyText = "";
    public boolean isEnquired = false;
    public boolean printing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_other);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        numberInput = findViewById(R.id.numberOther);
        enquiryButton2 = findViewById(R.id.enquiryOther);

        // These keys start with a capital S, unlike the serviceID and serviceName that
        // FinancialTransactionsCategory sends to FinancialTransaction.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        resultKey = serviceId;
        titleView.setText(serviceName);

        receiptFormatter = new DateTimeHelper();
        appInfo = new ReceiptHelper(this);
        printService = new PrinterManager(this);
        printService.connectionListener = this;

        userPrefs = new SessionManager(this);
        userId = userPrefs.getUserId();
        secretKey = userPrefs.getToken();
        centerName = userPrefs.getCenterName();
        // Read once, when the screen is created.
        printerType = userPrefs.getPrinterType();

        backLayout.setOnClickListener(new OtherCategoryClickListener(this));
        enquiryButton2.setOnClickListener(new OtherTransactionClickListener(this));
    }

    /**
     * Draws the receipt for the Bluetooth printer once it is connected and prints it off the main
     * thread; OtherTransactionSuccessListener then opens Result.
     */
    @Override
    public void printReceipt() {
        dialog2 = new LoadingDialog(this);
        // Shown before drawing and never dismissed in this method.
        dialog2.show(true);

        Bitmap base = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The width comes from the decoded drawable and the height is fixed at 900 pixels; the
        // footer's last row sits at y 700.
        Bitmap receipt = Bitmap.createBitmap(base.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(receipt);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(receipt);
        renderer.drawLogo(receipt.getWidth());

        // Rows step by 50 pixels from 170 to 370, then by 40 from 420 to 620. The center-name row
        // at 540 has no counterpart on FinancialTransaction's receipt.
        renderer.drawCenteredText(serviceName, 170);
        renderer.drawRightText("الرقم : " + numberText, 220);
        renderer.drawRightText("قيمة الفاتورة : " + receiptLabel, 270);
        renderer.drawRightText("اجمالي التكلفة : " + totalCost, 320);
        renderer.drawRightText("رقم العملية : " + emptyText, 370);
        renderer.drawCenteredText("-----------------------------------------", 420);
        renderer.drawRightText("الوقت : " + receiptFormatter.getTime(), 460);
        renderer.drawRightText("التاريخ : " + receiptFormatter.getDate(), 500);
        renderer.drawRightText("اسم المركز : " + centerName, 540);
        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(appInfo, renderer, 660, "www.mobile-wallet.example", 700);

        // Only the binarized copy is handed to the print task.
        Bitmap printable = printService.binarize(receipt);
        // The print task runs on the io scheduler; its result or error reaches
        // OtherTransactionSuccessListener on the main thread.
        Observable.fromCallable(new OtherReceiptPrintTask(this, printable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OtherTransactionSuccessListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This is the static connection shared with FinancialTransaction; an unbind when
            // nothing is bound throws and is only logged.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // A receiver that is not registered makes this throw; the catch keeps repeated stops
            // from crashing.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
