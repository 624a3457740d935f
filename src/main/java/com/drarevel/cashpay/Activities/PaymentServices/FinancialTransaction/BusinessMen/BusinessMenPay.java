/*
 * Payment screen for a businessmen bill already found by inquiry. onCreate reads the session and
 * the intent extras into public fields, fills the bill views, and registers the screen as the
 * PrinterManager's connection listener; payment starts from PayConfirmClickListener. When the
 * Bluetooth printer connects, printReceipt draws a receipt from those fields onto a bitmap,
 * converts it for the printer and prints it on an io thread, and PrintCompleteCallback runs back
 * on the main thread. onStop and onDestroy release the printer's static receiver and service
 * connection.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.enquiry.ModelEnquiry;
import app.model.enquiry.NameValue;
import app.payment.businessmen.listeners.BitmapPrintTask;
import app.payment.businessmen.listeners.PayConfirmClickListener;
import app.payment.businessmen.listeners.PayInquiryClickListener;
import app.payment.businessmen.listeners.PrintCompleteCallback;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.List;

/**
 * Shows a businessmen bill found by BusinessMenInquiry (extras BillDetails, Code, serviceID,
 * serviceName), pays it and prints the receipt on the configured printer.
 */
public class BusinessMenPay extends BaseActivity implements PrinterManager.ConnectionListener {
    public TextView titleView, codeView, nameView, amountView, feeView, totalView;
    public LinearLayout backLayout;
    public Button payButton;
    public LoadingDialog paymentRequest, receiptRequest;
    public SessionManager sessionHelper;
    public DateTimeHelper formatter;
    public ReceiptHelper footerProvider;
    public PrinterManager printerService;

    public String serviceId, serviceName, userId, secretKey, centerName;
    /**
     * The printer type chosen in the settings: "wireless" (built-in) or "bluetooth".
     */
    public String centerCode;
    /**
     * clientName starts empty so a bill without a customer name shows an empty field, and
     * operationNumber starts empty so the receipt's operation line prints no number until it is
     * set.
     */
    public String clientCode, clientName = "", chargeValue, feeValue, totalCost, operationNumber = "";
    public List<NameValue> billDetailList;
    public boolean printed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_men_pay);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        codeView = findViewById(R.id.codeBusiness);
        nameView = findViewById(R.id.nameBusiness);
        amountView = findViewById(R.id.amountBusiness);
        feeView = findViewById(R.id.feeBusiness);
        totalView = findViewById(R.id.totalBusiness);
        payButton = findViewById(R.id.payBusiness);

        formatter = new DateTimeHelper();
        footerProvider = new ReceiptHelper(this);
        printerService = new PrinterManager(this);
        // Set before any connection can happen, so that the printer manager can call printReceipt
        // back on this screen.
        printerService.connectionListener = this;

        sessionHelper = new SessionManager(this);
        userId = sessionHelper.getUserId();
        secretKey = sessionHelper.getToken();
        centerName = sessionHelper.getCenterName();
        // Defaults to "wireless" when no printer type was ever saved.
        centerCode = sessionHelper.getPrinterType();

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        clientCode = getIntent().getStringExtra("Code");
        titleView.setText(serviceName);
        codeView.setText(clientCode);

        // Without BillDetails every bill field stays null, the views keep their layout text and
        // the pay button keeps its layout visibility.
        ModelEnquiry billDetails = getIntent().getParcelableExtra("BillDetails");
        if (billDetails != null) {
            chargeValue = billDetails.amountInServiceProvider;
            feeValue = billDetails.commission;
            totalCost = billDetails.endUserPay;
            if (billDetails.customerName != null) {
                clientName = billDetails.customerName;
            }
            billDetailList = billDetails.dynamicList;
            nameView.setText(clientName);
            amountView.setText(chargeValue);
            feeView.setText(billDetails.serviceCost);
            totalView.setText(totalCost);
            // Payment is offered only when the inquiry marked the balance payable.
            payButton.setVisibility(billDetails.balancePayable ? View.VISIBLE : View.GONE);
        }

        backLayout.setOnClickListener(new PayInquiryClickListener(this));
        payButton.setOnClickListener(new PayConfirmClickListener(this));
    }

    /**
     * Draws the receipt for the Bluetooth printer once it is connected and prints it off the main
     * thread; PrintCompleteCallback then opens Result.
     */
    @Override
    public void printReceipt() {
        // A new dialog is made for each print, and the back key may close it.
        receiptRequest = new LoadingDialog(this);
        receiptRequest.show(true);

        // The logo image only sets the receipt's width; the height is fixed at 900 pixels. With
        // ARGB_4444 each pixel takes 2 bytes, so a 384-pixel-wide logo would give 384 × 900 × 2 =
        // 691,200 bytes.
        Bitmap base = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap receipt = Bitmap.createBitmap(base.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(receipt);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        // Each canvas call paints over what is already there, so the bitmap and logo go first and
        // the text lands on top.
        renderer.drawBitmap(receipt);
        renderer.drawLogo(receipt.getWidth());

        // The numbers are y positions on the 900-pixel bitmap, stepping 40 to 50 down from 170; a
        // new line needs a free y below 700 or a taller bitmap.
        renderer.drawCenteredText(serviceName, 170);
        renderer.drawRightText("كود العميل : " + clientCode, 220);
        renderer.drawRightText("قيمة الفاتورة : " + chargeValue, 270);
        renderer.drawRightText("اجمالي التكلفة : " + totalCost, 320);
        renderer.drawRightText("رقم العملية : " + operationNumber, 370);
        renderer.drawCenteredText("-----------------------------------------", 420);
        // Time and date are read when the receipt is drawn, not when the payment was made.
        renderer.drawRightText("الوقت : " + formatter.getTime(), 460);
        renderer.drawRightText("التاريخ : " + formatter.getDate(), 500);
        renderer.drawRightText("اسم المركز : " + centerName, 540);
        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        // The footer takes the company phone and text from ReceiptHelper, which reads them from
        // the "companyData" preferences, at y 660 and 700.
        ViewUtils.drawFooter(footerProvider, renderer, 660, "www.paymentsite.example", 700);

        // The printer gets the converted bitmap, not the one drawn above.
        Bitmap printable = printerService.binarize(receipt);
        // fromCallable runs BitmapPrintTask on an io thread so printing does not block the screen;
        // the result comes back on the main thread, where PrintCompleteCallback can touch views
        // and start Result.
        Observable.fromCallable(new BitmapPrintTask(this, printable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintCompleteCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when this screen holds no binding to
            // the printer service; the catch lets onDestroy finish anyway.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered with this screen; the catch lets onStop finish. onStop runs each time the
            // screen leaves view, not only before it is destroyed.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
