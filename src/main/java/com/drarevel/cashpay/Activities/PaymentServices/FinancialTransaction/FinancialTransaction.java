/*
 * Runs a wallet transaction for one service and prints its receipt. onCreate reads the service id
 * and name from the intent, reads the user id, token and printer type from the session, and then
 * hands this activity to the back and pay listener objects. phoneNumber, amount, feeValue,
 * totalCost and emptyText are never assigned here, yet printReceipt prints them, so they must be
 * set before a print starts. onStop and onDestroy release the printer receiver and binding that
 * PrinterManager keeps in static fields.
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

import app.payment.handlers.FinancialTransactionCategoryListener;
import app.payment.handlers.FinancialTransactionReceiptTask;
import app.payment.handlers.FinancialTransactionResultListener;
import app.payment.handlers.FinancialTransactionSubmitListener;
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
 * Wallet transaction of one service (extras serviceID and serviceName): mobile number and amount
 * are quoted (fees), confirmed in a dialog, paid and printed.
 */
public class FinancialTransaction extends BaseActivity implements PrinterManager.ConnectionListener {
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText mobileView, amountView;
    /**
     * payButton asks for the quote; enquiryButton is the confirm button of the quote dialog.
     */
    public Button payButton, enquiryButton;
    public Dialog dialog;
    public LoadingDialog progressDialog, loadingDialog;
    public SessionManager userPrefs;
    public DateTimeHelper timeFormatter;
    public ReceiptHelper printerHelper;
    /**
     * One PrinterManager per screen; onCreate makes this activity its connection listener, so this
     * manager can call printReceipt.
     */
    public PrinterManager printService;

    public String serviceId, serviceName, transactionType, userId, secretKey, agentCode, agentName, printerType;
    /**
     * Concatenated into the receipt as they stand, so a null value prints as the word null.
     */
    public String phoneNumber, amount;
    /**
     * The operation number of the payment.
     */
    public String emptyText = "";
    /**
     * Only feeValue and totalCost are printed, in Double text form such as 12.5 or 10.0.
     */
    public Double feeValue, taxValue, totalCost;
    public boolean printStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transaction);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        mobileView = findViewById(R.id.mobileFin);
        amountView = findViewById(R.id.amountFin);
        payButton = findViewById(R.id.payFin);

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        // The service id is also the transaction type sent with the payment.
        transactionType = serviceId;
        titleView.setText(serviceName);

        timeFormatter = new DateTimeHelper();
        printerHelper = new ReceiptHelper(this);
        printService = new PrinterManager(this);
        printService.connectionListener = this;

        userPrefs = new SessionManager(this);
        userId = userPrefs.getUserId();
        secretKey = userPrefs.getToken();
        // The fee quote is asked with the token and the user id.
        agentName = secretKey;
        agentCode = userId;
        // Read once here, so a printer type changed in the settings applies only to a newly
        // created screen.
        printerType = userPrefs.getPrinterType();

        backLayout.setOnClickListener(new FinancialTransactionCategoryListener(this));
        payButton.setOnClickListener(new FinancialTransactionSubmitListener(this));
    }

    /**
     * Draws the receipt for the Bluetooth printer once it is connected and prints it off the main
     * thread; FinancialTransactionResultListener then opens Result.
     */
    @Override
    public void printReceipt() {
        loadingDialog = new LoadingDialog(this);
        // Shown before drawing starts; this method never dismisses it.
        loadingDialog.show(true);

        // Decoded only for its width, so the receipt is exactly as wide as this drawable.
        Bitmap base = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The height is fixed at 900 pixels and the lowest text sits at y 700. At 2 bytes per
        // pixel, a 384-pixel width takes 384 × 900 × 2 = 691,200 bytes.
        Bitmap receipt = Bitmap.createBitmap(base.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(receipt);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(receipt);
        renderer.drawLogo(receipt.getWidth());

        // Text rows step down by 50 pixels from 170 to 420, then by 40 from 460 to 620; the footer
        // uses 660 and 700.
        renderer.drawCenteredText(serviceName, 170);
        renderer.drawRightText("رقم التليفون : " + phoneNumber, 220);
        renderer.drawRightText("قيمة المبلغ : " + amount, 270);
        renderer.drawRightText("تكلفة الخدمة : " + feeValue, 320);
        renderer.drawRightText("اجمالي التكلفة : " + totalCost, 370);
        renderer.drawRightText("رقم العملية : " + emptyText, 420);
        renderer.drawCenteredText("-----------------------------------------", 460);
        renderer.drawRightText("الوقت : " + timeFormatter.getTime(), 500);
        renderer.drawRightText("التاريخ : " + timeFormatter.getDate(), 540);
        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(printerHelper, renderer, 660, "www.payportal.example", 700);

        // The binarized copy from PrinterManager, not the drawn bitmap, is what the task prints.
        Bitmap printable = printService.binarize(receipt);
        // fromCallable runs the task's call on the io scheduler; observeOn hands its result or
        // error to the listener on the main thread, where views may be touched.
        Observable.fromCallable(new FinancialTransactionReceiptTask(this, printable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinancialTransactionResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The connection is a static PrinterManager field that FinancialTransactionOther also
            // unbinds; unbindService throws when nothing is bound, and the catch only logs that.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws when the receiver is not registered; the catch only logs
            // that, so repeated stops do not crash.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
