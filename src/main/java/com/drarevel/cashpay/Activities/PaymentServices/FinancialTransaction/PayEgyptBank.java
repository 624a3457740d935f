/*
 * Bank payment screen whose onCreate binds the name, amount, phone and national-id inputs. It
 * loads the agent, token, center and printer type from SessionManager and attaches listeners built
 * with this activity for going back and for paying. printReceipt reads the phone and amount fields
 * at print time and draws them with the header, time, date and center name onto a bitmap. The
 * bitmap is binarized through PrinterManager and printed on an IO thread, with the result handled
 * on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.handlers.BankPrintTask;
import app.payment.handlers.BankResultListener;
import app.payment.handlers.BankTransactionClickListener;
import app.payment.handlers.PayEgyptBankHomeListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayEgyptBank extends BaseActivity implements PrinterManager.ConnectionListener {

    public LoadingDialog mPayProgressDialog, loader;
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText nameField, amountField, phoneField, nationalIdField;
    public Button payButton;

    /**
     * Only placeHolder is initialized; statusText starts null.
     */
    public String statusText, placeHolder = "";
    /**
     * Boxed Double fields start null rather than 0.0, so unboxing any of them before it is
     * assigned throws NullPointerException.
     */
    public Double amountValue, totalValue, serviceFee;
    public SessionManager sessionInfo;
    public String agentCode, secretKey, centerName, printerType;

    public DateTimeHelper timeFormatter;
    public ReceiptHelper printerHelper;
    /**
     * printReceipt writes none of these receipt strings; it keeps its date and time in locals.
     */
    public String receiptTime, receiptDate, receiptText;
    public PrinterManager serviceConnector;
    public boolean isProcessing = false;
    public String lastError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_egypt_bank);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nameField = findViewById(R.id.name_egy);
        amountField = findViewById(R.id.amount_egy);
        phoneField = findViewById(R.id.phone_egy);
        nationalIdField = findViewById(R.id.nationalID_egy);
        payButton = findViewById(R.id.pay_egy);


        serviceConnector = new PrinterManager(this);
        serviceConnector.connectionListener = this;
        timeFormatter = new DateTimeHelper();
        printerHelper = new ReceiptHelper(PayEgyptBank.this);


        titleView.setText(getResources().getString(R.string.payEgyptBank));
        sessionInfo = new SessionManager(this);
        agentCode = sessionInfo.getUserId();
        secretKey = sessionInfo.getToken();
        centerName = sessionInfo.getCenterName();
        printerType = sessionInfo.getPrinterType();

        backLayout.setOnClickListener(new PayEgyptBankHomeListener(this));
        payButton.setOnClickListener(new BankTransactionClickListener(this));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is static on PrinterManager. unbindService throws
            // IllegalArgumentException when it is not bound from this context, and the catch keeps
            // onDestroy from failing.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch absorbs that on a repeated stop.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Draws the receipt and sends it to the printer in the background
    @Override
    public void printReceipt() {
        mPayProgressDialog = new LoadingDialog(this);
        mPayProgressDialog.show(true);

        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The resource only supplies the width. Everything is drawn on a new ARGB_4444 bitmap that
        // is 900 pixels tall.
        Bitmap workingBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(workingBitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(workingBitmap);
        renderer.drawLogo(workingBitmap.getWidth());

        String currentDate = timeFormatter.getDate();
        String headerLabel = "سداد اقساط بنك مصر";
        // The header goes at y 30, and the returned time is the one printed on the time line at
        // 320.
        String currentTime = ViewUtils.drawHeaderTime(timeFormatter, renderer, 30, headerLabel, 170);


        // Set before the direct drawRightText call so the first detail line is drawn at size 25.
        renderer.setTextSize(25);
        // Values come from the edit fields when the receipt is drawn, so the receipt shows
        // whatever the fields hold at that moment.
        String value1 = phoneField.getText().toString();
        String payAmount = amountField.getText().toString();
        String label1 = "الرقم : ";
        String label2 = "قيمة الفاتورة : ";
        renderer.drawRightText(label1 + value1, 220);
        ViewUtils.finishValueLine(new StringBuilder().append(label2), payAmount, renderer, 270);


        String label4 = "الوقت : ";
        String label5 = "التاريخ : ";
        String label6 = "اسم المركز : ";
        String divider = "-----------------------------------------";
        // Positions here are absolute: the details at 220 and 270, time 320, date 360, center name
        // at 400 and 440, the rule at 480, the service title at 520 and the footer lines at 560
        // and 600. All of them fall within the 900-pixel bitmap.
        StringBuilder timeLine = ViewUtils.drawTimeLine(renderer, divider, 320, label4, currentTime);
        StringBuilder dateLine = ViewUtils.drawDateLine(renderer, timeLine, 360, label5, currentDate);
        StringBuilder agentLine = ViewUtils.drawFieldLine(renderer, dateLine, 400, label6);
        ViewUtils.finishValueLine(agentLine, centerName, renderer, 440);

        String serviceTitle = "خدمة العملاء";
        String footer = "-----------------------------------------";
        renderer.drawCenteredText(footer, 480);
        renderer.drawCenteredText(serviceTitle, 520);
        ViewUtils.drawFooter(printerHelper, renderer, 560, "www.shop-portal.example", 600);

        // Binarized before the Observable is built, so only the print task runs on the IO thread.
        Bitmap bwBitmap = serviceConnector.binarize(workingBitmap);

        // Printing runs on an IO thread with the result delivered on the scheduler from AndroidSchedulers.mainThread().
        Observable.fromCallable(new BankPrintTask(this, bwBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankResultListener(this));

    }

}
