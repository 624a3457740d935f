/*
 * Shows the invoices of a looked-up bill in a list, keeps the invoice the adapter reports as
 * selected, and prints a bitmap receipt once the printer connects. Bill data comes from the
 * ModelEnquiry intent extra. Its bill items feed the list, and the first item's name becomes the
 * customer name. The pay and back listeners receive this activity and read its public fields, such
 * as selectedInvoice. On the receipt, every row after the title sits at a fixed 30-unit step from
 * 205.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Insurances;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.adapters.InvoiceInsuranceAdapter;
import app.model.enquiry.BillItem;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.insurance.BitmapPrintTask;
import app.insurance.InsuranceSuccessCallback;
import app.insurance.MasrAlhayaPayToInquiryClickListener;
import app.insurance.MasrAlhayaPaySubmitClickListener;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayMasrAlhayaInsurances extends BaseActivity implements PrinterManager.ConnectionListener, InvoiceInsuranceAdapter.OnInvoiceSelectedListener {
    public Button payButton;
    public TextView customerNameText;
    public TextView insuranceNumberText;
    public LinearLayout backLayout;
    public TextView titleText;
    public RecyclerView invoicesList;
    public ArrayList<BillItem> invoices;
    public BillItem selectedInvoice;
    public String insuranceNumber;
    public String insuranceAmount;
    public String amountHint = "";
    public String serviceName;
    public String serviceId;
    public String customerName;
    public String centerName;
    public String extraValue;
    public String agentId;
    public String secretKey;
    public String printerType;
    public String operationNumber;
    public String billAmount;
    public PrinterManager printerConnection;
    public LoadingDialog progressHelper;
    public DateTimeHelper receiptHelper;
    public ReceiptHelper paymentHelper;
    public boolean processing = false;
    public SessionManager lookupHelper;
    public String invoiceDate = "";
    public String pendingNote = "";
    public String placeholderText = "";
    public LoadingDialog loaderHelper;

    @Override
    public void onInvoiceSelected(BillItem invoice) {
        selectedInvoice = invoice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_masr_alhaya_insurances);
        payButton = findViewById(R.id.payInsurance);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        customerNameText = findViewById(R.id.name);
        invoicesList = findViewById(R.id.recycleInvoices);
        insuranceNumberText = findViewById(R.id.insurancesNumber);

        printerConnection = new PrinterManager(this);
        printerConnection.connectionListener = this;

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

        if (billingDetails != null) {
            // billItems must be non-null here, because size() is called on it. An empty list
            // leaves customerName null, which then goes to setText and onto the receipt.
            invoices = billingDetails.billItems;
            // billAmount takes the bill's cprId value as it stands.
            billAmount = billingDetails.cprId;
            if (invoices.size() > 0)
                customerName = invoices.get(0).name;

            // The activity implements the adapter's OnInvoiceSelectedListener, which gives the
            // adapter a way to reach onInvoiceSelected.
            InvoiceInsuranceAdapter adapter = new InvoiceInsuranceAdapter(PayMasrAlhayaInsurances.this, invoices);
            ViewUtils.configureList(LinearLayoutManager.VERTICAL, false, invoicesList);
            invoicesList.setAdapter(adapter);

            titleText.setText(serviceName);
            insuranceNumberText.setText(insuranceNumber);
            customerNameText.setText(customerName);
        }

        backLayout.setOnClickListener(new MasrAlhayaPayToInquiryClickListener(this));

        payButton.setOnClickListener(new MasrAlhayaPaySubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unbind service
        try {
            // The shared printer connection is unbound on destroy. The exception thrown when it
            // was not bound is caught.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver is unregistered on every stop. An unregistered receiver throws, and
            // that is caught here.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        progressHelper = new LoadingDialog(PayMasrAlhayaInsurances.this);
        // The loading dialog appears before drawing starts and is not dismissed in this method.
        progressHelper.show(true);

        // Draw bitmap
        Bitmap logoImage = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // This canvas is 595 px tall: the lowest row is drawn at 205+360 = 565, plus one 30 px row step.
        Bitmap bitmap = Bitmap.createBitmap(logoImage.getWidth(), 205 + 360 + 30, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        int positionX = 20;
        int positionY = 170;

        renderer.drawBitmap(bitmap);
        renderer.drawLogo(bitmap.getWidth());

        String systemDate = receiptHelper.getDate();
        String systemTime = receiptHelper.getTime();

        // The builder returned by the title row gets the first label appended. From here on, each
        // label travels one call ahead of the value it belongs to.
        StringBuilder next = ViewUtils.drawStartRow(renderer, 22, serviceName, positionY, positionX)
                .append("\u0631\u0642\u0645 \u0627\u0644\u0648\u062b\u064a\u0642\u0629 : ");

        // Value rows fall at 205, 235, 265, 295 and 325, each 30 below the last, and the operation
        // number closes the block.
        positionX = 205;
        next = ViewUtils.drawValueRow(next, insuranceNumber, renderer, positionX, "\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0623\u0645\u064a\u0646 : ");
        next = ViewUtils.drawValueRow(next, insuranceAmount, renderer, positionX + 30, "\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629 : ");
        next = ViewUtils.drawValueRow(next, invoiceDate, renderer, positionX + 60, "\u0627\u0644\u0627\u0633\u0645 : ");

        next = ViewUtils.drawValueRow(next, customerName, renderer, positionX + 90, "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : ");
        ViewUtils.drawFinalValueRow(next, operationNumber, renderer, positionX + 120);

        // The lower block continues the same 30 step: 355, 385, 415 and 445, then the centered
        // lines at 475 and 505 and the footer at 535 and 565. Adding a row means raising the
        // canvas height as well.
        next = ViewUtils.drawSeparatorRow(renderer, "-----------------------------------------", positionX + 150, "\u0627\u0644\u0648\u0642\u062a : ", systemTime);
        next = ViewUtils.drawTextRow(renderer, next, positionX + 180, "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ", systemDate);
        next = ViewUtils.drawLabelRow(renderer, next, positionX + 210, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : ");
        ViewUtils.drawFinalValueRow(next, centerName, renderer, positionX + 240);

        renderer.drawCenteredText("-----------------------------------------", positionX + 270);
        renderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", positionX + 300);
        ViewUtils.drawFooter(paymentHelper, renderer, positionX + 330, "www.billing-service.example", positionX + 360);

        Bitmap printBitmap = printerConnection.binarize(bitmap);

        // The bitmap print task runs on an io thread, and InsuranceSuccessCallback receives its
        // result on the main thread.
        Observable.fromCallable(new BitmapPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InsuranceSuccessCallback(this));
    }
}
