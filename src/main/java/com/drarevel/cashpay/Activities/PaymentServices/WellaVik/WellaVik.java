/*
 * A bill payment screen whose ServiceID extra chooses the toolbar title and company logo; session
 * values supply the token, agent id, center details and stored balance. The enquiry button is
 * handed to WellaVikPayClickListener with this activity, and listeners work on the public fields,
 * such as phoneNumber, rechargeValue, totalCost and operationNumber, that the receipt reads later.
 * When PrinterManager reports a connection, onPrinterReady draws those fields at fixed positions
 * on a 900-pixel-high bitmap and passes it to WellaVikPrintTask on the io scheduler.
 * showEditValueDialog opens a dialog whose button hands the typed value to
 * WellaVikSearchClickListener.
 */
package com.drarevel.cashpay.Activities.PaymentServices.WellaVik;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.wellavik.handlers.WellaVikCategoryClickListener;
import app.wellavik.handlers.WellaVikPayClickListener;
import app.wellavik.handlers.WellaVikPrintTask;
import app.wellavik.handlers.WellaVikResultListener;
import app.wellavik.handlers.WellaVikSearchClickListener;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WellaVik extends BaseActivity implements PrinterManager.ConnectionListener {

    public Button enquiryButton, extraButton1, extraButton2, extraButton3;
    public EditText phoneNumInput;

    public LoadingDialog dialogHelper, errorDialogHelper, progressDialog;

    public ServiceApi appConfig;
    public Dialog pendingDialog, editValueDialog;

    /**
     * secretKey holds the session token and centerCode the printer type; operationNumber and
     * transactionReference start empty rather than null.
     */
    public String agentId, balance, extraNote, secretKey, centerName, centerCode, operationNumber = "",
            transactionReference = "";
    public PrinterManager printer;
    public DateTimeHelper dateTimeHelper;
    public SessionManager prefsHelper;

    public ReceiptHelper printHelper;

    public LinearLayout backLayout;

    public TextView titleView, extraText1, extraText2, extraText3, extraText4, textA, textB, textC;
    public ImageView companyLogo;

    /**
     * phoneNumber, rechargeValue and totalCost are drawn onto the receipt by onPrinterReady but
     * are not assigned in this class.
     */
    public String serviceId, serviceName, phoneNumber, rechargeValue, paymentNote, totalCost;
    public double lastAmount, lastFee;
    /**
     * Boxed Booleans, so they are null until assigned, not false.
     */
    public Boolean isReady, isConfirmed;

    public boolean isProcessing = false;
    public String extraText5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills);

        bindViews();

        appConfig = ApiClientProvider.getInstance().createApi();
        dateTimeHelper = new DateTimeHelper();
        printHelper = new ReceiptHelper(this);

        printer = new PrinterManager(this);
        printer.connectionListener = this;

        serviceId = getIntent().getStringExtra("ServiceID");
        // IDs 6 and 71 share one title and one logo. Any other ID leaves serviceName null, so the
        // toolbar title is empty and the layout's own logo stays.
        switch (serviceId) {
            case "4":
                serviceName = getResources().getString(R.string.Vodafone_mobile_bill);
                companyLogo.setImageResource(R.drawable.vod);
                break;

            case "5":
                serviceName = getResources().getString(R.string.orange_mobile_bill);
                companyLogo.setImageResource(R.drawable.orange);
                break;

            case "6":
                serviceName = getResources().getString(R.string.etislat_mobile_bill);
                companyLogo.setImageResource(R.drawable.etisalat);
                break;

            case "71":
                serviceName = getResources().getString(R.string.etislat_mobile_bill);
                companyLogo.setImageResource(R.drawable.etisalat);
                break;

            case "109":
                serviceName = getResources().getString(R.string.we_mobile_bill);
                companyLogo.setImageResource(R.drawable.we);
                break;
        }

        titleView.setText(serviceName);
        prefsHelper = new SessionManager(this);
        secretKey = prefsHelper.getToken();
        agentId = prefsHelper.getUserId();
        centerName = prefsHelper.getCenterName();
        centerCode = prefsHelper.getPrinterType();
        // The balance is read straight from SharedPreferences, using the preferences name and key
        // that SessionManager exposes, and falls back to "0" when absent.
        balance = prefsHelper.context.getSharedPreferences(prefsHelper.prefsName, Context.MODE_PRIVATE)
                .getString(prefsHelper.balanceKey, "0");

        onClick();
    }

    /**
     * Only the title, back row, phone input, enquiry button and logo are bound; the other view
     * fields are not assigned in this class.
     */
    private void bindViews() {
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        phoneNumInput = findViewById(R.id.phone_num);
        enquiryButton = findViewById(R.id.enquiry);

        companyLogo = findViewById(R.id.companyLogo);
    }

    private void onClick() {
        backLayout.setOnClickListener(new WellaVikCategoryClickListener(this));
        enquiryButton.setOnClickListener(new WellaVikPayClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPrinterReady() {
        // The bitmap takes its width from the newimage drawable but a fixed height of 900, so
        // every line below uses a hard-coded position from 170 to 700.
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);
        Bitmap allBacktmp = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(),
                900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(allBacktmp);
        ReceiptRenderer printInfo = new ReceiptRenderer(canvas, this);
        printInfo.attachBitmap(allBacktmp);
        printInfo.setWidth(allBacktmp.getWidth());
        String currentTime = dateTimeHelper.getCurrentDate(),
                currentTime2 = dateTimeHelper.getCurrentTime();
        // The helpers nest from the inside out: the title is drawn at 170, then the phone,
        // recharge value, total cost and operation lines at 220, 270, 320 and 370. Each helper
        // returns a builder that already holds the next label.
        ViewUtils.drawLine(ViewUtils.drawLineAndStart(ViewUtils.drawLineAndStart(ViewUtils.drawLineAndStart(
                ViewUtils.drawTitle(printInfo, 30, serviceName, 170, 25).append("رقم التليفون : "),
                phoneNumber, printInfo, 220, "قيمة الشحن : "), rechargeValue, printInfo, 270,
                "اجمالي التكلفة : "), totalCost, printInfo, 320, "رقم العملية : "), operationNumber, printInfo, 370);
        // Same nesting for the second block: the separator at 420, the time at 460, the date at
        // 500 and the center name at 540.
        ViewUtils.drawLine(ViewUtils.drawAndStart(printInfo,
                ViewUtils.drawValueAndStart(printInfo,
                        ViewUtils.drawSeparatorAndStart(printInfo, "-----------------------------------------", 420,
                                "الوقت : ", currentTime2), 460, "التاريخ : ", currentTime), 500,
                "اسم المركز : "), centerName, printInfo, 540);
        printInfo.drawCenteredText("-----------------------------------------", 580);
        printInfo.drawCenteredText("خدمة العملاء", 620);
        // The footer at 660 and 700 takes its support number from printHelper, the ReceiptHelper
        // field and not a dialog.
        ViewUtils.drawFooter(printHelper, printInfo, 660, "www.billing-portal.example", 700);

        Bitmap printedBitmap = printer.prepareBitmap(allBacktmp);
        // The bitmap prints on the io scheduler and the result goes to WellaVikResultListener.
        Observable.fromCallable(new WellaVikPrintTask(this, printedBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WellaVikResultListener(this));

    }

    /**
     * Static helper that stores the new dialog on wellaVik.editValueDialog. The button and input
     * are looked up after setContentView; doing it before would return null.
     */
    public static void showEditValueDialog(WellaVik wellaVik) {
        wellaVik.editValueDialog = new Dialog(wellaVik);
        wellaVik.editValueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, wellaVik.editValueDialog.getWindow());
        wellaVik.editValueDialog.setContentView(R.layout.dialog_editvalue);
        wellaVik.editValueDialog.show();

        Button sendNewValueBtn = wellaVik.editValueDialog.findViewById(R.id.btnNewValue_orange);
        EditText NewValueBtn = wellaVik.editValueDialog.findViewById(R.id.editNewValue_orange);
        // The listener receives the EditText itself, so it reads the value at the moment of the
        // click rather than when the dialog opens.
        sendNewValueBtn.setOnClickListener(new WellaVikSearchClickListener(wellaVik, NewValueBtn));

    }
}
