/*
 * Shows the enquiry result for a syndicate service, pays it on request and prints a receipt once a
 * printer connects. onCreate reads the service id and name, the number and a ModelEnquiry
 * BillDetails parcel from the intent, fills the views, hides the name row when there is no
 * customer name and shows the pay button only when the balance is payable. The pay and back
 * listeners receive the activity and its public fields. onPrinterConnected draws the receipt on a
 * bitmap and prints it on an io thread, handing the outcome to SyndicatesPaymentDoneListener on
 * the main thread; onStop and onDestroy release the printer receiver and service binding.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Syndicates;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import app.ui.syndicates.listeners.SyndicatesPaymentDoneListener;
import app.ui.syndicates.listeners.SyndicatesPaymentEnquiryListener;
import app.ui.syndicates.listeners.SyndicatesPaymentPrintTask;
import app.ui.syndicates.listeners.SyndicatesPaymentSubmitListener;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;

public class SyndicatesPayment extends BaseActivity
        implements PrinterManager.ConnectionListener {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public TextView titleView;
    public LinearLayout backLayout;
    public LinearLayout nameLayout;
    public TextView amountView;
    public TextView totalView;
    public TextView serviceCostView;
    public TextView nameView;
    public TextView numberView;
    public Button payButton;
    public String serviceId;
    public String serviceName;
    public String sessionId;
    public String sessionToken;
    public LoadingDialog loadingDialog;
    public SessionManager userSession;
    public String customerName;
    public String phoneNumber;
    public String amount;
    public String totalCost;
    public String commission;
    public String serviceCost;
    /**
     * Starts empty rather than null and is printed in the operation number row; nothing in this
     * class changes it.
     */
    public String operationNumber = "";
    public boolean isProcessing = false;
    public TextView commissionView;
    public PrinterManager printerService;
    public LoadingDialog paymentDialog;
    public String printerType;
    public String centerName;
    public DateTimeHelper receiptFormatter;
    public ReceiptHelper receiptHelper;
    public boolean payable;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syndicates_payment);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nameLayout = findViewById(R.id.layoutName);
        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        nameView = findViewById(R.id.name);
        numberView = findViewById(R.id.number);
        payButton = findViewById(R.id.pay);
        commissionView = findViewById(R.id.commision);
        loadingDialog = new LoadingDialog(this);

        receiptFormatter = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerService = new PrinterManager(this);
        // With this activity as connectionListener, PrinterManager calls onPrinterConnected on it.
        printerService.connectionListener = this;

        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleView.setText(serviceName);
        userSession = new SessionManager(this);
        sessionId = userSession.getToken();
        sessionToken = userSession.getUserId();
        // This reads the centerName field directly, while printerType goes through a getter.
        centerName = userSession.centerName;
        printerType = userSession.getPrinterType();

        // If the parcel is missing, the bill fields stay null so the views below show empty text,
        // and payable stays false, which hides the pay button.
        ModelEnquiry modelEnquiry = getIntent().getParcelableExtra("BillDetails");
        if (modelEnquiry != null) {
            amount = modelEnquiry.amountInServiceProvider;
            serviceCost = modelEnquiry.serviceCost;
            commission = modelEnquiry.commission;
            totalCost = modelEnquiry.endUserPay;
            customerName = modelEnquiry.customerName;
            payable = modelEnquiry.balancePayable;
        }
        // Number is read outside the parcel check, so it is shown even without bill details.
        phoneNumber = getIntent().getStringExtra("Number");

        amountView.setText(amount);
        nameView.setText(customerName);
        serviceCostView.setText(serviceCost);
        totalView.setText(totalCost);
        commissionView.setText(commission);
        numberView.setText(phoneNumber);

        // A null name hides the whole name row, while an empty string still shows it.
        if (customerName == null) {
            nameLayout.setVisibility(View.GONE);
        } else {
            nameView.setText(customerName);
        }
        // Unlike PerformaPay, a zero amount does not hide the button here; only payable decides.
        if (payable) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new SyndicatesPaymentEnquiryListener(this));
        payButton.setOnClickListener(new SyndicatesPaymentSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Ignoring the exception covers the case where the service was never bound.
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that was never registered throws, and the catch absorbs it.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Printing">
    @Override
    public void onPrinterConnected() {
        paymentDialog = new LoadingDialog(SyndicatesPayment.this);
        paymentDialog.show(Boolean.TRUE);
        Bitmap baseBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The height is fixed at 550 and the footer's second line sits at y 535, so adding rows
        // needs a taller bitmap.
        Bitmap bmp = Bitmap.createBitmap(baseBitmap.getWidth(), 550, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.drawBitmap(bmp);
        renderer.drawLogo(bmp.getWidth());

        String date = receiptFormatter.getDate();
        String time = receiptFormatter.getTime();

        // The first row draws the service name before the phone label is appended; the value rows
        // that follow are 30 apart from y 205 to 295.
        StringBuilder row1 = ViewUtils.startNamedRow(renderer, 22, serviceName, 170, 20);
        row1 = row1.append("رقم التليفون : ");
        row1 = ViewUtils.appendRow(row1, phoneNumber, renderer, 205, "قيمة الشحن : ");
        row1 = ViewUtils.appendRow(row1, amount, renderer, 235, "اجمالي التكلفة : ");
        row1 = ViewUtils.appendRow(row1, totalCost, renderer, 265, "رقم العملية : ");
        ViewUtils.drawRow(row1, operationNumber, renderer, 295);

        // The time row starts with a separator at y 325, then date, center name and the closing
        // lines continue in 30-pixel steps to 535.
        StringBuilder row2 = ViewUtils.appendTimeRow(renderer, "-----------------------------------------", 325, "الوقت : ", time);
        row2 = ViewUtils.appendValueRow(renderer, row2, 355, "التاريخ : ", date);
        row2 = ViewUtils.appendLabelRow(renderer, row2, 385, "اسم المركز : ");
        ViewUtils.drawRow(row2, centerName, renderer, 415);

        renderer.drawCenteredText("-----------------------------------------", 445);
        renderer.drawCenteredText("خدمة العملاء", 475);

        ViewUtils.drawFooter(receiptHelper, renderer, 505, "www.receipt-service.example", 535);

        Bitmap printBitmap = printerService.binarize(bmp);

        // Printing runs on an io thread, and the done listener runs on the main thread with this
        // activity.
        Observable.fromCallable(new SyndicatesPaymentPrintTask(this, printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyndicatesPaymentDoneListener(this));
    }
    // </editor-fold>
}
