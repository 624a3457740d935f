/*
 * Displays the bill found by a ticket enquiry and prints a receipt once a printer connects.
 * onCreate reads the "BillDetails" parcelable and the "Number" extra, fills the amount, cost and
 * commission views, and shows the pay button only when the bill is payable. The activity registers
 * itself as the PrinterManager connection listener. onPrinterConnected then draws the receipt on a
 * bitmap, binarizes it, and prints it on an io thread, delivering the result to
 * PaymentDoneCallback on the main thread. onStop and onDestroy release the printer receiver and
 * service binding.
 */
package com.drarevel.cashpay.Activities.PaymentServices.BookingTickets;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.ticket.listeners.PaymentClickListener;
import app.ticket.listeners.PaymentDoneCallback;
import app.ticket.listeners.PaymentEnquiryClickListener;
import app.ticket.listeners.ReceiptPrintTask;

import com.drarevel.cashpay.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketsPayment extends AppCompatActivity implements PrinterManager.ConnectionListener {


    public TextView titleTxt, numberTxt, commisionTxt, totalTxt, amountTxt, nameTxt,serviceCostTxt;
    public Button payTickets_btn;
    public LinearLayout back_btn_ticket,name_Layout;

    public String totalCost;
    public String  commision,  serviceCost;
    public LoadingDialog DialogHelper;

    /**
     * operationNumber starts as "", so the receipt's operation-number line has a value even if
     * nothing else sets it.
     */
    public String   agentId,  secretKey,  branchID, serviceName, serviceID, customerPhone, operationNumber="";
    public String merchantName,customerName,amountInEGP;

    public SessionManager sessionHelper;

    /**
     * Defaults to false, so without a "BillDetails" extra the pay button stays hidden.
     */
    public boolean isPayable;
    // variables for printing helper
    public PrinterManager imageProcessor;
    public ReceiptHelper printHelper;
    public DateTimeHelper dateTimeHelper;
    public LoadingDialog progressDialog;
    public boolean printerSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_payment);


        titleTxt = findViewById(R.id.titleToolbar);
        back_btn_ticket = findViewById(R.id.back);
        name_Layout = findViewById(R.id.layoutName);

        amountTxt = findViewById(R.id.amount);
        totalTxt = findViewById(R.id.total);
        serviceCostTxt = findViewById(R.id.serviceCost);
        nameTxt = findViewById(R.id.name);
        numberTxt = findViewById(R.id.number);
        payTickets_btn = findViewById(R.id.pay_booking);
        commisionTxt = findViewById(R.id.commision);


        DialogHelper=new LoadingDialog(TicketsPayment.this);
        dateTimeHelper =new DateTimeHelper();


        // initialize print helper
        printHelper = new ReceiptHelper(this);

        // initialize printer helper
        imageProcessor = new PrinterManager(this);
        // Setting this activity as the listener is how PrinterManager reaches onPrinterConnected,
        // where the receipt is printed.
        imageProcessor.connectionListener = this;


        Intent i = getIntent();
        serviceID = i.getStringExtra("serviceID");
        serviceName = i.getStringExtra("serviceName");
        titleTxt.setText(serviceName);



        sessionHelper=new SessionManager(this);
        secretKey =sessionHelper.getToken();
        agentId  =sessionHelper.getUserId();
        merchantName =sessionHelper.merchantName;
        // branchID takes the session's printer-type value.
        branchID =sessionHelper.getPrinterType();


        // getParcelableExtra returns null when the extra is absent; every bill field then stays
        // null and the matching views show nothing.
        ModelEnquiry billDetails= getIntent().getParcelableExtra("BillDetails");

        if(billDetails!=null){

            amountInEGP = billDetails.amountInServiceProvider;
            serviceCost = billDetails.serviceCost;
            commision = billDetails.commission;
            totalCost = billDetails.endUserPay;
            customerName = billDetails.customerName;
            isPayable=billDetails.balancePayable;


        }

        customerPhone = getIntent().getStringExtra("Number");


        amountTxt.setText(amountInEGP);
        nameTxt.setText(customerName);
        serviceCostTxt.setText(serviceCost);
        totalTxt.setText(totalCost);
        commisionTxt.setText(commision);
        numberTxt.setText(customerPhone);


        // A bill with no customer name hides the whole name row instead of showing an empty label.
        if(customerName==null){
            name_Layout.setVisibility(View.GONE);
        }
        else {
            nameTxt.setText(customerName);
        }

        if(isPayable){
            payTickets_btn.setVisibility(View.VISIBLE);
        }
        else
            payTickets_btn.setVisibility(View.GONE);


        back_btn_ticket.setOnClickListener(new PaymentEnquiryClickListener(this));

        payTickets_btn.setOnClickListener(new PaymentClickListener(this));

    }

    @Override
    public void onPrinterConnected() {
        // A new loading dialog is created for each connection and shown before the slower drawing
        // and printing begin.
        progressDialog =new LoadingDialog(TicketsPayment.this);



        progressDialog.show(true);
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.newimage);
        // The canvas is a fixed 900 pixels high, and its width is taken from the logo drawable.
        // The lowest text here is drawn at y 700, so it fits inside the canvas.
        final int bitHeigt = 900;
        final int bitWeb = bitmap.getWidth();

        Bitmap im = Bitmap.createBitmap(bitWeb, bitHeigt, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(im);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        // The base image and the logo go down first, so the text lines drawn after them sit on
        // top.
        renderer.drawBitmap(im);
        renderer.drawLogo(im.getWidth());


        String currentDate = dateTimeHelper.getDate();
        String Time = dateTimeHelper.getTime();




        // The labels are phone number, charge amount, total cost and operation number. Each value
        // is paired with the y position that follows it in the call: customerPhone at 220,
        // amountInEGP at 270, totalCost at 320 and operationNumber at 370. The service name comes
        // first, at 170. The lines step down by 50 pixels.
        ViewUtils.renderText(ViewUtils.appendValueLine(ViewUtils.appendValueLine(ViewUtils.appendValueLine
                        (ViewUtils.createLine(renderer,30,serviceName,170,25).append("رقم التليفون : "),customerPhone,renderer,220
                                ,"قيمة الشحن : "),amountInEGP,renderer,270,"اجمالي التكلفة : ")
                                ,totalCost,renderer,320,"رقم العملية : "),operationNumber,renderer,370);


        // Second block: a separator at 420, the time at 460, the date at 500, and the center-name
        // label with merchantName at 540. This continues the 40 to 50 pixel steps below the first
        // block.
        ViewUtils.renderText(ViewUtils.appendLabel(renderer,ViewUtils.appendLabelValue(renderer,
                ViewUtils.startSeparatorLine(renderer,"-----------------------------------------",420,"الوقت : ",Time),
                460,"التاريخ : ",currentDate),500,"اسم المركز : "),
                merchantName,renderer,540);


        // A closing separator and the customer-service heading sit at 580 and 620, just above the
        // footer drawn at 660 and 700.
        renderer.drawCenteredText("-----------------------------------------",580);

        renderer.drawCenteredText("خدمة العملاء",620);
        ViewUtils.drawFooter(printHelper, renderer, 660, "www.receipts.example", 700);



        // The receipt is binarized by PrinterManager before printing; the printer receives this
        // converted bitmap, not the original.
        final Bitmap imgres = imageProcessor.binarize(im);
        // fromCallable delays the print until subscription. subscribeOn runs ReceiptPrintTask on
        // an io thread so printing never blocks the UI, and observeOn hands the result to
        // PaymentDoneCallback on the main thread, where it may touch views.
        Observable.fromCallable(new ReceiptPrintTask(this, imgres))
                // print on io thread
                .subscribeOn(Schedulers.io())
                        // observe result on android main ui thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentDoneCallback(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // unbindService throws IllegalArgumentException when the service is not bound; the
            // catch turns that case into a logged stack trace.
            unbindService(PrinterManager.serviceConnection);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void onStop() {
        super.onStop();

        try{
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second stop; the catch logs it and onStop carries on.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
