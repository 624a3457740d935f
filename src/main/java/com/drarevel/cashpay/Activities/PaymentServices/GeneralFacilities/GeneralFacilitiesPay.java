/*
 * Shows the enquiry result for a general facilities bill and prints a receipt once the printer is
 * ready. onCreate copies session values and intent extras into public fields and shows them in the
 * views. The click listeners are given the activity itself and work from those fields.
 * PrinterManager calls onConnected when the printer connects; it draws a 900-pixel-tall receipt
 * from the same fields plus operationNumber and hands printing to an RxJava chain that reports to
 * PaySuccessCallback. onStop and onDestroy release the printer's receiver and service binding.
 */
package com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.facilities.PayBackClickListener;
import app.payment.facilities.PayEnquiryClickListener;
import app.payment.facilities.PayPrintTask;
import app.payment.facilities.PaySubmitClickListener;
import app.payment.facilities.PaySuccessCallback;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;

public class GeneralFacilitiesPay extends BaseActivity implements PrinterManager.ConnectionListener {
    /**
     * Filled in onCreate; total, amount and number are also printed on the receipt, and userId
     * holds the session token rather than the user id.
     */
    public String total, amount, title, number, printerType, userId, name, serviceCost;
    public TextView totalView, amountView ,nameView ,phoneView ,commissionView ,serviceCostView;
    public Button payButton, noButton;
    public LoadingDialog dialog, progressDialog;
    /**
     * Starts empty, and onConnected prints whatever value it holds at that moment as the operation
     * number.
     */
    public String operationNumber = "";
    public SessionManager userSession;
    public DateTimeHelper dateTimeHelper;
    public TextView titleView,spaceText,sureText;
    public LinearLayout backLayout;
    public String userCode;
    public String commission;
    public PrinterManager printerHelper;
    public ReceiptHelper drawHelper;
    public String serviceId;
    public String centerName;
    /**
     * Copied from the enquiry's balancePayable flag; false hides the pay action in onCreate.
     */
    public boolean hasCredit;
    public String billsId="";
    public String billsName="";
    /**
     * Stays empty unless billsId is "232", the only case in which onCreate reads the MeterReading
     * extra.
     */
    public String meterReading="";
    public boolean pending=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            setContentView(R.layout.activity_electricity_pay);
            titleView = findViewById(R.id.titleToolbar);
            backLayout = findViewById(R.id.back);
            serviceCostView = findViewById(R.id.serviceCost_elect);
            nameView = findViewById(R.id.name_elect);
            totalView =findViewById(R.id.total_elect);
            amountView =findViewById(R.id.amount_elect);
            commissionView = findViewById(R.id.commision_elect);
            payButton =findViewById(R.id.pay_elect);
            phoneView = findViewById(R.id.phone_elect);
            spaceText = findViewById(R.id.textSpace);
            sureText = findViewById(R.id.textSure);
            noButton =findViewById(R.id.no);
            printerHelper = new PrinterManager(this);
            // Registering this activity as the listener is what makes PrinterManager call
            // onConnected once the printer is reachable.
            printerHelper.connectionListener = this;
            dateTimeHelper = new DateTimeHelper();
            drawHelper = new ReceiptHelper(this);
            userSession = new SessionManager(this);
            // userId receives the session token, while userCode below receives the session's user
            // id.
            userId = userSession.getToken();
            printerType = userSession.getPrinterType();
            centerName = userSession.getCenterName();
            userCode = userSession.getUserId();
            // BillDetails carries the enquiry result; when it is absent the value views stay
            // unset, but the listeners below are still attached.
            ModelEnquiry data = getIntent().getParcelableExtra("BillDetails");
            title = getIntent().getStringExtra("title");
            serviceId = getIntent().getStringExtra("serviceId");
            number = getIntent().getStringExtra("number");
            billsId=getIntent().getStringExtra("billsID");
            billsName = getIntent().getStringExtra("billsName");
            // billsID is dereferenced here, so the intent must always supply it.
            if (billsId.equals("232")){
                meterReading = getIntent().getStringExtra("MeterReading");
            }
            if (data != null) {
                amount = data.amountInServiceProvider;
                commission = data.commission;
                name = data.customerName;
                total = data.endUserPay;
                serviceCost = data.serviceCost;
                hasCredit = data.balancePayable;
                amountView.setText(amount);
                commissionView.setText(commission);
                totalView.setText(total);
                nameView.setText(name);
                serviceCostView.setText(serviceCost);
                phoneView.setText(number);
                titleView.setText(title);
                // With no payable balance only the way back remains: the pay button and both
                // confirmation texts are hidden and the no button is relabelled with the
                // not-enough-credit message.
                if (hasCredit) {
                    payButton.setVisibility(View.VISIBLE);
                } else {
                    payButton.setVisibility(View.GONE);
                    spaceText.setVisibility(View.GONE);
                    sureText.setVisibility(View.GONE);
                    noButton.setText(getResources().getString(R.string.notenough_credit));
                }
            }
            // Each listener is handed this activity and reads its public fields, so those fields
            // must be set before any click.
            backLayout.setOnClickListener(new PayEnquiryClickListener(this));
            payButton.setOnClickListener(new PaySubmitClickListener(this));
            noButton.setOnClickListener(new PayBackClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws when the connection is not bound from this context, so the
            // failure is caught and only logged; the connection object is held statically by
            // PrinterManager.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws if the receiver was not registered from this context,
            // which is caught and logged.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        {
            // Kept in a field rather than a local, so code holding the activity can reach the
            // dialog.
            progressDialog = new LoadingDialog(this);
            progressDialog.show(true);
            // The receipt is as wide as the newimage drawable and fixed at 900 pixels high; every
            // row below is drawn at a y offset between 30 and 700.
            Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            ReceiptRenderer drawReceipt = new ReceiptRenderer(canvas, this);
            drawReceipt.drawBitmap(bitmap);
            drawReceipt.drawLogo(bitmap.getWidth());
            String date = dateTimeHelper.getDate();
            String time = dateTimeHelper.getTime();
            // Draws billsName as the title at y 30; the returned builder has the number label
            // appended, ready for the first row.
            StringBuilder nextLine = ViewUtils.draw(drawReceipt, 30, billsName, 170, 25).append("الرقم : ");
            // The nested calls run innermost first, each receiving the builder returned by the
            // previous one, so the rows at y 220, 270, 320 and 370 are number, amount, total and
            // operationNumber, in that order.
            ViewUtils.drawValue(ViewUtils.drawValueAndNextLabel(ViewUtils.drawValueAndNextLabel(ViewUtils.drawValueAndNextLabel(nextLine, number, drawReceipt, 220,
                    "قيمة الفاتورة : ")
                    , amount, drawReceipt, 270,
                    "اجمالي التكلفة : ")
                    , total, drawReceipt, 320,
                    "رقم العملية : ")
                    , operationNumber, drawReceipt, 370
            );

            // Time and Date
            ViewUtils.drawValue(ViewUtils.drawAndStartLabel(drawReceipt,
                    ViewUtils.appendLabelValue(drawReceipt,
                    ViewUtils.drawTimeRow(drawReceipt, "-----------------------------------------", 420, "الوقت : ",
                    time), 460, "التاريخ : ", date), 500,
                    "اسم المركز : "), centerName, drawReceipt, 540);
            // A separator at 580 and a customer-service heading at 620 follow the centre-name row
            // at 540.
            drawReceipt.drawCenteredText("-----------------------------------------", 580);
            drawReceipt.drawCenteredText("خدمة العملاء", 620);
            // The footer rows at 660 and 700 end the drawing and stay inside the 900-pixel height.
            ViewUtils.drawFooter(drawHelper, drawReceipt, 660, "www.billservice.example", 700);
            // Only the bitmap returned by PrinterManager's conversion is passed to the print task,
            // not the drawn one.
            Bitmap printedBitmap = printerHelper.prepareForPrinting(bitmap);
            Observable printService = Observable.fromCallable(new PayPrintTask(this, printedBitmap));
            // The print task runs on an IO thread, and PaySuccessCallback receives its result on
            // the main thread, where views and dialogs may be touched.
            printService.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaySuccessCallback(this));
        }
    }


}
