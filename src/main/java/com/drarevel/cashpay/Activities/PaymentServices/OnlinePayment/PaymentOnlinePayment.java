/*
 * Shows the bill returned by an enquiry and prints a receipt once a printer connects. onCreate
 * reads the service id, service name and a ModelEnquiry parcel from the intent. It copies the
 * parcel's amounts into the text views and shows the pay button only when the bill is marked
 * payable. The activity registers itself as the PrinterManager connection listener, so
 * onPrinterConnected draws the receipt on a bitmap, binarizes it and passes it to a background
 * print task; the task's result comes back on the main thread. The printer binding is released in
 * onDestroy and the receiver registration in onStop.
 */
package com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.cashpay.R;

import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import app.model.enquiry.ModelEnquiry;
import app.payment.listeners2.PaymentBackClickListener;
import app.payment.listeners2.PaymentConfirmClickListener;
import app.payment.listeners2.PaymentResultNavigator;
import app.payment.listeners2.ReceiptPrintTask;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentOnlinePayment extends AppCompatActivity implements PrinterManager.ConnectionListener {

    public String number, clientNumber;
    public LinearLayout layoutName;
    public boolean canPay;
    /**
     * operationNumber starts empty, while voucherCode, cardNumber and serialNumber start null.
     * This class never assigns any of them, so the receipt prints whatever these public fields
     * hold when the printer connects.
     */
    public String
            operationNumber = "", voucherCode, cardNumber, serialNumber,
            agentId, secretKey, serviceInfoName, serviceId, serviceName, total,
            serviceValue, printerType,amount, commission, serviceCost, customerName;
    public LoadingDialog loadingDialog, printDialog;
    /**
     * isCard selects the taller receipt that includes card and serial lines. It starts false, and
     * nothing in this class sets it.
     */
    public boolean containList, isCard = false, printStarted = false;
    public Button payButton;
    public TextView totalView, amountView, nameView, labelText, serviceCostView, numberView,
            titleText,commissionView;
    public LinearLayout backLayout;
    public DateTimeHelper dateFormatter;
    public SessionManager serviceHelper;
    public PrinterManager printerService;
    public ReceiptHelper footerProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_online_payment);

        titleText = findViewById(R.id.titleToolbar);

        backLayout = findViewById(R.id.back);

        layoutName = findViewById(R.id.layoutName);

        amountView = findViewById(R.id.amount);
        totalView = findViewById(R.id.total);
        serviceCostView = findViewById(R.id.serviceCost);
        nameView = findViewById(R.id.name);
        numberView = findViewById(R.id.number);
        payButton = findViewById(R.id.pay_online);
        labelText = findViewById(R.id.textName);
        commissionView =  findViewById(R.id.commision);

        loadingDialog = new LoadingDialog(this);
        dateFormatter = new DateTimeHelper();
        footerProvider = new ReceiptHelper(this);

        printerService = new PrinterManager(this);
        // This assignment is how PrinterManager reaches onPrinterConnected in this activity.
        printerService.connectionListener = this;

        serviceId = getIntent().getStringExtra("serviceID");
        serviceValue = getIntent().getStringExtra("serviceValue");
        serviceName = getIntent().getStringExtra("serviceName");
        containList = getIntent().getBooleanExtra("containList", false);

        titleText.setText(serviceName);
        switch (serviceId) {
            case "237":
                labelText.setText(getResources().getString(R.string.mobile_num));
                break;
            case "239":
                labelText.setText(getResources().getString(R.string.registrationNumber));
                break;
            case "238":
                labelText.setText(getResources().getString(R.string.fawryCode));
                break;
            case "544":
                labelText.setText(getResources().getString(R.string.National_ID));
                break;

        }

        serviceHelper = new SessionManager(this);
        printerType = serviceHelper.getPrinterType();
        agentId = serviceHelper.getUserId();
        serviceInfoName = serviceHelper.centerName;
        secretKey = serviceHelper.getToken();
        ModelEnquiry parcelableExtra =getIntent().getParcelableExtra("BillDetails");
        // Without the BillDetails parcel, the amount fields stay null, so the text views show
        // nothing. canPay also keeps its default of false, so the pay button is hidden.
        if (parcelableExtra != null) {

            amount = parcelableExtra.amountInServiceProvider;
            serviceCost = parcelableExtra.serviceCost;
            commission = parcelableExtra.commission;
            total = parcelableExtra.endUserPay;
            customerName = parcelableExtra.customerName;
            canPay = parcelableExtra.balancePayable;

        }
        number = getIntent().getStringExtra("Number");
        clientNumber = getIntent().getStringExtra("ClientNum");
        amountView.setText(amount);
        nameView.setText(customerName);
        serviceCostView.setText(serviceCost);
        totalView.setText(total);
        commissionView.setText(commission);
        numberView.setText(number);

        // A bill with no customer name hides the whole name row instead of showing a blank value.
        if (customerName == null)
            layoutName.setVisibility(View.GONE);
        else
            nameView.setText(customerName);
        if (canPay)
            payButton.setVisibility(View.VISIBLE);
        else
            payButton.setVisibility(View.GONE);
        backLayout.setOnClickListener(new PaymentBackClickListener(this));
        payButton.setOnClickListener(new PaymentConfirmClickListener(this));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the connection was never bound, for
        // example when nothing was printed. Catching it lets the activity finish normally.
        try {
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws in the same way when the receiver is not registered. That also
        // covers onStop running again after an earlier unregister.
        try {
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        //Create a dialog
        printDialog = new LoadingDialog(this);
        printDialog.setShowing(true);

        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The bitmap is as wide as the logo image. Its height is 700 pixels for a card receipt and
        // 550 otherwise, which leaves room for the extra card and serial lines.
        Bitmap receiptBitmap = Bitmap.createBitmap(
                image.getWidth(), isCard ? 700 : 550, Bitmap.Config.ARGB_4444);
        Canvas receiptCanvas = new Canvas(receiptBitmap);

        ReceiptRenderer r = new ReceiptRenderer(receiptCanvas, this);
        r.drawBitmap(receiptBitmap);
        r.drawLogo(receiptBitmap.getWidth());

        String date = dateFormatter.getDate();
        String time = dateFormatter.getTime();

        String service = serviceName;
        r.setTextSize(22);
        r.drawCenteredText(service, 170);
        r.drawCenteredText("-----------------------------------------", 205);

        // Text moves down in fixed steps. In the card case, y goes 235 (label), 265 (card number),
        // 300 (divider) and 330 (serial), and ends at 360 before the shared lines.
        int y = 235;
        if (isCard) {

            r.setTextSize(20);
            r.drawCenteredText("رقم الكارت", y);

            r.setTextSize(22);
            r.drawCenteredText(cardNumber, y + 30);

            y += 65;
            r.drawCenteredText("-----------------------------------------", y);

            r.setTextSize(20);
            y += 30;
            ViewUtils.appendAndDraw(new StringBuilder().append("رقم المسلسل : "), serialNumber, r, y);

            y += 30;
        }


        // Each ViewUtils helper draws its line and returns the next y, which is assigned back so
        // the lines stack without overlapping. Reordering these calls reorders the receipt.
        y = ViewUtils.drawAppended(ViewUtils.withTextSize(r, 20, "رقم التليفون : "), number, r, y, y, 30);

        y = ViewUtils.drawAppended(ViewUtils.builderOf("قيمة الشحن : "), amount, r, y, y, 30);

        y = ViewUtils.drawAppended(ViewUtils.builderOf("اجمالي التكلفة : "), total, r, y, y, 30);

        String horiz = "-----------------------------------------";
        y = ViewUtils.drawAppendedWithDivider(ViewUtils.builderOf("رقم العملية : "), operationNumber, r, y, y, 30,horiz,30);

        y = ViewUtils.drawJoined("الوقت : ", time, r, y, y, 30);

        y = ViewUtils.drawJoined("التاريخ : ", date, r, y, y, 30);

        y = ViewUtils.drawAppendedWithDivider(ViewUtils.builderOf("اسم المركز : "), serviceInfoName, r, y, y, 30, horiz, 30);


        String footer = "خدمة العملاء";
        // The footer lines below do not go through a helper, so they advance y by 30 themselves.
        r.drawCenteredText(footer, y);
        y += 30;
        String branchName = footerProvider.getBranchName();
        r.drawCenteredText(branchName, y);
        y += 30;
        String url = "www.vendor.example";
        r.drawCenteredText(url, y);

        // The bitmap is binarized here, on the calling thread, before the print task is created;
        // the task only receives the finished bitmap.
        receiptBitmap = printerService.binarize(receiptBitmap);

        // fromCallable delays the print until subscription. subscribeOn runs the printer I/O on
        // the io scheduler, and observeOn delivers the result to PaymentResultNavigator on the
        // main thread.
        Observable.fromCallable(new ReceiptPrintTask(this, receiptBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentResultNavigator(this));
    }

}
