/*
 * Shows the confirmed upgrade or downgrade bill for an internet line and prints its receipt.
 * onCreate copies the bill details from the launching intent and the agent's session into public
 * fields and views, and shows the pay button only when the balance is payable. The receipt has two
 * print paths that read those same fields. The static printReceipt writes a logo and text lines to
 * the device printer and then opens the Result screen. onPrinterReady draws the receipt onto a
 * bitmap and hands it to a background PrintTask, which prints it at most once per activity
 * instance.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills.upgrade.listeners.PayUpDownCategoriesListener;
import app.bills.upgrade.listeners.PayUpDownPayListener;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;

import app.util.ViewUtils;
import app.util.BitmapUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

public class PayUpDown extends BaseActivity implements PrinterManager.ConnectionListener {

    public TextView titleView;
    public LinearLayout backLayout;
    public TextView clientNameView, billAmountView, commissionView, serviceCostView, totalAmountView, billStartView, billEndView, billPhoneView;
    public Button payButton;
    public String agentPin, printerType, customerName, customerPhone;
    public LoadingDialog dialogHelper;
    public DevicePrinter printer = DevicePrinter.getInstance();
    public SessionManager userInfo;
    public String serviceCost, commission, endUserPay, amountInServiceProvider;
    public String startDate, endDate;
    public DateTimeHelper receiptFormatter;
    public ReceiptHelper serviceInfo;

    public String promotionValue, speedValue, durationValue, limitValue;
    public Bitmap receiptBitmap;
    public PrinterManager printerService;
    public boolean printed = false;
    public String agentId;
    public String centerName;

    /**
     * Static and given the activity, so code outside this class can run it; every value it prints
     * comes from fields that onCreate has already filled.
     */
    public static void printReceipt(final PayUpDown context){
        // The label marks the whole try block, so "break print" leaves out all printing and jumps
        // straight to building the Result intent.
        print:
        try {
            // statuses 0 and 1 go on to print; 2 and any other value skip the receipt
            switch (context.printer.getStatus()){
                case 0:
                    context.dialogHelper.show(context);
                break;
                case 1:
                break;
                case 2:
                    context.dialogHelper.show(context);
                break print;
                default:
                break print;
            }
            String date = context.receiptFormatter.getCurrentDate();
            String time = context.receiptFormatter.getCurrentTime();
            // A missing or unreadable logo is only logged; the text lines below still print.
            try {
                Bitmap logo =  BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_mobiwire);
                if (logo != null) {
                    // The logo goes to the printer as raw bytes plus its pixel width and height,
                    // ahead of every text line.
                    byte[] logoBytes = BitmapUtils.toBytes(logo);
                    int height = logo.getHeight();
                    int width = logo.getWidth();
                    context.printer.printImage(logoBytes, width,  height);
                } else {
                    Log.e("Print Photo error", "the file isn't exists");
                }
            }catch(Exception e) {
                e.printStackTrace();
                Log.e("PrintTools", "the file isn't exists");
            }
            context.printer.printLine( "        رفع / خفض وى" , 1, true);
            context.printer.printLine(" رقم التليفون : "+ context.customerPhone, 1, true);
            context.printer.printLine(" قيمة الفاتورة : "+ context.amountInServiceProvider, 1, true);
            context.printer.printLine(" اجمالي التكلفة : "+ context.endUserPay, 1, true);
            context.printer.printLine("-------------------------------", 1, true);
            context.printer.printLine("الوقت                       "+time, 1, true);
            context.printer.printLine("التاريخ                 "+date, 1, true);
            context.printer.printLine("اسم المركز : " + context.centerName, 1, true);
            context.printer.printLine("-------------------------------", 1, true);
            context.printer.printLine("             خدمة العملاء", 1, true);
            context.printer.printLine("           "+ context.receiptFormatter.formatLine(context.serviceInfo.getServiceInfo()), 1, true);
            context.printer.printLine("         "+ context.receiptFormatter.formatLine("www.billing-service.example"), 1, true);
            context.printer.printLine("", 1, true);
            context.printer.printLine("", 1, true);
            context.printer.printLine("", 1, true);
        }catch (Exception e){
            context.dialogHelper.show(context);
        }
        Intent intent = new Intent(context, Result.class);
        // "keyR" and "typeR" tell the Result screen which service finished and which label to
        // show.
        intent.putExtra("keyR", "34");
        intent.putExtra("typeR", "رفع / خفض وي");
        // CLEAR_TASK together with NEW_TASK clears the back stack, so Back from Result cannot return
        // to this payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_up_down);
        clientNameView = findViewById(R.id.client_name);
        billAmountView = findViewById(R.id.bill_amount);
        commissionView = findViewById(R.id.comm_cost);
        serviceCostView = findViewById(R.id.serv_cost);
        totalAmountView = findViewById(R.id.total_amount);
        billStartView = findViewById(R.id.bill_start);
        billEndView = findViewById(R.id.bill_end);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        payButton= findViewById(R.id.payUpDown);
        billPhoneView = findViewById(R.id.bill_phone);
        titleView.setText(getResources().getText(R.string.upgradeDown));
        dialogHelper = new LoadingDialog(this);

        receiptFormatter= new DateTimeHelper();
        serviceInfo = new ReceiptHelper(this);

        printerService = new PrinterManager(this);
        // Registers this activity as the PrinterManager's connection listener; onPrinterReady
        // below is that listener's callback.
        printerService.connectionListener = this;


        // The agent id, token, center name and printer type come from the stored session, not from
        // the intent; centerName appears on both receipt layouts.
        userInfo = new SessionManager(this);
        agentId = userInfo.getUserId();
        agentPin = userInfo.getToken();
        centerName = userInfo.getCenterName();
        printerType = userInfo.getPrinterType();

        //**** take extra details
        startDate = getIntent().getStringExtra("StartDate");
        endDate = getIntent().getStringExtra("EndDate");
        serviceCost = getIntent().getStringExtra("ServiceCost");
        commission = getIntent().getStringExtra("Commission");
        endUserPay = getIntent().getStringExtra("EndUserPay");
        amountInServiceProvider = getIntent().getStringExtra("AmountInServiceProvider");
        customerName = getIntent().getStringExtra("CustomerName");
        customerPhone = getIntent().getStringExtra("CustomerPhone");

        promotionValue = getIntent().getStringExtra("valuePromotion");
        speedValue = getIntent().getStringExtra("valueSpeed");
        durationValue = getIntent().getStringExtra("valueDuration");
        limitValue = getIntent().getStringExtra("valueLimit");
        // A missing "BalancePayable" extra counts as false, which hides the pay button.
        Boolean balancePayable = getIntent().getBooleanExtra("BalancePayable", false);

        billPhoneView.setText(customerPhone);
        billEndView.setText(endDate);
        billStartView.setText(startDate);
        totalAmountView.setText(endUserPay);
        serviceCostView.setText(serviceCost);
        billPhoneView.setText(customerPhone);
        clientNameView.setText(customerName);
        commissionView.setText(commission);
        billAmountView.setText(amountInServiceProvider);

        // When the button is GONE its pay listener can never fire, so this flag alone decides
        // whether payment can start from this screen.
        if (balancePayable)
            payButton.setVisibility(View.VISIBLE);
        else
            payButton.setVisibility(View.GONE);


        backLayout.setOnClickListener(new PayUpDownCategoriesListener(this));
        payButton.setOnClickListener(new PayUpDownPayListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The service connection is static on PrinterManager. unbindService throws
            // IllegalArgumentException if it was never bound, so the exception is caught and only
            // logged.
            unbindService(PrinterManager.serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(){
        super.onStop();

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, such as on a second stop; the catch keeps onStop from crashing.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterReady() {
        // The receipt canvas is a fixed 900 pixels tall; the lowest row below is drawn at y 650.
        int estimatedHeight = 900;

        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // ARGB_4444 uses 2 bytes per pixel, so a 384-pixel-wide source image gives 384 × 900 × 2 =
        // 691,200 bytes.
        Bitmap original = Bitmap.createBitmap(source.getWidth(), estimatedHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(original);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.drawBitmap(original);
        renderer.drawLogo(original.getWidth());
        String date = receiptFormatter.getCurrentDate();


        // Draws the title header at y 170 and returns the current time string, which the divided
        // row at y 370 reuses.
        String time = ViewUtils.drawTimeHeader(receiptFormatter, renderer,30, "رفع / خفض وي", 170);

        // The nested calls draw the phone, amount and total rows at y 220, 270 and 320; each
        // call's return value is fed to the next call.
        ViewUtils.drawValue(ViewUtils.appendValue(ViewUtils.appendValue(ViewUtils.drawLabel(renderer, 25, "رقم التليفون : "), customerPhone, renderer, 220, "قيمة الشحن : "), amountInServiceProvider, renderer, 270, "اجمالي التكلفة : "), endUserPay, renderer, 320);
        // Continues the layout with a divider and the time at 370, the date at 410 and the center
        // name at 490, in the same nested style.
        ViewUtils.drawValue(ViewUtils.drawLabelOnly(renderer, ViewUtils.drawLabelRow(renderer, ViewUtils.drawDividedRow(renderer, "-----------------------------------------", 370, "الوقت : ", time),410, "التاريخ : ", date), 450, "اسم المركز : "), centerName, renderer, 490);
        renderer.drawCenteredText("-----------------------------------------", 530);
        renderer.drawCenteredText("خدمة العملاء", 570);
        ViewUtils.drawInfoLine(serviceInfo, renderer, 610, "www.billing-service.example", 650);

        // The ARGB bitmap is converted by printerService.binarize before printing, and the result
        // is kept in a field so that PrintTask can read it.
        receiptBitmap = printerService.binarize(original);
        // Printing runs on an AsyncTask worker thread so the bitmap transfer does not block the UI
        // thread.
        new PrintTask().execute();
    }

    public class PrintTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // The flag is set before printing, so if onPrinterReady fires again the receipt is
            // still rendered but the second task prints nothing.
            if (!printed) {
                printed = true;
                printerService.printBitmap(receiptBitmap);
            }
            return null;
        }
    }
}
