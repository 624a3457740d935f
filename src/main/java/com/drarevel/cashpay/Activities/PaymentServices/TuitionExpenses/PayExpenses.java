/*
 * Shows the result of a tuition-fee inquiry, lets the user pay, and prints a receipt. onCreate
 * takes the bill from the "BillDetails" parcelable extra, fills the amount views and a list of
 * key/value detail rows, and hides the pay button when the bill is not payable. Once the
 * PrinterManager reports a connection, onPrinterConnected draws the receipt onto a bitmap,
 * binarizes it, and runs BitmapPrintTask on the io scheduler, delivering its result to
 * PaymentResultListener on the main thread. printReceipt is a separate static path that prints
 * text line by line on DevicePrinter and then opens Result. onStop and onDestroy release the
 * printer's receiver and service binding.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BillDetailsAdapter;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.model.billing.EnquiryExpenses;
import app.model.billing.KeyValueItem;
import app.payment.tuition.BitmapPrintTask;
import app.payment.tuition.PayExpensesInquiryClickListener;
import app.payment.tuition.PayExpensesSubmitClickListener;
import app.payment.tuition.PaymentResultListener;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementing ConnectionListener lets the PrinterManager created in onCreate call back into
 * onPrinterConnected.
 */
public class PayExpenses extends BaseActivity implements PrinterManager.ConnectionListener {

