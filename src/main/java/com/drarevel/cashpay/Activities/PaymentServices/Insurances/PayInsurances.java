/*
 * Shows a looked-up insurance bill, passed in as a parcelable ModelEnquiry, and offers the pay
 * button only when the balance is payable. Receipts take two paths. The static printReceipt writes
 * text lines straight to the device printer and then opens the Result screen. onPrinterConnected,
 * the PrinterManager callback, draws the receipt onto a bitmap and sends it to a print task off
 * the main thread. Listeners and print code read the public fields directly. operationNumber is
 * read by both print paths but is not assigned in this class.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Insurances;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.model.KeyValuePair;
import app.model.enquiry.ModelEnquiry;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.insurance.BluetoothPrintTask;
import app.insurance.PayResultCallback;
import app.insurance.PaySubmitClickListener;
import app.insurance.PayToInquiryClickListener;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayInsurances extends BaseActivity implements PrinterManager.ConnectionListener {
    public Button payButton;
    public TextView customerNameText;
    public TextView insuranceNumberText;
    public TextView amountText;
    public TextView totalText;
    public LinearLayout backLayout;
    public TextView serviceText;
    public TextView titleText;
    public String insuranceNumber;
    public String serviceName;
    public String serviceLabel;
    public String customerName;
    public String amount;
    public String totalCost;
    public boolean payable;
    public String secretKey;
    public String agentId;
    public String printerType;
    public String centerName;
    public SessionManager lookupHelper;
    public boolean processing = false;
    public String operationNumber;
    public DateTimeHelper receiptHelper;
    public ReceiptHelper paymentHelper;
    public LoadingDialog progressHelper;
    public String serviceId;
    public String billDetail;
    public PrinterManager printer;
    public LoadingDialog loaderHelper;

    /**
     * The activity is passed in explicitly because the method is static. It prints according to
     * the printer state, and then starts Result whatever happened, including after an exception.
     */
    public static void printReceipt(PayInsurances insurances) {
        DevicePrinter printerHelper = DevicePrinter.getInstance();

        try {

            // State 0 has no break, so it dismisses the loader and then runs the state 1 printing
            // as well. State 2 only dismisses the loader. Any other state prints nothing.
            switch (printerHelper.getState()) {
                case 0:
                    insurances.loaderHelper.dismiss(insurances);
                case 1:
                    String systemDate = insurances.receiptHelper.getDate();
                    String systemTime = insurances.receiptHelper.getTime();
                    printerHelper.printLogo(R.drawable.logo_mobiwire, insurances);
                    printerHelper.printHeading("\u0623\u0644\u064a\u0627\u0646\u0632 \u0644\u0644\u062a\u0623\u0645\u064a\u0646\u0627\u062a", false);
                    printerHelper.printLine("\u0631\u0642\u0645 \u0627\u0644\u0648\u062b\u064a\u0642\u0629 : " + insurances.insuranceNumber);

                    printerHelper.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : " + insurances.amount, 1, true);

                    printerHelper.printText(" \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + insurances.totalCost, 1, true);

                    // Only the literal text "null" leaves out the operation number line. A null
                    // reference throws here instead, which sends control to the catch below and
                    // skips the rest of the receipt.
                    if (!insurances.operationNumber.equals("null")) {
                        printerHelper.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + insurances.operationNumber, 1, true);
                    }

                    printerHelper.printText("-------------------------------", 1, true);
                    printerHelper.printText("\u0627\u0644\u0648\u0642\u062a : " + systemTime, 1, true);
                    printerHelper.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + systemDate, 1, true);
                    printerHelper.printText("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + insurances.centerName, 1, true);

                    printerHelper.printText("-------------------------------", 1, true);
                    printerHelper.printHeading("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                    printerHelper.printHeading(insurances.receiptHelper.formatArabic(insurances.paymentHelper.getPaymentDetails()), true);
                    printerHelper.printHeading(insurances.receiptHelper.formatArabic("www.billing-service.example"), true);
                    printerHelper.printText("", 1, true);
                    printerHelper.printText("", 1, true);
                    printerHelper.printText("", 1, true);

                    break;
                case 2:
                    insurances.loaderHelper.dismiss(insurances);
                    break;
            }
        } catch (Exception e) {
            // A failure anywhere in printing dismisses the loader and is only logged, so the user
            // still moves on to Result.
            insurances.loaderHelper.dismiss(insurances);
            Log.e("**err", e.toString());
        }

        Intent intent = new Intent(insurances, Result.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so Result becomes its root
        // and Back cannot return to the payment screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        insurances.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insurances);
        customerNameText = findViewById(R.id.insuranceCustomerName);
        insuranceNumberText = findViewById(R.id.numberInsurances);
        serviceText = findViewById(R.id.serviceInsur);
        totalText = findViewById(R.id.totalInsur);
        amountText = findViewById(R.id.amountInsur);
        payButton = findViewById(R.id.payInsurance);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        printer = new PrinterManager(this);
        // Registering this activity as the listener is what causes onPrinterConnected to run once
        // the printer connects.
        printer.connectionListener = this;

        receiptHelper = new DateTimeHelper();
        paymentHelper = new ReceiptHelper(this);
        lookupHelper = new SessionManager(this);

        secretKey = lookupHelper.getToken();
        agentId = lookupHelper.getUserId();
        centerName = lookupHelper.getCenterName();
        printerType = lookupHelper.getPrinterType();

        ModelEnquiry billingDetails = getIntent().getParcelableExtra("BillDetails");

        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");
        insuranceNumber = getIntent().getStringExtra("InsuranceNumber");

        // Without the extra, every bill field stays null and the views keep their layout text. The
        // pay button keeps its layout visibility, and both listeners are still attached.
        if (billingDetails != null) {
            serviceLabel = billingDetails.serviceCost;
            customerName = billingDetails.customerName;
            amount = billingDetails.amountInServiceProvider;
            totalCost = billingDetails.endUserPay;
            payable = billingDetails.balancePayable;
            billDetail = billingDetails.commission;

            // A null name becomes "", so later code that reads customerName does not get null. The
            // view keeps its layout text in that case.
            if (customerName != null)
                customerNameText.setText(customerName);
            else customerName = "";

            insuranceNumberText.setText(insuranceNumber);
            amountText.setText(amount);
            totalText.setText(totalCost);
            serviceText.setText(serviceLabel);
            titleText.setText(serviceName);

            if (payable)
                payButton.setVisibility(View.VISIBLE);
            else
                payButton.setVisibility(View.GONE);

            // For service 419 the name can hold several "key:value" parts separated by ';'. An
            // entry with no ':' gets an empty value. A null serviceId skips
            // this block. The list that is built is not used after this block.
            if (customerName != null && "419".equals(serviceId) && customerName.contains(";")) {
                ArrayList<KeyValuePair> details = new ArrayList<>();

                // Example: "a:1;b" gives the pairs (a, "1") and (b, ""). "a:1:2" keeps only "1",
                // because only the first two split parts are read.
                for (String rtnDetail : customerName.split(";")) {
                    String[] kv = rtnDetail.split(":");

                    KeyValuePair pair = new KeyValuePair();
                    pair.key = kv[0];
                    pair.value = kv.length > 1 ? kv[1] : "";
                    details.add(pair);
                }
            }
        }

        backLayout.setOnClickListener(new PayToInquiryClickListener(this));

        payButton.setOnClickListener(new PaySubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unbind service
        try {
            // unbindService throws when the shared connection is not bound. Catching it lets the
            // activity close even if the printer was never bound.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            // The shared receiver is unregistered whenever the activity stops, not only when it is
            // destroyed. If it was never registered, the exception is caught and printed.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        progressHelper = new LoadingDialog(PayInsurances.this);
        progressHelper.show(true);

        Bitmap logoImage = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The logo image only supplies the width. The height is a fixed 900, which leaves room
        // below the footer, drawn at 700.
        Bitmap bitmap = Bitmap.createBitmap(logoImage.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        // Despite its name, positionX later holds the position of each row, stepping 220, 270,
        // 320, 370, then 420, 460, 500. This continues the sequence of the literals 540 to 700
        // passed to the later calls.
        int positionX = 30;
        int positionY = 170;

        renderer.drawBitmap(bitmap);
        renderer.drawLogo(bitmap.getWidth());

        String systemDate = receiptHelper.getDate();

        // Draws the title and returns the current time
        String systemTime = ViewUtils.drawTitle(receiptHelper, renderer, positionX,
                "\u0623\u0644\u064a\u0627\u0646\u0632 \u0644\u0644\u062a\u0623\u0645\u064a\u0646\u0627\u062a", positionY);

        // Labels are passed one call ahead. Each drawValueRow call receives the builder holding
        // the previous label and the value for it, and passes on a builder for the label given to
        // it. Inserting a row therefore means shifting the labels by one call.
        StringBuilder next = ViewUtils.drawLabel(renderer, positionX - 5, "\u0631\u0642\u0645 \u0627\u0644\u0648\u062b\u064a\u0642\u0629 : ");

        positionX = 220;
        next = ViewUtils.drawValueRow(next, insuranceNumber, renderer, positionX, "\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0623\u0645\u064a\u0646 : ");
        positionX = 270;
        next = ViewUtils.drawValueRow(next, amount, renderer, positionX, "\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : ");
        positionX = 320;
        next = ViewUtils.drawValueRow(next, totalCost, renderer, positionX, "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : ");
        positionX = 370;
        ViewUtils.drawFinalValueRow(next, operationNumber, renderer, positionX);

        positionX = 420;
        next = ViewUtils.drawSeparatorRow(renderer, "-----------------------------------------", positionX, "\u0627\u0644\u0648\u0642\u062a : ", systemTime);
        positionX = 460;
        next = ViewUtils.drawTextRow(renderer, next, positionX, "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ", systemDate);
        positionX = 500;
        next = ViewUtils.drawLabelRow(renderer, next, positionX, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : ");
        ViewUtils.drawFinalValueRow(next, centerName, renderer, 540);
        renderer.drawCenteredText("-----------------------------------------",580);
        renderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 620);

        ViewUtils.drawFooter(paymentHelper, renderer, 660, "www.billing-service.example", 700);

        Bitmap printBitmap = printer.binarize(bitmap);

        // The print task runs on an io thread, and PayResultCallback receives its result on the
        // main thread.
        Observable.fromCallable(new BluetoothPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultCallback(this));
    }
}
