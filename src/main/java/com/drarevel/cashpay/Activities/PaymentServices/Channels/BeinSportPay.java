/*
 * Shows a beIN Sport bill's figures for confirmation and prints a receipt once the printer reports
 * ready. onCreate fills the text views from a ModelEnquiry parcel and a phone extra, hides the pay
 * controls when the balance cannot cover the bill, and wires the back, pay and no buttons to
 * listeners that receive this activity. Because the activity registers itself as PrinterManager's
 * connection listener, onPrinterReady is where drawing starts. It renders a fixed-height bitmap,
 * binarizes it and runs BitmapDelayTask on an I/O thread, with PayDoneListener taking the result
 * on the main thread. onStop and onDestroy release the receiver and service connection that
 * PrinterManager keeps in static fields.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Channels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.payment.listeners.PayReturnListener;
import app.payment.listeners.PaySubmitListener;
import app.payment.listeners.PayCategoryListener;
import app.payment.listeners.PayDoneListener;
import app.payment.listeners.BitmapDelayTask;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.utils.DateTimeHelper;
import app.utils.ReceiptHelper;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BeinSportPay extends BaseActivity implements PrinterManager.ConnectionListener {

    public TextView billAmountView, serviceCostView, commissionView;
    public TextView billDiscountView, totalAmountView, programNameView;
    public TextView serviceTypeView, titleView, phoneNumberView, textSpace, textSure;
    public LinearLayout backLayout, layoutType;
    public Button payButton, noButton;
    public String phoneNumber, billAmountValue, commissionValue, billDiscount;
    public String totalAmountValue, serviceType, programName, serviceCostValue;
    public boolean isPaying = false;
    public String channelId, printerType;
    public LoadingDialog receiptRequest, loadingDialog;
    public String selectedOption = "";
    public String centerName, userName, userPassword;
    public ReceiptHelper receiptHelper;
    public DateTimeHelper dateTimeHelper;
    public PrinterManager printerService;
    public SessionManager userInfo;
    public Boolean hasEnoughCredit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bein_sport_pay);
        serviceTypeView = findViewById(R.id.serviceType);
        programNameView = findViewById(R.id.programName);
        billDiscountView = findViewById(R.id.bill_dis);
        payButton = findViewById(R.id.paybill);
        billAmountView = findViewById(R.id.bill_amount);
        serviceCostView = findViewById(R.id.serv_cost);
        commissionView = findViewById(R.id.comm_cost);
        totalAmountView = findViewById(R.id.total_amount);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        layoutType = findViewById(R.id.layoutType);
        phoneNumberView = findViewById(R.id.phoneNum);
        textSpace = findViewById(R.id.textSpace);
        textSure = findViewById(R.id.textSure);
        noButton = findViewById(R.id.no);
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerService = new PrinterManager(this);
        // Assigning this field is what lets PrinterManager call onPrinterReady on this activity.
        printerService.connectionListener = this;

        titleView.setText(getResources().getString(R.string.beinSport));

        userInfo = new SessionManager(this);
        userName = userInfo.getToken();
        userPassword = userInfo.getUserId();
        centerName = userInfo.getCenterName();
        printerType = userInfo.getPrinterType();

        // The BillDetails extra is required: without it every value stays null, and unboxing
        // hasEnoughCredit below throws NullPointerException.
        ModelEnquiry model = getIntent().getParcelableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");
        if (model != null) {
            billAmountValue = model.amountInServiceProvider;
            commissionValue = model.commission;
            totalAmountValue = model.endUserPay;
            serviceType = model.serviceType;
            programName = model.programName;
            billDiscount = model.description;
            serviceCostValue = model.serviceCost;
            hasEnoughCredit = model.balancePayable;
        }

        // This is the beIN Sport service id, the same id ChannelCategory looks for in the
        // privilege list before it shows this channel.
        channelId = "127";
        billAmountView.setText(billAmountValue);
        serviceCostView.setText(serviceCostValue);
        commissionView.setText(commissionValue);
        totalAmountView.setText(totalAmountValue);
        programNameView.setText(programName);
        billDiscountView.setText(billDiscount);
        phoneNumberView.setText(phoneNumber);
        // With no service type, the whole type row is hidden rather than left showing an empty
        // label.
        if (serviceType == null) {
            layoutType.setVisibility(View.GONE);
        } else
            serviceTypeView.setText(serviceType);

        // When the balance is not payable, the pay button and its prompt texts are removed. The no
        // button then becomes the only control, relabelled with the not-enough-credit message and
        // still leading back through PayCategoryListener.
        if (!hasEnoughCredit) {
            payButton.setVisibility(View.GONE);
            textSpace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
        }

        backLayout.setOnClickListener(new PayReturnListener(this));
        payButton.setOnClickListener(new PaySubmitListener(this));
        noButton.setOnClickListener(new PayCategoryListener(this));

    }

    // release the printing service
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is static on PrinterManager. Unbinding a connection that is not
            // bound throws IllegalArgumentException, and here that exception is only logged.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch only logs it, so stopping the screen goes on.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // The loading dialog is shown before drawing, and this method never dismisses it.
        receiptRequest = new LoadingDialog(this);
        receiptRequest.show(Boolean.TRUE);

        Bitmap receiptImage;
        Bitmap printImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);

        // The canvas takes the logo drawable's width and a fixed 900-pixel height. Rows are placed
        // at y positions from 30 to 700, so adding rows needs the height raised.
        int width = printImage.getWidth();
        int height = 900;
        // ARGB_4444 stores two bytes per pixel, half of what ARGB_8888 needs for the same size.
        receiptImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas receiptCanvas = new Canvas(receiptImage);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(receiptCanvas, this);
        receiptRenderer.drawBitmap(receiptImage);
        receiptRenderer.drawLogo(receiptImage.getWidth());

        String currentDate = dateTimeHelper.getCurrentDate();
        // drawHeader is given the y values 30 and 170 and returns the time string that the time
        // row uses further down, so the time is read here once and printed beside the date fetched
        // on the line above.
        String currentTime = ViewUtils.drawHeader(dateTimeHelper, receiptRenderer, 30,
                "\u0641\u0627\u062a\u0648\u0631\u0629 \u0628\u0646 \u0633\u0628\u0648\u0631\u062a", 170);

        // draw sender number and bill amount
        receiptRenderer.drawRightText(ViewUtils.drawLineAndStart(ViewUtils.startLine(receiptRenderer, 25, "\u0627\u0644\u0631\u0642\u0645 : "), phoneNumber, receiptRenderer, 220
                , "\u0642\u064a\u0645\u0629 \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : ").append(billAmountValue).toString(), 270);


        // draw total cost value
        ViewUtils.drawLine(ViewUtils.drawLineAndStart(new StringBuilder().append("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : "), totalAmountValue, receiptRenderer, 320, "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : "), selectedOption, receiptRenderer, 370);

        // draw time, date and center name
        ViewUtils.drawLine(ViewUtils.drawBuilderAndBegin(receiptRenderer,
                ViewUtils.drawBuilderAndStart(receiptRenderer,
                        ViewUtils.drawTextAndStart(receiptRenderer, "-----------------------------------------", 420, "\u0627\u0644\u0648\u0642\u062a : ", currentTime),
                        460, "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ", currentDate),
                500, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : "), centerName, receiptRenderer, 540);

        // The last rows are drawn directly at 580 and 620, and drawFooter takes the final two
        // positions, 660 and 700, which still fit inside the 900-pixel height.
        receiptRenderer.drawCenteredText("-----------------------------------------", 580);
        receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 620);
        ViewUtils.drawFooter(receiptHelper, receiptRenderer, 660, "www.paymentportal.example", 700);

        // The binarized copy, not receiptImage itself, is what gets handed on for printing.
        Bitmap printerImage = printerService.binarize(receiptImage);
        // fromCallable runs BitmapDelayTask on an I/O thread, which keeps the print work off the
        // UI thread. observeOn then delivers its result or error to PayDoneListener on the main
        // thread, where views may be touched.
        Observable.fromCallable(new BitmapDelayTask(BeinSportPay.this, printerImage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayDoneListener(BeinSportPay.this));
    }
}
