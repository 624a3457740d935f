/*
 * Shows the confirmation screen for an internet bill payment and prints a receipt for it. onCreate
 * copies the enquiry result from the launching intent into public fields, uses the service id to
 * choose which optional rows to show, and hides the pay controls when the balance is not payable.
 * Click handling is done by separate listener objects, each constructed with this activity, which
 * gives them access to its public fields and views. printReceipt draws the receipt onto a bitmap,
 * binarizes it, and runs a print task on the io scheduler whose result reaches a done listener on
 * the main thread. onStop and onDestroy release the receiver and service connection that
 * PrinterManager holds statically.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.model.enquiry.ModelEnquiry;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.bills.upgrade.InternetBillsPayBackClick;
import app.bills.upgrade.InternetBillsPayCategoriesClick;
import app.bills.upgrade.InternetBillsPayClick;
import app.bills.upgrade.InternetBillsPayDoneListener;
import app.bills.upgrade.InternetBillsPrintTask;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InternetBillsPay extends BaseActivity implements PrinterManager.ConnectionListener {
    public TextView bill_amount, serv_cost, comm_cost, total_amount, titleToolbar, client_name, bill_duration;
    public TextView phoneNum, textSpace, textSure;
    public TextView bill_start, bill_end;
    public Button paybill, no;
    public LinearLayout back, lin_billstart, lin_bill_end, lin_clientName, lin_duration;
    public LoadingDialog dialog, loadingDialogPrint;
    public String username, password, phone, serviceID, printerType, ServiceName, businessUnitName;
    public String amountInServiceProvider, serviceCost, commission, endUserPay, noteTheDateOfPayment,
            Customer_Name, To, From;
    /**
     * Starts empty, so a receipt printed before anything assigns it shows a blank operation
     * number; it is public, so the handler objects that receive this activity can reach it.
     */
    public String operationNumber = "";
    /**
     * Boxed Boolean copied from the enquiry result; it stays null when no BillDetails extra was
     * passed.
     */
    public Boolean balancePayable;

    public SessionManager sessionManager;
    public DateTimeHelper printHelper;
    public ServiceApi serviceApi;
    public ReceiptHelper receiptHelper;
    public PrinterManager printerManager;
    public boolean printed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_bills_pay);

        lin_clientName = findViewById(R.id.lin_clientName);
        lin_bill_end = findViewById(R.id.lin_bill_end);
        lin_billstart = findViewById(R.id.lin_billstart);
        paybill = findViewById(R.id.paybill);
        lin_duration = findViewById(R.id.lin_duration);
        bill_duration = findViewById(R.id.bill_duration);
        bill_amount = findViewById(R.id.bill_amount);
        client_name = findViewById(R.id.client_name);
        bill_start = findViewById(R.id.bill_start);
        bill_end = findViewById(R.id.bill_end);
        serv_cost = findViewById(R.id.serv_cost);
        comm_cost = findViewById(R.id.comm_cost);
        total_amount = findViewById(R.id.total_amount);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        phoneNum = findViewById(R.id.phoneNum);
        textSpace = findViewById(R.id.textSpace);
        textSure = findViewById(R.id.textSure);
        no = findViewById(R.id.no);

        printerManager = new PrinterManager(this);
        printerManager.connectionListener = this;
        printHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        sessionManager = new SessionManager(this);
        // The session token is stored in username and the user id in password; the center name is
        // printed on the receipt and the printer type is kept alongside them.
        username = sessionManager.getToken();
        password = sessionManager.getUserId();
        businessUnitName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();

        Intent intent = getIntent();
        ModelEnquiry billDetails = intent.getParcelableExtra("BillDetails");
        serviceID = getIntent().getStringExtra("ServiceID");
        phone = getIntent().getStringExtra("Phone");
        ServiceName = getIntent().getStringExtra("Title");
        // Without a BillDetails extra every amount and detail field stays null, and the TextViews
        // filled from them below get null, which TextView shows as empty text.
        if (billDetails != null) {
            amountInServiceProvider = billDetails.amountInServiceProvider;
            serviceCost = billDetails.serviceCost;
            commission = billDetails.commission;
            endUserPay = billDetails.endUserPay;
            noteTheDateOfPayment = billDetails.noteTheDateOfPayment;
            balancePayable = billDetails.balancePayable;
            Customer_Name = billDetails.customerName;
            To = billDetails.to;
            From = billDetails.from;
        }

        // This runs after the copy from billDetails, so for service 129 the CustomerName extra
        // replaces any name from the enquiry result.
        if (serviceID.equals("129")) {
            Customer_Name = getIntent().getStringExtra("CustomerName");
        }

        // Services 126, 125 and 129 always show the client name; service 3 shows billing details
        int type = -1;
        // Any id other than the four listed leaves type at -1, matches no case below, and leaves
        // the name, period and duration rows as the layout declares them.
        switch (serviceID) {
            case "126":
                type = 0;
                break;
            case "125":
                type = 1;
                break;
            case "129":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
        }

        switch (type) {
            case 0:
            case 1:
            case 2:
                lin_clientName.setVisibility(View.VISIBLE);
                client_name.setText(Customer_Name);
                break;
            case 3:
                if (Customer_Name.isEmpty())
                    lin_clientName.setVisibility(View.GONE);
                else {
                    lin_clientName.setVisibility(View.VISIBLE);
                    client_name.setText(Customer_Name);
                }
                // When noteTheDateOfPayment is set, the duration row shows it and both date rows
                // are hidden; otherwise each date row appears only if its value is non-null, so To
                // set with From null shows only the end row.
                if (noteTheDateOfPayment == null) {
                    if (To == null)
                        lin_bill_end.setVisibility(View.GONE);
                    else {
                        lin_bill_end.setVisibility(View.VISIBLE);
                        bill_end.setText(To);
                    }

                    if (From == null)
                        lin_billstart.setVisibility(View.GONE);
                    else {
                        lin_billstart.setVisibility(View.VISIBLE);
                        bill_start.setText(From);
                    }
                } else {
                    lin_duration.setVisibility(View.VISIBLE);
                    bill_duration.setText(noteTheDateOfPayment);
                    lin_bill_end.setVisibility(View.GONE);
                    lin_billstart.setVisibility(View.GONE);
                }

                break;
        }
        bill_amount.setText(amountInServiceProvider);
        serv_cost.setText(serviceCost);
        comm_cost.setText(commission);
        total_amount.setText(endUserPay);
        titleToolbar.setText(ServiceName);
        phoneNum.setText(phone);


        // When the balance is not payable, the pay button and confirmation texts are hidden and
        // the no button is relabelled with the not-enough-credit string, keeping its back-click
        // handler.
        if (!balancePayable) {
            paybill.setVisibility(View.GONE);
            textSpace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            no.setText(getResources().getString(R.string.notenough_credit));
        }

        serviceApi = ApiClientProvider.getInstance().createApi();

        // Each listener is built with this activity and attached last, once views, fields and
        // serviceApi are all assigned.
        back.setOnClickListener(new InternetBillsPayCategoriesClick(this));
        paybill.setOnClickListener(new InternetBillsPayClick(this));
        no.setOnClickListener(new InternetBillsPayBackClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws if the static connection is not bound to this context; the
        // exception is caught and printed so teardown continues.
        try {
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws when the static device receiver is not registered with this
        // context, for example when it was already removed; the catch keeps onStop from crashing.
        try {
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printReceipt() {
        loadingDialogPrint = new LoadingDialog(this);
        loadingDialogPrint.showLoading(true);
        // The canvas is as wide as the decoded newimage drawable and 900 px tall, which leaves
        // room below the lowest drawing at y 700; ARGB_4444 uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.drawBitmap(bitmap);
        receiptRenderer.drawLogo(bitmap.getWidth());

        String day = printHelper.getDate();
        String times = printHelper.getTime();

        // Receipt lines: label and value drawn at the given vertical position
        app.util.ViewUtils.drawRow(app.util.ViewUtils.appendValueLine(app.util.ViewUtils.appendValueLine(app.util.ViewUtils.appendValueLine(app.util.ViewUtils.appendHeaderLine(receiptRenderer, 30, ServiceName, 170, 25)
                .append("رقم التليفون : "), phone, receiptRenderer, 220,
                "قيمة الشحن : "), amountInServiceProvider, receiptRenderer, 270,
                "اجمالي التكلفة : "), endUserPay, receiptRenderer, 320,
                "رقم العملية : "), operationNumber, receiptRenderer, 370);
        // Nested arguments are evaluated innermost first, so appendTimeLine runs before
        // drawTextThenJoin and appendCenterLine, and drawRow draws last; positions 420 to 540
        // advance in 40 px steps after the 50 px steps of the upper block (220, 270, 320, 370).
        app.util.ViewUtils.drawRow(app.util.ViewUtils.appendCenterLine(receiptRenderer,
                app.util.ViewUtils.drawTextThenJoin(receiptRenderer,
                app.util.ViewUtils.appendTimeLine(receiptRenderer, "-----------------------------------------", 420, "الوقت : ",
                times), 460, "التاريخ : ", day), 500,
                "اسم المركز : "), businessUnitName, receiptRenderer, 540);
        // The closing separator and the heading text keep the 40 px spacing at 580 and 620.
        receiptRenderer.drawCenterLine("-----------------------------------------", 580);
        receiptRenderer.drawCenterLine("خدمة العملاء", 620);
        // The footer goes through the receipt helper at positions 660 and 700, the last ones used
        // on the canvas.
        app.util.ViewUtils.drawFooter(receiptHelper, receiptRenderer, 660, "www.service-center.example", 700);

        // The bitmap is reduced before printing; the task runs on the io scheduler and the result
        // listener is delivered on the scheduler given to observeOn.
        Bitmap bitmaps = printerManager.binarize(bitmap);
        // binarize has already run on the calling main thread; only the print callable is moved to
        // io.
        Observable.fromCallable(new InternetBillsPrintTask(this, bitmaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InternetBillsPayDoneListener(this));
    }
}