    public LinearLayout backLayout;
    public TextView titleView;
    public Button payButton;
    public TextView amountView, totalView,serviceView, nationalIdView;
    public DateTimeHelper dateTimeProvider;
    public SessionManager billHelper;
    public LoadingDialog errorHandler;
    /**
     * isPayable comes from the bill's BalancePayable; without a bill extra it keeps the default
     * false, and paymentDone starts false.
     */
    public boolean isPayable,paymentDone=false;
    public RecyclerView detailsList;
    public ArrayList<KeyValueItem> billDetails;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_expenses);

        titleView =  findViewById(R.id.titleToolbar);
        backLayout =  findViewById(R.id.back);
        payButton =  findViewById(R.id.payExpenses);
        amountView =  findViewById(R.id.amountExp);
        totalView =  findViewById(R.id.totalExp);
        serviceView =  findViewById(R.id.serviceExp);
        detailsList = findViewById(R.id.recycle_details);
        nationalIdView = findViewById(R.id.nationalID);


        dateTimeProvider = new DateTimeHelper();
        // printer init
        printer = new PrinterManager(this);
        // Assigning this routes the printer's connection callback to onPrinterConnected; without
        // it the receipt bitmap would never be drawn.
        printer.connectionListener = this;

        billHelper= new SessionManager(this);
        centerId =billHelper.getUserId();
        secretKey=billHelper.getToken();
        printerType = billHelper.getPrinterType();
        // The keys "NationalID", "serviceID" and "serviceName" are case-sensitive and must match
        // what the launching screen put in the intent.
        nationalId = getIntent().getStringExtra("NationalID");
        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");

        EnquiryExpenses billObject = getIntent().getParcelableExtra("BillDetails");
        // Without the bill extra, the amount views, title and detail list stay unfilled and
        // billDetails stays null.
        if (billObject != null) {
            billValue = billObject.AmountInServiceProvider;
            serviceFee = billObject.ServiceCost;
            totalAmount = billObject.EndUserPay;
            isPayable = billObject.BalancePayable;
            billDetails = billObject.invoiceDetails;

            nationalIdView.setText(nationalId);
            serviceView.setText(serviceFee);
            totalView.setText(totalAmount);
            amountView.setText(billValue);
            titleView.setText(serviceName);

            if (!isPayable) {
                payButton.setVisibility(View.GONE);
            }

            BillDetailsAdapter billDetailsAdapter = new BillDetailsAdapter(this, billDetails);
            ViewUtils.setLinearLayoutManager(1, false, detailsList);
            detailsList.setAdapter(billDetailsAdapter);
        }

        backLayout.setOnClickListener(new PayExpensesInquiryClickListener(this));
        payButton.setOnClickListener(new PayExpensesSubmitClickListener(this));

    }



    /**
     * paymentReference starts as the empty string, which printReceipt tests with equals("") to
     * decide whether to print the reference line.
     */
    public String
            paymentReference = "",
            serviceId,
            serviceName,
            centerId,
            secretKey,
            nationalId,
            printerType,
            billValue,
            totalAmount,
            serviceFee;


    public PrinterManager printer;
    public LoadingDialog progressDialog;

    @Override
    public void onPrinterConnected() {
        progressDialog = new LoadingDialog(this);
        // The progress dialog is shown before the receipt is drawn, so it covers both the drawing
        // and the background print task.
        progressDialog.show(Boolean.TRUE);

        // The decoded drawable is used only for its width; the receipt canvas is that wide and a
        // fixed 900 pixels tall.
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        Bitmap myBitmap = Bitmap.createBitmap(
                tempBitmap.getWidth(),
                900,
                Bitmap.Config.ARGB_4444
        );

        Canvas canvas = new Canvas(myBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        renderer.drawBitmap(myBitmap);
        renderer.drawLogo(myBitmap.getWidth());
        renderer.setTextSize(30);

        renderer.drawCenteredText( "وزارة التربية والتعليم", 170);

        renderer.drawCenteredText("الدفع الفوري للمصاريف الدراسية", 205);
        renderer.setTextSize(25);
        ViewUtils.appendAndDraw(new StringBuilder().append("الرقم القومي : "), nationalId, renderer, 255);
        // Despite its name, leftMargin holds the vertical position passed to each draw call;
        // detail rows start at 290 and step down 35 each, so three rows land at 290, 325 and 360,
        // leaving 395 for the amount line.
        int leftMargin = 290;
        for (int i = 0; i < billDetails.size(); i++) {
            renderer.drawRightText(billDetails.get(i).key + " : " + billDetails.get(i).value, leftMargin);
            leftMargin += 35;
        }
        // The return value becomes the position of the fee line drawn next.
        int paidLine = ViewUtils.appendDrawAndAdvance(ViewUtils.startBuilder(" القيمة : "),
                billValue, renderer, leftMargin, leftMargin, 35);

        renderer.drawRightText(ViewUtils.startBuilder("المدفوع بزيادة ")
                .append(serviceFee)
                .append(" ج فقط رسوم").toString(), paidLine);
        // The reference line sits one 35-pixel row below the fee line, keeping the same spacing as
        // the detail rows.
        int referenceLine = paidLine + 35;
        int timeLine = ViewUtils.appendDrawAndAdvance(ViewUtils.startBuilder("عملية دفع فورية ناجحة برقم "),
                paymentReference, renderer, referenceLine, referenceLine, 35);
        renderer.drawRightText(ViewUtils.startBuilder("توقيت السداد : ")
                .append(dateTimeProvider.getDate()).append("  ")
                .append(dateTimeProvider.getTime()).toString(), timeLine);
        // Only the binarized copy is sent to the printer; myBitmap itself is not printed.
        Bitmap bitmap = printer.binarize(myBitmap);
        // fromCallable runs the print task on an io thread so the UI thread does not block, and
        // observeOn hands its result to the listener on the main thread.
        Observable.fromCallable(new BitmapPrintTask(PayExpenses.this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentResultListener(PayExpenses.this));
    }

    /**
     * Reads the activity's fields directly, so it needs onCreate to have filled them first.
     * Whatever the printer status or outcome, it always ends by starting Result with serviceId
     * under "keyR".
     */
    public static  void printReceipt(PayExpenses activity) {
            DevicePrinter printer = DevicePrinter.getInstance();
            try {
                // status 0 and 2 go to the error handler; 0 and 1 print the receipt
                switch (printer.getStatus()) {
                    case 2:
                        activity.errorHandler.showError(activity);
                        break;
                    case 0:
                        activity.errorHandler.showError(activity);
                    case 1:
                        String date = activity.dateTimeProvider.getDate();
                        String time = activity.dateTimeProvider.getTime();
                        printer.printImage(R.drawable.logo_mobiwire, activity);
                        printer.printText("", 1, true);

                        printer.printTitle("وزارة التربية والتعليم", false);
                        printer.printTitle(activity.serviceName, false);
                        printer.printText("الرقم القومي : " + activity.nationalId,1, true);
                        for (int i = 0; i < activity.billDetails.size(); i++) {
                            printer.printText(activity.billDetails.get(i).key+" : "
                                    +activity.billDetails.get(i).value,1, true);
                        }
                        printer.printText("القيمة : " + activity.billValue, 1, true);
                        // The paid line shows totalAmount followed by serviceFee as the service
                        // charge, while the amount line above shows billValue.
                        printer.printText("المدفوع : " + activity.totalAmount + " بزيادة "+ activity.serviceFee + " ج فقط رسوم خدمة ", 1, true);
                        // The reference line is left out while paymentReference is still empty.
                        if(! activity.paymentReference.equals("")){
                            printer.printText("عملية دفع فورية ناجحة برقم " + activity.paymentReference,1, true);
                        }
                        // Time is printed before date here, the reverse of the bitmap receipt's
                        // order.
                        printer.printText("توقيت السداد  " + time + "  " + date,1, true);
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        printer.printText("", 1, true);
                        break;
                }
            } catch (Exception ex) {
                // Any exception from the printer shows the error dialog and then still proceeds to
                // Result.
                activity.errorHandler.showError(activity);
            }
            Intent in1 = new Intent(activity, Result.class);
            in1.putExtra("keyR", activity.serviceId);
            // CLEAR_TASK together with NEW_TASK empties the current task, so Result becomes its
            // root and back cannot return to the payment screens.
            in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(in1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is a static field shared across PrinterManager users;
            // unbindService throws if it is not bound, and the catch lets teardown finish.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // This runs on every stop, so the receiver is dropped each time the screen leaves the
            // foreground; unregisterReceiver throws when nothing is registered, hence the catch.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
