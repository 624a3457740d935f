/*
 * Shows the price of an internet code and, after payment, prints its card receipt. onCreate reads
 * the service id, the service value and a ModelEnquiry parcel from the intent. It fills the
 * amount, cost, commission and total views and shows the pay button only when the balance is
 * payable. payQuabeVia sends the payment to PaymentCallback. Two methods turn the stored fields
 * into a receipt: printReceipt draws a bitmap for the PrinterManager connection, and
 * printQuabeViaReceipt writes text lines to the built-in printer.
 */
package com.drarevel.cashpay.Activities.PaymentServices.QuabeVia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.enquiry.ModelEnquiry;
import app.net.ApiClientProvider;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.quabevia.listeners.BackToEnquiryListener;
import app.quabevia.listeners.PaymentCallback;
import app.quabevia.listeners.PaymentDoneCallback;
import app.quabevia.listeners.PaymentSubmitListener;
import app.quabevia.listeners.PrintReceiptTask;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InternetCodesPayment extends BaseActivity implements PrinterManager.ConnectionListener {

    public TextView titleView, amountView, totalView, serviceCostView, commissionView;
    public LinearLayout backLayout;
    public Button payButton;
    /**
     * These are display strings; both receipts append them to their labels as they stand.
     */
    public String customerId, serviceId, serviceValue, userKey, userName, amountText, serviceCost, total, commission, cardNumber, serialNumber, printerType;
    public boolean showPayButton;

    public SessionManager sessionManager;
    public LoadingDialog loadingDialog;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper receiptHelper;

    public LoadingDialog receiptLoadingDialog;
    public PrinterManager printerService;
    public String operationNumber = "";
    public boolean receiptPrinted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_codes_payment);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        payButton = findViewById(R.id.pay);
        commissionView = findViewById(R.id.commision);

        loadingDialog = new LoadingDialog(this);
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerService = new PrinterManager(this);
        // Makes this activity the listener that printerService holds; its printReceipt renders the
        // bitmap receipt.
        printerService.connectionListener = this;

        serviceId = getIntent().getStringExtra("serviceID");
        serviceValue = getIntent().getStringExtra("serviceValue");
        Log.e("** ServiceValue",serviceValue);

        titleView.setText(getResources().getString(R.string.internetCodes));

        sessionManager = new SessionManager(this);
        customerId = sessionManager.getUserId();
        userKey = sessionManager.getToken();
        // The center name is read from a public field of the session, not through a getter, and
        // both receipts print it as the center.
        userName = sessionManager.centerName;
        printerType = sessionManager.getPrinterType();

        // Without the parcel every value stays null, the text views show empty text, and
        // showPayButton keeps its default false, so the pay button is hidden.
        ModelEnquiry enquiryResponse = this.getIntent().getParcelableExtra("BillDetails");
        if (enquiryResponse != null) {
            amountText = enquiryResponse.amountInServiceProvider;
            serviceCost = enquiryResponse.serviceCost;
            commission = enquiryResponse.commission;
            total = enquiryResponse.endUserPay;
            // balancePayable alone decides whether the pay button appears below.
            showPayButton = enquiryResponse.balancePayable;

        }
        amountView.setText(amountText);
        serviceCostView.setText(serviceCost);
        totalView.setText(total);
        commissionView.setText(commission);

        if (showPayButton) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new BackToEnquiryListener(this));
        payButton.setOnClickListener(new PaymentSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // closing the screen does not fail when the printer service never connected.
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; catching it lets onStop finish when no printer receiver was set up.
            this.unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printReceipt() {

        // PaymentDoneCallback runs on the main thread after the print task ends.
        receiptLoadingDialog = new LoadingDialog(this);
        receiptLoadingDialog.show(true);

        // The image is decoded only for its width; the height is 700 pixels, less than the
        // land-phone receipt, because rows here sit 30 pixels apart and the last one is at y 640.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int width = bm.getWidth();
        int receiptHeight = 700;

        Bitmap receiptBitmap = Bitmap.createBitmap(width, receiptHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(receiptBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(receiptBitmap);
        renderer.drawLogo(receiptBitmap.getWidth());

        String currentDate = dateTimeHelper.getCurrentDate();
        String currentTime = dateTimeHelper.getCurrentTime();

        String title = getResources().getString(R.string.internetCodes);
        // Size 22 is used for the title and the card number and 20 for the labelled rows, so the
        // card number stands out.
        renderer.setTextSize(22);
        renderer.drawCenteredText(title, 150);
        renderer.drawCenteredText("-----------------------------------------", 185);

        renderer.setTextSize(20);
        String cardNumberLabel = "رقم الكارت";
        renderer.drawCenteredText(cardNumberLabel, 215);
        renderer.setTextSize(22);
        renderer.drawCenteredText(cardNumber, 245);

        renderer.drawCenteredText("-----------------------------------------", 280);

        renderer.setTextSize(20);

        String serialLabel = "رقم المسلسل : ";
        String serialText = serialLabel + serialNumber;
        renderer.drawCenteredText(serialText, 310);

        String amountvalueLabel = "قيمة الشحن : ";
        String amountvalueText = amountvalueLabel + amountText;
        renderer.drawCenteredText(amountvalueText, 340);

        String paidAmountLavel = "اجمالي التكلفة : ";
        String paidAmountText = paidAmountLavel + total;
        renderer.drawCenteredText(paidAmountText, 370);

        String operationNumberLabel = "رقم العملية : ";
        String operationNumberText = operationNumberLabel + operationNumber;
        renderer.drawCenteredText(operationNumberText, 400);

        renderer.drawCenteredText("-----------------------------------------", 430);
        String timeLabel = "الوقت : "; //time
        renderer.drawCenteredText(timeLabel + currentTime, 460);
        String dateLabel = "التاريخ : ";
        renderer.drawCenteredText(dateLabel + currentDate, 490);
        String agentNameLabel = "اسم المركز : ";
        String agentNameText = agentNameLabel + userName;
        renderer.drawCenteredText(agentNameText, 520);

        renderer.drawCenteredText("-----------------------------------------", 550);
        renderer.drawCenteredText("خدمة العملاء", 580);
        renderer.drawCenteredText(receiptHelper.getSupportPhone(), 610);
        renderer.drawCenteredText("www.merchant.example", 640);

        // Binarizing happens on the main thread and PrintReceiptTask prints on an io thread;
        // observing on the main thread lets PaymentDoneCallback work with views.
        final Bitmap binarizedReceiptBitmap = printerService.binarize(receiptBitmap);

        // Print on BG thread and update UI when Done
        Observable.fromCallable(new PrintReceiptTask(InternetCodesPayment.this, binarizedReceiptBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentDoneCallback(InternetCodesPayment.this));

    }

    /**
     * Pays the code (the secret key comes before the agent id, as the caller passes them), and
     * PaymentCallback keeps the card number and prints.
     */
    public void payQuabeVia(String key, String agent, String service, String phone, String customerPhone,
                            String amount, String totalCost, String commissionValue, String customerName,
                            String companyName, String type) {
        // The eleven values go out in the API's order, agent before key, and the call is queued
        // with enqueue so its reply reaches PaymentCallback.
        ApiClientProvider.getInstance().createApi()
                .payInvoice(agent, key, service, phone, customerPhone, amount, totalCost, commissionValue,
                        customerName, companyName, type)
                .enqueue(new PaymentCallback(this));
    }

    /**
     * Prints the same rows as the Bluetooth receipt on the built-in printer, then opens the result
     * screen.
     */
    public void printQuabeViaReceipt() {
        DevicePrinter printer = DevicePrinter.getInstance();
        // A no-paper status raises a toast only; the method goes on to send every row below.
        if (printer.getStatus() == DevicePrinter.STATUS_NO_PAPER) {
            Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
        }
        // The built-in printer takes lines of text, so the rows follow the bitmap receipt in order
        // but not in pixel position; true is passed for the title and card number, the two rows
        // drawn at size 22 on the bitmap.
        printer.printImage(R.drawable.logo_mobiwire, this);
        printer.printCentered(getResources().getString(R.string.internetCodes), true);
        printer.printCentered("-----------------------------------------", false);
        printer.printCentered("رقم الكارت", false);
        printer.printCentered(cardNumber, true);
        printer.printCentered("-----------------------------------------", false);
        printer.printLine("رقم المسلسل : " + serialNumber);
        printer.printLine("قيمة الشحن : " + amountText);
        printer.printLine("اجمالي التكلفة : " + total);
        printer.printLine("رقم العملية : " + operationNumber);
        printer.printLine("-----------------------------------------");
        printer.printLine("الوقت : " + dateTimeHelper.getCurrentTime());
        printer.printLine("التاريخ : " + dateTimeHelper.getCurrentDate());
        printer.printLine("اسم المركز : " + userName);
        printer.printLine("-----------------------------------------");
        printer.printCentered("خدمة العملاء", false);
        printer.printCentered(receiptHelper.getSupportPhone(), false);
        printer.printCentered("www.merchant.example", false);
        // Three empty lines follow the footer before the result screen opens.
        printer.printLine("");
        printer.printLine("");
        printer.printLine("");
        Intent intent = new Intent(this, Result.class);
        // CLEAR_TASK together with NEW_TASK starts Result as the root of a fresh task, so back
        // cannot return to this payment screen or the enquiry screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
