/*
 * Shows a pending proforma passed in through the intent, pays it on request and prints a receipt.
 * onCreate copies the phone and governorate extras and the BillDetails parcel into public fields,
 * fills the views and decides whether the pay button shows. requestPay sends those same fields to
 * the server, and PayResponseCallback handles the reply. When PrinterManager reports a connection,
 * onPrinterConnected draws the receipt on a bitmap and prints it off the main thread, while
 * printViaSlept prints the same text on the built-in DevicePrinter and then opens the result
 * screen. onStop and onDestroy undo the printer receiver and service binding, ignoring failures.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Performa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ViewUtils;
import app.net.ApiClientProvider;
import app.parcel.invoices.InvoiceParcel;
import app.parcel.invoices.ServiceCharge;
import app.performa.listeners.BitmapPrintTask;
import app.performa.listeners.PayBackClickListener;
import app.performa.listeners.PayResponseCallback;
import app.performa.listeners.PayResultCallback;
import app.performa.listeners.PaySubmitClickListener;
import app.printer.PrinterManager;
import app.printer.device.DevicePrinter;
import app.printer.ReceiptRenderer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;

public class PerformaPay extends BaseActivity
        implements PrinterManager.ConnectionListener {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public TextView titleView;
    public LinearLayout backLayout;
    public TextView amountView;
    public TextView phoneView;
    public TextView commissionView;
    public TextView totalView;
    public TextView serviceCostView;
    public TextView packageView;
    public Button payButton;
    public LoadingDialog loadingDialog;
    public String sessionId;
    public String sessionToken;
    public SessionManager userSession;
    public String phoneNumber;
    public String governorate;
    public String amount;
    public String totalCost;
    public String commission;
    public String serviceCost;
    public String packageName;
    public String packageValue;
    public String packageCode;
    public String packagePrice;
    /**
     * Holds the first customer's proformaDate, and requestPay sends it as the third argument.
     */
    public String packageFee;
    public boolean isProcessing = false;
    public PrinterManager printerManager;
    public LoadingDialog waitDialog;
    public String centerName;
    public String printerType;
    public DateTimeHelper clock;
    public ReceiptHelper receiptHelper;
    /**
     * Copied from balancePayable and only consulted inside the parcel branch of onCreate.
     */
    public boolean payable;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performa_pay);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        phoneView = findViewById(R.id.phone_perform);
        amountView = findViewById(R.id.amount_perform);
        commissionView = findViewById(R.id.commision_perform);
        serviceCostView = findViewById(R.id.serviceCost_perform);
        totalView = findViewById(R.id.total_perform);
        packageView = findViewById(R.id.package_perform);
        payButton = findViewById(R.id.pay_perform);
        clock = new DateTimeHelper();
        loadingDialog = new LoadingDialog(this);

        receiptHelper = new ReceiptHelper(this);
        printerManager = new PrinterManager(this);
        // Setting this activity as the listener is what makes PrinterManager call
        // onPrinterConnected on it.
        printerManager.connectionListener = this;

        titleView.setText(getResources().getString(R.string.performa));
        userSession = new SessionManager(this);
        sessionId = userSession.getToken();
        sessionToken = userSession.getUserId();
        centerName = userSession.getCenterName();
        printerType = userSession.getPrinterType();

        phoneNumber = getIntent().getStringExtra("phone");
        governorate = getIntent().getStringExtra("gov");
        // Without this extra every bill field stays null, the views keep their layout text and the
        // pay button keeps its layout visibility.
        InvoiceParcel invoice = getIntent().getParcelableExtra("BillDetails");
        if (invoice != null) {
            ServiceCharge invoiceDetail = invoice.invoiceDetails;
            amount = invoiceDetail.amountInServiceProvider;
            totalCost = invoiceDetail.endUserPay;
            commission = invoiceDetail.commission;
            payable = invoiceDetail.balancePayable;
            serviceCost = invoiceDetail.serviceCost;

            // Only the first customerDetails entry is read, and an empty list would throw here;
            // packageValue takes the proforma number and packageFee the proforma date.
            packageName = invoice.customerDetails.get(0).packageName;
            packageValue = invoice.customerDetails.get(0).proformaNumber;
            packageCode = invoice.customerDetails.get(0).packageId;
            packagePrice = invoice.customerDetails.get(0).packageNetAmount;
            packageFee = invoice.customerDetails.get(0).proformaDate;

            totalView.setText(totalCost);
            commissionView.setText(commission);
            amountView.setText(amount);
            phoneView.setText(phoneNumber);
            serviceCostView.setText(serviceCost);
            packageView.setText(packageName);

            // Visibility is decided in two steps and the second wins: with payable true but amount
            // "0", the button ends up GONE; amount must be non-null here because equals is called
            // on it.
            if (payable) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }
            if (amount.equals("0")) {
                payButton.setVisibility(View.GONE);
            }
        }

        backLayout.setOnClickListener(new PayBackClickListener(this));
        payButton.setOnClickListener(new PaySubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the service was never bound, so
            // the catch lets the activity finish being destroyed in that case.
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered also throws, and the catch keeps
            // onStop from failing.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Printing">
    @Override
    public void onPrinterConnected() {
        waitDialog = new LoadingDialog(PerformaPay.this);
        waitDialog.show(Boolean.TRUE);
        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The bitmap takes its width from the newimage resource and a fixed height of 900; the
        // lowest line below is drawn at y 650, so added rows need the height checked.
        Bitmap bmp = Bitmap.createBitmap(baseBitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.drawBitmap(bmp);
        renderer.drawLogo(bmp.getWidth());
        String date = clock.getDate();
        // drawTime also returns the time text, which row2 reuses instead of asking the clock
        // again.
        String time = ViewUtils.drawTime(clock, renderer, 30, "برفورما", 170);

        // Rows are chained: each call takes the builder from the previous one plus the next value,
        // y position and label, and drawRow ends the chain with the last value; the value rows sit
        // 50 apart from y 220 to 320.
        StringBuilder row1 = ViewUtils.startRow(renderer, 25, "رقم التليفون : ");
        row1 = ViewUtils.appendRow(row1, phoneNumber, renderer, 220, "قيمة الشحن : ");
        row1 = ViewUtils.appendRow(row1, amount, renderer, 270, "اجمالي التكلفة : ");
        ViewUtils.drawRow(row1, totalCost, renderer, 320);

        // The second block starts with a separator at y 370 and continues in 40-pixel steps down
        // to the center name at 490.
        StringBuilder row2 = ViewUtils.appendTimeRow(renderer, "-----------------------------------------", 370, "الوقت : ", time);
        row2 = ViewUtils.appendValueRow(renderer, row2, 410, "التاريخ : ", date);
        row2 = ViewUtils.appendLabelRow(renderer, row2, 450, "اسم المركز : ");
        ViewUtils.drawRow(row2, centerName, renderer, 490);

        renderer.drawCenteredText("-----------------------------------------", 530);
        renderer.drawCenteredText("خدمة العملاء", 570);

        ViewUtils.drawFooter(receiptHelper, renderer, 610, "www.receipt-service.example", 650);

        // The bitmap is passed through PrinterManager.binarize first, and only that result is sent
        // to the printer.
        Bitmap printBitmap = printerManager.binarize(bmp);

        // fromCallable runs BitmapPrintTask on an io thread and delivers its outcome to
        // PayResultCallback on the main thread, so the UI thread does not block on the printer.
        Observable.fromCallable(new BitmapPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultCallback(this));
    }

    /**
     * Prints the same rows as the Bluetooth receipt on the built-in printer, then closes the wait
     * dialog and opens the result screen.
     */
    public void printViaSlept() {
        DevicePrinter printer = DevicePrinter.getInstance();
        // A no-paper status only shows a toast; the printing below runs regardless.
        if (printer.getStatus() == DevicePrinter.STATUS_NO_PAPER) {
            Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
        }
        printer.printImage(R.drawable.logo_mobiwire, this);
        printer.printCentered("برفورما", false);
        printer.printLine("رقم التليفون : " + phoneNumber);
        printer.printLine("قيمة الشحن : " + amount);
        printer.printLine("اجمالي التكلفة : " + totalCost);
        printer.printLine("-----------------------------------------");
        printer.printLine("الوقت : " + clock.getTime());
        printer.printLine("التاريخ : " + clock.getDate());
        printer.printLine("اسم المركز : " + centerName);
        printer.printLine("-----------------------------------------");
        printer.printCentered("خدمة العملاء", false);
        printer.printCentered(receiptHelper.getSupportPhone(), false);
        printer.printCentered("www.receipt-service.example", false);
        printer.printLine("");
        printer.printLine("");
        printer.printLine("");
        // waitDialog is only created in onPrinterConnected, so calling this method before that one
        // has run fails here.
        waitDialog.dialog.dismiss();
        Intent intent = new Intent(this, Result.class);
        // These flags start Result in a fresh task and clear the old one, so Back does not return
        // to this payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Requests">
    /**
     * Pays the pending proforma shown on this screen; PayResponseCallback prints or reports the
     * error.
     */
    public void requestPay() {
        // Argument order is package name, package id, proforma date, proforma number, amount,
        // phone, governorate, commission, then the token and user id; the call is asynchronous and
        // returns at once.
        ApiClientProvider.getInstance().createApi()
                .payPendingProforma(packageName, packageCode, packageFee, packageValue, amount, phoneNumber,
                        governorate, commission, sessionId, sessionToken)
                .enqueue(new PayResponseCallback(this));
    }
    // </editor-fold>
}
