/*
 * Shows the payment screen for a subscription bill, with its package list and the balance of its
 * first offer, and prints a receipt for it. onCreate copies a Serializable SubscriptionResponse
 * extra into public fields, hides the optional rows whose values are missing, and shows the pay
 * button only when the balance is payable. Four click listeners, each constructed with this
 * activity, handle back, pay, inquiry and bill update. printReceipt draws a bitmap receipt,
 * binarizes it and prints it on the io scheduler, and the outcome reaches a done listener on the
 * main thread. onStop and onDestroy release the static printer receiver and service connection.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.code.adapters.PackageAdapter;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.model.subscription.BalanceResponse;
import app.model.subscription.OfferPackage;
import app.model.subscription.SubscriptionResponse;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.bills.upgrade.PaymentBitmapTask;
import app.bills.upgrade.WePaymentAmountClick;
import app.bills.upgrade.WePaymentBackClick;
import app.bills.upgrade.WePaymentDoneListener;
import app.bills.upgrade.WePaymentEditClick;
import app.bills.upgrade.WePaymentPayClick;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WePayment extends BaseActivity
        implements PrinterManager.ConnectionListener {

    public TextView bill_amount, serv_cost, comm_cost, total_amount, titleToolbar, client_name;
    public EditText textWeBill;
    public LinearLayout layoutOffers;
    public TextView phoneNum;
    public Button inquiry, paybill;
    public LinearLayout back, linBill;
    public LoadingDialog dialog, loadingDialogPrint;

    public String username, password, phone, printerType, ServiceName, businessUnitName;
    public String amount, serviceCost, commission, totalAmount, customerName,
            newServiceId, prePayment, status;
    /**
     * packages feeds the PackageAdapter list, and offers supplies the detail block, which displays
     * only its first element.
     */
    public ArrayList<String> packages;
    public ArrayList<OfferPackage> offers;
    /**
     * Filled from the response's billType field.
     */
    public String noteTheDateOfPayment;
    public String operationNumber = "";
    /**
     * Primitive, so it is false when no BillDetails extra is present, which keeps the pay button
     * hidden.
     */
    public boolean balancePayable ;

    public LinearLayout lin_clientName;

    public boolean printing = false;
    public SessionManager sessionManager;
    public DateTimeHelper printHelper;
    public ServiceApi serviceApi;
    public ReceiptHelper receiptHelper;
    public PrinterManager printerManager;

    public RecyclerView recyclePackages;
    public TextView offerName, price, startBill, endBill, total, used, result, creditPackage, status_txt;
    public Button updateBill;
    public LinearLayout detailsNewWe , layoutPreAmount ,layoutStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_we_payemnt);

        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        paybill = findViewById(R.id.paybill);
        bill_amount = findViewById(R.id.bill_amount);
        client_name = findViewById(R.id.client_name);
        serv_cost = findViewById(R.id.serv_cost);
        comm_cost = findViewById(R.id.comm_cost);
        total_amount = findViewById(R.id.total_amount);
        linBill = findViewById(R.id.linBill);
        textWeBill = findViewById(R.id.textWeBill);
        layoutOffers = findViewById(R.id.layoutOffers);
        recyclePackages = findViewById(R.id.recyclePackages);
        updateBill = findViewById(R.id.updateBill);
        inquiry = findViewById(R.id.inquiry);
        offerName = findViewById(R.id.offerName);
        price = findViewById(R.id.price);
        startBill = findViewById(R.id.startBill);
        endBill = findViewById(R.id.endBill);
        total = findViewById(R.id.total);
        used = findViewById(R.id.used);
        result = findViewById(R.id.result);
        creditPackage = findViewById(R.id.creditPackage);
        status_txt = findViewById(R.id.status);
        detailsNewWe = findViewById(R.id.detailsNewWe);
        layoutPreAmount = findViewById(R.id.layoutPreAmount);
        layoutStatus = findViewById(R.id.layoutStatus);
        phoneNum = findViewById(R.id.phoneNum);
        lin_clientName = findViewById(R.id.lin_clientName);

        printerManager = new PrinterManager(this);
        printerManager.connectionListener = this;
        printHelper = new DateTimeHelper();
        // The general loading dialog is created here, while the printing dialog is created afresh
        // on each printReceipt call.
        dialog = new LoadingDialog(this);
        receiptHelper = new ReceiptHelper(this);
        serviceApi = ApiClientProvider.getInstance().createApi();


        sessionManager = new SessionManager(this);
        username = sessionManager.getToken();
        password = sessionManager.getUserId();
        businessUnitName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();

        Intent intent = getIntent();
        // BillDetails is read as a Serializable; Phone and Title are read from the same intent
        // after the copy.
        SubscriptionResponse subscriptionResponse = (SubscriptionResponse) intent.getSerializableExtra("BillDetails");
        if (subscriptionResponse != null) {
            amount = subscriptionResponse.amountInServiceProvider;
            serviceCost = subscriptionResponse.serviceCost;
            commission = subscriptionResponse.commission;
            totalAmount = subscriptionResponse.endUserPay;
            balancePayable = subscriptionResponse.balancePayable;
            noteTheDateOfPayment = subscriptionResponse.billType;
            customerName = subscriptionResponse.customerName;
            newServiceId = subscriptionResponse.newServiceId;
            status = subscriptionResponse.status;
            prePayment = subscriptionResponse.prePayment;
            packages = subscriptionResponse.packages;
            offers = subscriptionResponse.offers;
        }
        phone = getIntent().getStringExtra("Phone");
        ServiceName = getIntent().getStringExtra("Title");

        // The status and prepaid credit rows are hidden only when the response leaves them null;
        // an empty string still shows the row.
        if (status != null) {
            status_txt.setText(status);
        } else {
            layoutStatus.setVisibility(View.GONE);
        }

        if (prePayment != null) {
            creditPackage.setText(prePayment);
        } else {
            layoutPreAmount.setVisibility(View.GONE);
        }

        // An empty package list hides the offers section; otherwise the list is configured through
        // ViewUtils.configureList and given an adapter over the package strings.
        if (packages.size() == 0) {
            layoutOffers.setVisibility(View.GONE);

        } else {
            layoutOffers.setVisibility(View.VISIBLE);

            PackageAdapter packageAdapter = new PackageAdapter(packages);
            app.util.ViewUtils.configureList(1, false, recyclePackages);
            recyclePackages.setAdapter(packageAdapter);
        }

        // Only offers.get(0) is displayed; later offers are ignored, and an empty list hides the
        // details block.
        if (offers.size() == 0) {
            detailsNewWe.setVisibility(View.GONE);
        } else {
            detailsNewWe.setVisibility(View.VISIBLE);
            String offerPrice = offers.get(0).price;
            String offerNameText = offers.get(0).offerName;
            String effectiveDate = offers.get(0).startDate;
            OfferPackage offerPackage = offers.get(0);
            BalanceResponse balanceResponse = offerPackage.balanceResponse;
            String totals = balanceResponse.total;
            String resultUsed = balanceResponse.result;
            String usedText = balanceResponse.used;

            total.setText(totals);
            result.setText(resultUsed);
            // The used field shows the remainder, total minus used, parsed as doubles: total "100"
            // and used "30" give 70.0, and the concatenation with "" displays it as "70.0".
            double req = Double.parseDouble(totals) - Double.parseDouble(usedText);
            used.setText(req+"");
            price.setText(offerPrice);
            offerName.setText(offerNameText);
            startBill.setText(effectiveDate);
            // No end date is taken from the offer; setText(null) leaves the field empty.
            endBill.setText(null);

        }

        bill_amount.setText(amount);
        serv_cost.setText(serviceCost);
        comm_cost.setText(commission);
        total_amount.setText(totalAmount);
        titleToolbar.setText(ServiceName);
        phoneNum.setText(phone);
        // The update button is made visible whatever the response contains.
        updateBill.setVisibility(View.VISIBLE);

        // A null or empty name hides the row and sets the field to "", so later readers of the
        // public field get an empty string rather than null.
        if (customerName != null && !customerName.equals("")) {
            client_name.setText(customerName);
        } else {
            lin_clientName.setVisibility(View.GONE);
            customerName = "";
        }

        // Both branches set the visibility, so the pay button follows balancePayable whatever the
        // layout default is.
        if (!balancePayable) {
            paybill.setVisibility(View.GONE);
        } else {
            paybill.setVisibility(View.VISIBLE);
        }

        // inquiry and updateBill get their own handlers alongside back and pay; all four are
        // constructed with this activity.
        back.setOnClickListener(new WePaymentBackClick(this));
        paybill.setOnClickListener(new WePaymentPayClick(this));
        inquiry.setOnClickListener(new WePaymentAmountClick(this));
        updateBill.setOnClickListener(new WePaymentEditClick(this));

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
        // The static device receiver may already be unregistered; catching the exception keeps
        // onStop from crashing.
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
        // The receipt bitmap is as wide as the newimage drawable and 900 px tall, leaving space
        // below the footer at y 700.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, this);
        receiptRenderer.drawBitmap(bitmap);
        receiptRenderer.drawLogo(bitmap.getWidth());

        // Date and time are read once from DateTimeHelper when printing starts.
        String day = printHelper.getDate();
        String times = printHelper.getTime();

        // Receipt lines: label and value drawn at the given vertical position
        receiptRenderer.drawLine(app.util.ViewUtils.appendValueLine(app.util.ViewUtils.appendHeaderLine(receiptRenderer, 30, ServiceName, 170, 25)
                .append("رقم التليفون : "), phone, receiptRenderer, 220,
                "قيمة الشحن : ").append(amount).toString(), 270);
        // The phone and amount rows above finish with drawLine placing the amount text at y 270;
        // the total and operation number rows start from a fresh StringBuilder and land at 320 and
        // 370.
        app.util.ViewUtils.drawRow(app.util.ViewUtils.appendValueLine(new StringBuilder()
                .append("اجمالي التكلفة : "), totalAmount, receiptRenderer,
                320, "رقم العملية : "), operationNumber, receiptRenderer, 370);
        // Nested calls run innermost first, so appendTimeLine runs before drawTextThenJoin and
        // appendCenterLine, and drawRow draws last; positions advance in 40 px steps from 420 to
        // 540.
        app.util.ViewUtils.drawRow(app.util.ViewUtils.appendCenterLine(receiptRenderer,
                app.util.ViewUtils.drawTextThenJoin(receiptRenderer,
                app.util.ViewUtils.appendTimeLine(receiptRenderer, "-----------------------------------------", 420, "الوقت : ",
                times), 460, "التاريخ : ", day), 500,
                "اسم المركز : "), businessUnitName, receiptRenderer, 540);
        // The closing separator and the heading text continue the spacing at 580 and 620.
        receiptRenderer.drawCenterLine("-----------------------------------------", 580);
        receiptRenderer.drawCenterLine("خدمة العملاء", 620);
        // The footer draws at 660 and 700, the last positions used on the canvas.
        app.util.ViewUtils.drawFooter(receiptHelper, receiptRenderer, 660, "www.service-center.example", 700);

        // The binarized image is printed on the io scheduler, and the done listener receives the
        // outcome on the scheduler given to observeOn.
        Bitmap bitmaps = printerManager.binarize(bitmap);
        // binarize has already run on the main thread; only PaymentBitmapTask's call moves to io.
        Observable.fromCallable(new PaymentBitmapTask(this, bitmaps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WePaymentDoneListener(this));
    }
}
