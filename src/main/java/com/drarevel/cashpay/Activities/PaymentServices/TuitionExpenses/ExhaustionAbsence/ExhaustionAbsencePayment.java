/*
 * Shows the details of an inquired bill and, once the printer is connected, prints a receipt for
 * it. onCreate fills the on-screen fields from the "BillDetails" parcelable and string extras,
 * registers this activity as the PrinterManager connection listener, and wires the pay and back
 * buttons to listeners that get this activity. onPrinterReady then draws the receipt row by row on
 * a bitmap, binarizes it and prints it on an IO thread, delivering the result to
 * PaymentSuccessConsumer on the main thread. onStop and onDestroy release the receiver and service
 * connection that PrinterManager holds statically.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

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
import app.payment.tuition.exhaustion.PaymentPrintTask;
import app.payment.tuition.exhaustion.PaymentSubmitClickListener;
import app.payment.tuition.exhaustion.PaymentSuccessConsumer;
import app.payment.tuition.exhaustion.PaymentToInquiryClickListener;
import app.model.enquiry.ModelEnquiry;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExhaustionAbsencePayment extends AppCompatActivity implements PrinterManager.ConnectionListener{

    public TextView amountView;
    public TextView nationalIdView;
    public TextView serviceCostView;
    public TextView totalView;
    public TextView nameView;
    public LinearLayout nameLayout;
    public Button payButton;
    public TextView titleView;
    public LinearLayout backButton;

    public ReceiptHelper receiptHelper;
    public PrinterManager paymentService;
    public DateTimeHelper receiptUtils;

    public String userToken;
    public String userId;

    public SessionManager session;

    public String amount;
    public String totalAmount;
    public String serviceCost;
    public String nationalId;
    public String studentName;
    public String operationNumber;
    public String paymentRef;
    public boolean balancePayable;
    public String billId;
    public String centerName;
    public String serviceName;
    public String serviceId;
    public LoadingDialog dialog;


    public LoadingDialog progressDialog;
    public boolean busy = false;

    /**
     * The instance returned by DevicePrinter.getInstance() is not kept; only the call itself
     * happens at construction.
     */
    public ExhaustionAbsencePayment() {
        DevicePrinter.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_payment);

        amountView = findViewById(R.id.amount);
        nationalIdView = findViewById(R.id.nationalID);
        serviceCostView = findViewById(R.id.serviceCost);
        totalView = findViewById(R.id.totalAmount);
        nameView = findViewById(R.id.name);
        nameLayout = findViewById(R.id.layoutName);
        payButton = findViewById(R.id.pay);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        receiptUtils = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        paymentService = new PrinterManager(this);
        // Registers this activity as the listener whose onPrinterReady draws and prints the
        // receipt.
        paymentService.connectionListener = this;

        session = new SessionManager(this);
        this.userToken = session.getToken();
        this.userId = session.getUserId();
        this.centerName = session.centerName;
        // paymentRef holds the printer type from the session, not a value taken from the bill.
        this.paymentRef = session.getPrinterType();

        ModelEnquiry billDetails = this.getIntent().getParcelableExtra("BillDetails");
        nationalId = getIntent().getStringExtra("NationalID");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");


        if (billDetails != null) {
            serviceCost = billDetails.serviceCost;
            studentName = billDetails.customerName;
            amount = billDetails.amountInServiceProvider;
            totalAmount = billDetails.endUserPay;
            // billId takes the bill's commission field.
            billId = billDetails.commission;
            balancePayable = billDetails.balancePayable;

            nameView.setText(studentName);
            nationalIdView.setText(nationalId);
            amountView.setText(amount);
            totalView.setText(totalAmount);
            serviceCostView.setText(serviceCost);
            titleView.setText(serviceName);
            // The pay button appears only when the bill reports a payable balance.
            if (balancePayable) payButton.setVisibility(View.VISIBLE);
            else payButton.setVisibility(View.GONE);
            // A missing name becomes an empty string and its row is hidden; onPrinterReady tests
            // for exactly this empty string to leave the name off the receipt.
            if (studentName == null) {
                studentName = "";
                nameLayout.setVisibility(View.GONE);
            } else {
                nameView.setText(studentName);
            }
        }

        backButton.setOnClickListener(new PaymentToInquiryClickListener(this));
        payButton.setOnClickListener(new PaymentSubmitClickListener(this));
    }

    @Override
    public void onPrinterReady() {
        // The dialog is kept in a public field rather than a local, so code holding this activity
        // can reach it after printing starts.
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.show(true);

        // The drawable is decoded only for its width; the receipt bitmap is that wide and a fixed
        // 900 pixels tall, in ARGB_4444.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);

        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer paymentRenderer = new ReceiptRenderer(canvas, this);

        paymentRenderer.drawBitmap(bmp);
        paymentRenderer.drawLogo(bmp.getWidth());

        String date = receiptUtils.getDate();
        String time = receiptUtils.getTime();
        String bankName = serviceName;

        // Vertical layout in pixels: the service name is drawn at 170 in size 30. With a student
        // name, the name goes at 220 in size 25 and the first row at 270. Without one, the first
        // row starts at 220 and no smaller size is set here.
        int y = 0, serviceLabelY = 0, serviceValueY = 0, topMargin = 50;
        int titleTextSize = 30, textSize = 25;
        paymentRenderer.setTextSize(titleTextSize);
        serviceLabelY = 170;
        paymentRenderer.drawCenteredText(bankName, serviceLabelY);
        if (!studentName.equals("")) {
            y = serviceLabelY + topMargin;
            serviceValueY = y + topMargin;
            paymentRenderer.setTextSize(textSize);
            paymentRenderer.drawCenteredText(studentName, y);
        } else {
            y = serviceLabelY + topMargin;
            serviceValueY = y;
        }

        String summaryText = "الرقم : ";

        // Each ViewUtils helper returns the y for the next row, which is passed into the following
        // call, so rows stack in the order written.
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), nationalId,
                paymentRenderer, serviceValueY, serviceValueY, topMargin);

        summaryText = "قيمة الفاتورة : ";
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), amount,
                paymentRenderer, y, y, topMargin);
        summaryText = "تكلفة الخدمة : ";
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), serviceCost,
                paymentRenderer, y, y, topMargin);
        summaryText = "اجمالي التكلفة : ";
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), totalAmount,
                paymentRenderer, y, y, topMargin);

        summaryText = "رقم العملية : ";
        String divider = "-----------------------------------------";
        // operationNumber is not set in onCreate; whatever the field holds when the printer
        // becomes ready is printed.
        y = ViewUtils.drawLabelValueWithDivider(ViewUtils.reshape(summaryText), operationNumber,
                paymentRenderer, y, y, topMargin, divider, 40);

        summaryText = "الوقت : ";
        // The time and date labels are passed as plain strings, without the ViewUtils.reshape used
        // for the other labels.
        y = ViewUtils.drawLabelLine(summaryText, time,
                paymentRenderer, y, y, 40);

        summaryText = "التاريخ : ";
        y = ViewUtils.drawLabelLine(summaryText, date,
                paymentRenderer, y, y, 40);


        summaryText = "اسم المركز : ";
        y = ViewUtils.drawLabelValueWithDivider(ViewUtils.reshape(summaryText), centerName,
                paymentRenderer, y, y, 40, divider, 40);

        String supportLabel = "خدمة العملاء";
        paymentRenderer.drawCenteredText(supportLabel, y);

        // Bottom Part
        int bottomMargin = 40;
        String customerServicePhone = receiptHelper.getCustomerServicePhone();
        // The footer lines sit 40 and 80 pixels below the support label.
        paymentRenderer.drawCenteredText(customerServicePhone, y + bottomMargin);
        paymentRenderer.drawCenteredText("www.service-portal.example", y + 2 * bottomMargin);

        // The printer receives this binarized copy, not the drawn bitmap.
        Bitmap punchedBitmap = paymentService.binarize(bmp);

        // PaymentPrintTask does the printing on an IO thread; its result reaches
        // PaymentSuccessConsumer on the main thread, where views may be touched.
        Observable.fromCallable(new PaymentPrintTask(this, punchedBitmap))
                .subscribeOn(Schedulers.io()) // Run on Thread A (IO)
                .observeOn(AndroidSchedulers.mainThread()) // Receive on Thread B (UI)
                .subscribe(new PaymentSuccessConsumer(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound; it
            // is caught so teardown still completes.
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the shared receiver is not
            // registered; catching it keeps onStop from crashing.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
