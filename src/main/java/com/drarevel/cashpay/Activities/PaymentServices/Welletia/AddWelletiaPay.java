/*
 * Shows the result of a Welletia top-up enquiry and prints a receipt for it. onCreate fills public
 * fields from the session, the BillDetails enquiry and the Phone extra, shows them, and hands the
 * activity to the pay, back and no listeners. When PrinterManager reports a connection,
 * onConnected draws the receipt row by row on a bitmap and converts it for the printer. It then
 * runs ReceiptPrintTask off the main thread and delivers the result to PaymentDoneCallback. onStop
 * and onDestroy release the printer receiver and service binding, logging any failure.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Welletia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.welletia.listeners.PayClickListener;
import app.welletia.listeners.PaymentDoneCallback;
import app.welletia.listeners.ReceiptPrintTask;
import app.welletia.listeners.ReturnToEnquiryButtonListener;
import app.welletia.listeners.ReturnToEnquiryListener;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;

/**
 * Confirmation and receipt screen for a Welletia top-up, built the same way as the general facilities
 * payment screen.
 */
public class AddWelletiaPay extends BaseActivity implements PrinterManager.ConnectionListener{
    public Button payButton,no;
    public TextView title,space,sure;
    public LinearLayout back;
    public String phone,amount,total,commission,serviceCost;
    public String userPhone;
    public String userId,centerName,printerType;
    public TextView Toptotal,Topcommission,Topamount,ToserviceCost,Topphone;
    public SessionManager userSession;
    /**
     * Starts empty; onConnected prints whatever value it holds at that moment.
     */
    public String operationNumber = "";
    public PrinterManager printerHelper;
    public ReceiptHelper drawHelper;
    public LoadingDialog dialog , progressDialog;
    /**
     * Boxed, so a missing balance flag stays null rather than false; onCreate treats null the same
     * as enough credit.
     */
    public Boolean hasCredit;
    public DateTimeHelper dateTimeHelper;
    public boolean printing=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_welletia_pay);
        Toptotal = findViewById(R.id.amount_addWelletia);
        Topcommission = findViewById(R.id.commision_addWelletia);
        ToserviceCost = findViewById(R.id.serviceCost_addWelletia);
        Topamount = findViewById(R.id.total_addWelletia);
        payButton = findViewById(R.id.pay_addWelletia);
        title=findViewById(R.id.titleToolbar);
        back=findViewById(R.id.back);
        Topphone = findViewById(R.id.phoneNum);
        space = findViewById(R.id.textSpace);
        sure = findViewById(R.id.textSure);
        no = findViewById(R.id.no);
        dateTimeHelper = new DateTimeHelper();
        drawHelper = new ReceiptHelper(this);
        printerHelper = new PrinterManager(this);
        // Registering this activity makes PrinterManager call onConnected when the printer is
        // reachable.
        printerHelper.connectionListener=this;
        title.setText(getResources().getString(R.string.add_welletia));
        userSession = new SessionManager(this);
        userId = userSession.getToken();
        userPhone = userSession.getUserId();
        centerName = userSession.getCenterName();
        printerType = userSession.getPrinterType();

        // Phone is read only when BillDetails is present; otherwise phone stays null and the views
        // keep their layout defaults.
        ModelEnquiry enquiry = getIntent().getParcelableExtra("BillDetails");
        if (enquiry != null){
            phone = getIntent().getStringExtra("Phone");
            amount = enquiry.amountInServiceProvider;
            serviceCost = enquiry.serviceCost;
            total = enquiry.endUserPay;
            commission = enquiry.commission;
            hasCredit = enquiry.balancePayable;
            // The view named Topamount shows total and Toptotal shows amount, matching the layout
            // ids total_addWelletia and amount_addWelletia.
            Topamount.setText(total);
            Topcommission.setText(commission);
            Toptotal.setText(amount);
            ToserviceCost.setText(serviceCost);
            Topphone.setText(phone);
            // Only an explicit false hides the pay button and both confirmation texts and relabels
            // the no button with the not-enough-credit message; null or true leaves the screen as
            // laid out.
            if (hasCredit!=null) {
                if (!hasCredit) {
                    payButton.setVisibility(View.GONE);
                    space.setVisibility(View.GONE);
                    sure.setVisibility(View.GONE);
                    no.setText(getResources().getString(R.string.notenough_credit));
                }
            }
        }

        back.setOnClickListener(new ReturnToEnquiryListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
        no.setOnClickListener(new ReturnToEnquiryButtonListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws when the shared static connection is not bound here, so the
            // error is caught and logged.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the receiver was not registered from this context; the
            // error is caught and logged.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);
        // The width follows the newimage drawable, and the 900-pixel height leaves room for the
        // last footer row at 700.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer drawReceipt = new ReceiptRenderer(canvas,this);
        drawReceipt.drawBitmap(bitmap);
        drawReceipt.drawLogo(bitmap.getWidth());

        String date = dateTimeHelper.getDate();
        // Draws the top-up title at y 30 and returns the current time, which is used later for the
        // time row.
        String time = ViewUtils.drawTitleAndGetTime(dateTimeHelper,drawReceipt, 30, "شحن جيجات", 170);

        // Each drawValueAndNextLabel call receives the builder returned by the previous step, so
        // the rows at 220, 270, 320 and 370 are phone, amount, total and operationNumber.
        StringBuilder nextLine = ViewUtils.startRow(drawReceipt,25, "رقم التليفون : ");
        nextLine = ViewUtils.drawValueAndNextLabel(nextLine, phone, drawReceipt, 220, "قيمة الشحن : ");
        nextLine = ViewUtils.drawValueAndNextLabel(nextLine, amount, drawReceipt, 270, "اجمالي التكلفة : ");
        nextLine = ViewUtils.drawValueAndNextLabel(nextLine, total, drawReceipt, 320, "رقم العملية : ");
        ViewUtils.drawValue(nextLine, operationNumber, drawReceipt, 370);

        // Time and Date
        nextLine = ViewUtils.drawTimeRow(drawReceipt, "-----------------------------------------", 420, "الوقت : ",time);
        // The date row at 460 and the centre name at 500 to 540 continue the same hand-off of the
        // returned builder.
        nextLine =ViewUtils.appendLabelValue(drawReceipt,nextLine,460,"التاريخ : ",date);
        nextLine =ViewUtils.drawAndStartLabel(drawReceipt,nextLine,500,"اسم المركز : ");
        ViewUtils.drawValue(nextLine, centerName, drawReceipt, 540);
        drawReceipt.drawCenteredText("-----------------------------------------",580);
        drawReceipt.drawCenteredText( "خدمة العملاء", 620);
        ViewUtils.drawFooter(drawHelper,drawReceipt,660,"www.billservice.example",700);
        // Printing uses the bitmap converted by PrinterManager, not the one drawn above.
        Bitmap printedBitmap = printerHelper.prepareForPrinting(bitmap);
        Observable printService = Observable.fromCallable(new ReceiptPrintTask(this,printedBitmap));
        // ReceiptPrintTask runs on an IO thread, and PaymentDoneCallback is notified on the main
        // thread, where it can update views.
        printService.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaymentDoneCallback(this));
    }
}
