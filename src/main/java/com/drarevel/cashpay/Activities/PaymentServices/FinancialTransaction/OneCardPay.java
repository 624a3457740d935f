/*
 * Confirmation screen for a payment whose details arrive as a ModelEnquiry parcel plus phone and
 * account extras. onCreate shows those details and shows the pay button only when the parcel marks
 * the balance payable. It attaches listeners built with this activity for going back and for
 * paying. printReceipt draws the receipt with ReceiptRenderer and ViewUtils, binarizes it through
 * PrinterManager and runs the print task on an IO thread, with the result handled on the main
 * thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.handlers.OneCardPayListener;
import app.payment.handlers.OneCardPayReceiptTask;
import app.payment.handlers.OneCardPayResultListener;
import app.payment.handlers.OneCardPayToInquiryListener;
import app.model.enquiry.ModelEnquiry;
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

public class OneCardPay  extends BaseActivity   implements PrinterManager.ConnectionListener {


    public TextView titleView, amountView, totalView, commissionView, phoneView, serviceCostView, accountView;
    public Button payButton;
    public LinearLayout backLayout;
    public LoadingDialog progressDialog;

    /**
     * Only pendingMessage, printerType and centerName have initializers. The rest start null until
     * onCreate fills them, and the bill strings stay null if no BillDetails parcel was passed.
     */
    public String phoneNumber, accountNumber, pendingMessage = "", billValue, totalAmount, commission, serviceCost, agentCode, secretKey, printerType = "", centerName = "";
    public SessionManager sessionInfo;
    /**
     * Copied from balancePayable; it decides whether the pay button is shown.
     */
    public boolean isPayable;

    public DateTimeHelper timeFormatter;
    public ReceiptHelper printerHelper;
    public PrinterManager serviceConnector;
    public LoadingDialog loader;



    public boolean printStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_pay);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        amountView = findViewById(R.id.amount_oneCard);
        totalView = findViewById(R.id.total_oneCard);
        commissionView = findViewById(R.id.commision_oneCard);
        phoneView = findViewById(R.id.phone_oneCard);
        serviceCostView = findViewById(R.id.serviceCost_onecard);
        accountView = findViewById(R.id.numAcc_oneCard);

        payButton = findViewById(R.id.pay_oneCard);

        serviceConnector = new PrinterManager(this);
        serviceConnector.connectionListener = this;

        timeFormatter = new DateTimeHelper();
        printerHelper = new ReceiptHelper(OneCardPay.this);


        titleView.setText(getResources().getString(R.string.OneCard));
        sessionInfo = new SessionManager(this);
        agentCode = sessionInfo.getUserId();
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName();
        printerType = sessionInfo.getPrinterType();

        // A missing parcel skips the whole block below. Every detail view then keeps its layout
        // text, and the pay button keeps its layout visibility.
        ModelEnquiry oneCardDetails = getIntent().getParcelableExtra("BillDetails");
        phoneNumber = getIntent().getStringExtra("Phone");
        accountNumber = getIntent().getStringExtra("AccountNum");
        if (oneCardDetails!=null) {
            // The amounts are kept as the strings the parcel carries and are shown unchanged. The
            // receipt later prints billValue and totalAmount, but not commission or serviceCost.
            billValue = oneCardDetails.amountInServiceProvider;
            totalAmount = oneCardDetails.endUserPay;
            serviceCost = oneCardDetails.serviceCost;
            commission = oneCardDetails.commission;
            isPayable = oneCardDetails.balancePayable;

            amountView.setText(billValue);
            accountView.setText(accountNumber);
            phoneView.setText(phoneNumber);
            commissionView.setText(commission);
            totalView.setText(totalAmount);
            serviceCostView.setText(serviceCost);

            // GONE rather than INVISIBLE means a non-payable bill also frees the button's space in
            // the layout.
            if (isPayable)
                payButton.setVisibility(View.VISIBLE);
            else
                payButton.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new OneCardPayToInquiryListener(this));
        payButton.setOnClickListener(new OneCardPayListener(this));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is a static connection shared through PrinterManager.
            // unbindService throws IllegalArgumentException if it is not bound from this context,
            // and the catch absorbs that.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example on a second stop. The failure is caught and logged.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Draws the receipt and sends it to the printer in the background
    @Override
    public  void printReceipt() {
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);

        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The decoded resource only supplies the width. Drawing happens on a new ARGB_4444 bitmap
        // that is 900 pixels tall.
        Bitmap workingBitmap = Bitmap.createBitmap(baseBitmap.getWidth(),900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(workingBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, OneCardPay.this);
        renderer.drawBitmap(workingBitmap);
        renderer.drawLogo(workingBitmap.getWidth());

        String currentDate = timeFormatter.getDate();

        int y = 30;
        String headerLabel = "شحن الوان كارد";
        // The header is drawn at y 30, and the time this call returns is the value printed on the
        // time line below.
        String currentTime = ViewUtils.drawHeaderTime(timeFormatter, renderer, y,headerLabel, 170);


        String label1 = "رقم التليفون : ";
        String label2 = "قيمة الفاتورة : ";
        String label3 = "اجمالي الفاتورة : ";
        // Phone, bill value and total are drawn at 220, 270 and 320. Each call takes the builder
        // returned by the previous one, so the order matters.
        y = 220;
        StringBuilder builder = ViewUtils.startLabelLine(renderer, 25,label1);
        builder = ViewUtils.appendValueLine(builder, phoneNumber, renderer, y, label2);
        builder = ViewUtils.appendValueLine(builder, billValue, renderer, y + 50, label3);
        ViewUtils.finishValueLine(builder, totalAmount, renderer, y + 100);



        String label4 = "الوقت : ";
        String label5 = "التاريخ : ";
        String label6 = "اسم المركز : ";
        // y becomes 370, so the time, date and center-name calls fall at 370, 410, 450 and 490.
        y += 150;
        String divider = "-----------------------------------------";
        StringBuilder timeLine = ViewUtils.drawTimeLine(renderer, divider, y,label4, currentTime);
        StringBuilder dateLine = ViewUtils.drawDateLine(renderer, timeLine, y + 40, label5, currentDate);
        StringBuilder agentLine = ViewUtils.drawFieldLine(renderer, dateLine, y + 80, label6);
        ViewUtils.finishValueLine(agentLine, centerName, renderer, y + 120);

        String serviceTitle = "خدمة العملاء";
        String footer = "-----------------------------------------";
        // y becomes 530: the rule goes at 530, the service title at 570 and the footer helper's
        // lines at 610 and 650, inside the 900-pixel height.
        y += 160;
        renderer.drawCenteredText(footer,y);
        renderer.drawCenteredText(serviceTitle, y + 40);
        ViewUtils.drawFooter(printerHelper, renderer, y + 80, "www.shop-portal.example", y + 120);

        // Binarized on the calling thread, so only the print task moves to the IO thread.
        Bitmap bwBitmap = serviceConnector.binarize(workingBitmap);

        // The print job runs on an IO thread and its outcome is handled on the scheduler from
        // AndroidSchedulers.mainThread().
        Observable.fromCallable(new OneCardPayReceiptTask(this, bwBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OneCardPayResultListener(this));

    }
}
