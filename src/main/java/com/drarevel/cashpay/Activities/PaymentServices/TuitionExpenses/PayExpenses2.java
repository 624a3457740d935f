/*
 * Another payment screen for the same "BillDetails" inquiry result, built on AppCompatActivity
 * rather than BaseActivity and without a detail list. onCreate fills four text views from the bill
 * and hides the pay button when the balance is not payable. On printer connection it draws the
 * receipt through nested ViewUtils helpers, binarizes it, and prints it with PayExpensesPrintTask
 * on the io scheduler, handing the result to PayExpensesSuccessConsumer on the main thread.
 * Printer cleanup in onStop and onDestroy follows the same pattern as PayExpenses.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.model.billing.EnquiryExpenses;
import app.payment.tuition.InquiryNavigationClickListener;
import app.payment.tuition.PayExpenses2SubmitClickListener;
import app.payment.tuition.PayExpensesPrintTask;
import app.payment.tuition.PayExpensesSuccessConsumer;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;

import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayExpenses2 extends AppCompatActivity implements PrinterManager.ConnectionListener {

    public LinearLayout backLayout;
    public TextView
            titleView,
            amountView,
            totalView,
            serviceCostView,
            numberView;
    public Button payButton;
    public DateTimeHelper dateTimeProvider;
    /**
     * locationHelper is used only to draw the receipt footer.
     */
    public ReceiptHelper locationHelper;
    public SessionManager billHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses2);

        titleView =  findViewById(R.id.titleToolbar);
        backLayout =  findViewById(R.id.back);
        amountView =  findViewById(R.id.amount);
        totalView =  findViewById(R.id.total);
        serviceCostView =  findViewById(R.id.serviceCost);
        numberView =  findViewById(R.id.number);
        payButton =  findViewById(R.id.pay);

        dateTimeProvider = new DateTimeHelper();
        locationHelper = new ReceiptHelper(this);
        // printer init
        printer = new PrinterManager(this);
        printer.connectionListener = this;
        billHelper= new SessionManager(this);
        // The session values land in fields named as they stand: getUserId fills accountNumber,
        // getToken fills subscriberCode and getPrinterType fills customerCode.
        accountNumber=billHelper.getUserId();
        subscriberCode=billHelper.getToken();
        // centerName is read straight from a SessionManager field rather than a getter, and it is
        // later printed on the receipt's center line.
        centerName=billHelper.centerName;
        customerCode = billHelper.getPrinterType();
        nationalId = getIntent().getStringExtra("NationalID");
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");

        EnquiryExpenses billObject = getIntent().getParcelableExtra("BillDetails");
        // Without the bill extra, the four text views and the title stay unfilled and the pay
        // button stays visible.
        if (billObject != null) {
            billValue = billObject.AmountInServiceProvider;
            serviceCost = billObject.ServiceCost;
            billDueDate = billObject.Commission;
            totalAmount = billObject.EndUserPay;
            isPayable = billObject.BalancePayable;

            numberView.setText(nationalId);
            serviceCostView.setText(serviceCost);
            totalView.setText(totalAmount);
            amountView.setText(billValue);
            titleView.setText(serviceName);

            if (!isPayable) {
                payButton.setVisibility(View.GONE);
            }
        }
        backLayout.setOnClickListener(new InquiryNavigationClickListener(this));
        payButton.setOnClickListener(new PayExpenses2SubmitClickListener(this));
    }

    public String
            paymentReference = "",
            serviceId,
            serviceName,
            centerName,
            accountNumber,
            subscriberCode,
            nationalId,
            customerCode,
            billValue,
            billDueDate,
            totalAmount,
            serviceCost;
    /**
     * isPayable keeps its default false unless the bill says otherwise, and isPaid starts false.
     */
    public boolean
            isPayable,
            isPaid = false;
    public PrinterManager printer;
    public LoadingDialog progressDialog,errorDialog;

    @Override
    public void onPrinterConnected() {
        progressDialog = new LoadingDialog(this);
        progressDialog.show(Boolean.TRUE);
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The canvas is as wide as the drawable and 900 pixels tall; the lowest line at 700 fits
        // inside it.
        Bitmap myBitmap = Bitmap.createBitmap(tempBitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(myBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        renderer.drawBitmap(myBitmap);
        renderer.drawLogo(myBitmap.getWidth());
        // Date and time are read once, before drawing, and placed on the lines at 500 and 460.
        String date = dateTimeProvider.getDate(),
                time = dateTimeProvider.getTime();

        // each helper draws the pending line and starts the next label
        ViewUtils.appendAndDraw(
                ViewUtils.appendDrawAndStart(
                        ViewUtils.appendDrawAndStart(
                                ViewUtils.appendDrawAndStart(
                                        ViewUtils.drawTitleAndStart(renderer, 30, serviceName, 170, 25)
                                                .append("الرقم : "),
                                        nationalId, renderer, 220, "قيمة الفاتورة : "),
                                billValue, renderer, 270, "اجمالي التكلفة : "),
                        totalAmount, renderer, 320, "رقم العملية : "),
                paymentReference, renderer, 370);

        // Read from the innermost call outward: a separator at 420, time at 460, date at 500 and
        // centerName at 540, each 40 pixels apart; the upper block above uses a 50-pixel step from
        // 170 to 370.
        ViewUtils.appendAndDraw(
                ViewUtils.drawAndStart(renderer,
                        ViewUtils.drawAndJoin(renderer,
                                ViewUtils.drawSeparatorAndJoin(renderer, "-----------------------------------------", 420, "الوقت : ", time),
                                460, "التاريخ : ", date),
                        500, "اسم المركز : "),
                centerName, renderer, 540);

        renderer.drawCenteredText(
                "-----------------------------------------",
                580);

        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(locationHelper, renderer, 660, "www.payservice.example", 700);


        Bitmap bitmap = printer.binarize(myBitmap);

        // Unlike PayExpenses, the operation-number line at 370 is always drawn, even while
        // paymentReference is still empty.
        Observable.fromCallable(new PayExpensesPrintTask(PayExpenses2.this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayExpensesSuccessConsumer(PayExpenses2.this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Same shared static serviceConnection as PayExpenses; the catch covers the case where
            // it is not bound.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs on every stop, so the shared static receiver is dropped whenever this screen
            // leaves the foreground.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
