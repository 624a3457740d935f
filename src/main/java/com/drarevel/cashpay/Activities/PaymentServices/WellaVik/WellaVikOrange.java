/*
 * Takes a phone number for a mobile bill payment, drives the enquiry, confirmation and value-edit
 * dialogs through handler classes, and prints a receipt once a printer connects. onCreate wires
 * the views, the API client and session values, and sets the enquiry and back click handlers. Bill
 * amounts, the mobile number, balancePayable and the dialogs live in public fields shared with the
 * handler classes that receive this activity. onPrinterConnected renders the receipt onto a
 * bitmap, binarizes it into bmpLogo, then runs WellaVikOrangePrintTask on an I/O thread and
 * delivers its result to WellaVikOrangeResultListener on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.WellaVik;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.wellavik.handlers.ConfirmClickListener;
import app.wellavik.handlers.DismissClickListener;
import app.wellavik.handlers.WellaVikOrangePrintTask;
import app.wellavik.handlers.WellaVikOrangeResultListener;
import app.wellavik.handlers.OpenCategoryClickListener;
import app.wellavik.handlers.PayClickListener;
import app.wellavik.handlers.SubmitClickListener;
import app.wellavik.handlers.VerifyClickListener;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WellaVikOrange extends BaseActivity implements PrinterManager.ConnectionListener {

    /**
     * sBillValue, sBillPayFees, sTotalPayAmount and sMobileNumber appear both in the confirm
     * dialog and on the printed receipt; sClientName is replaced by an empty string when it is
     * still null as the confirm dialog opens.
     */
    public String sAccess, LogUserId, sCustomerName, sCustomerPhone, sPayMode, sBillerId, serviceId, serviceName, sBillValue, sBillPayFees, sTotalCost, sTotalPayAmount, sClientName;
    public Boolean balancePayable;
    public Dialog dialogEditText;
    public String sMobileNumber, sReferenceNumber;
    public String errorMsg = "";
    /**
     * One shared printer instance from DevicePrinter.getInstance, fixed for the life of this
     * activity.
     */
    public final DevicePrinter printer = DevicePrinter.getInstance();
    public PrinterManager mPrinterManager;
    public Bitmap bmpLogo;
    public SessionManager session;
    public DateTimeHelper dateTimeHelper;
    public ServiceApi apiService;
    public ReceiptHelper receiptHelper;
    public EditText PhoneNumber, value;
    public Button enquiry, confirm;
    public TextView titleToolbar;
    public LinearLayout back;
    public LoadingDialog waitDialog, printLoadingDialog, alertDialog;
    public boolean canPay = false;
    public String billDate, billerCode, billerName, invoiceId, pendingValue;
    public boolean busy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills_orange);


        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        PhoneNumber = findViewById(R.id.phone_num);
        enquiry = findViewById(R.id.enquiry);
        value = findViewById(R.id.value);
        apiService = ApiClientProvider.getInstance().createApi();
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        //get data from previous activity
        serviceId = getIntent().getStringExtra("ServiceID");

        // Used as both the toolbar title and the receipt header, so a missing extra leaves both
        // blank.
        serviceName = getIntent().getStringExtra("ServiceName");

        titleToolbar.setText(serviceName);

        mPrinterManager = new PrinterManager(this);
        // Registering this activity is what makes the printer manager call onPrinterConnected.
        mPrinterManager.connectionListener = this;



        session = new SessionManager(this);
        LogUserId = session.getToken();
        sAccess = session.getUserId();
        // The centre name is printed as the last value line of the receipt.
        sCustomerName = session.getCenterName();
        sCustomerPhone = session.getPrinterType();
        enquiry.setOnClickListener(new SubmitClickListener(this));
        back.setOnClickListener(new OpenCategoryClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the service was never bound, so the
        // exception is caught and only logged, letting destruction finish.
        try {
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so a stop without a prior registration is logged instead of crashing.
        try {
            this.unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPrinterConnected() {
        // The loading dialog is shown before rendering, since drawing and binarizing happen on the
        // main thread ahead of the background print.
        printLoadingDialog = new LoadingDialog(this);
        printLoadingDialog.showLoading(true);

        //define background and dimensions
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // Only the resource's width is used, so the receipt matches that image's width, while the
        // height is fixed at 900 pixels, enough for the last row drawn at y = 720.
        int width = bitmap.getWidth();
        int height = 900;
        Bitmap image1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas cmd = new Canvas(image1);
        ReceiptRenderer receipt = new ReceiptRenderer(cmd, this);
        // The background bitmap is drawn first and the logo after it, so the logo sits on top.
        receipt.drawBitmap(image1);
        receipt.drawLogo(image1.getWidth());
        String systemTime = dateTimeHelper.getTime();
        String systemDate = dateTimeHelper.getDate();

        // Rows go down the canvas at y = 190 to 390 in steps of 50, then 440 to 720 in steps of
        // 40. The label passed last to each call is paired with the value passed to the next call,
        // so moving a row means moving its label and value together.
        StringBuilder line = ViewUtils.drawHeader(receipt, 30, serviceName, 190, 25).append("رقم التليفون : ");
        line = ViewUtils.appendAndDrawLine(line, sMobileNumber, receipt, 240, "قيمة الفاتورة : ");
        line = ViewUtils.appendAndDrawLine(line, sBillValue, receipt, 290, "تكلفة الخدمة : ");
        line = ViewUtils.appendAndDrawLine(line, sBillPayFees, receipt, 340, "اجمالي التكلفة : ");
        ViewUtils.appendAndDraw(line, sTotalPayAmount, receipt, 390);
        line = ViewUtils.drawAndStartLine(receipt, "-----------------------------------------", 440, "الوقت : ", systemTime);
        line = ViewUtils.drawBuilderAndStartLine(receipt, line, 480, "التاريخ : ", systemDate);
        line = ViewUtils.drawBuilderAndStartLabel(receipt, line, 520, "اسم المركز : ");
        ViewUtils.appendAndDraw(line, sCustomerName, receipt, 560);
        receipt.drawCenteredText("-----------------------------------------", 600);
        receipt.drawCenteredText("خدمة العملاء", 640);
        ViewUtils.drawFooter(receiptHelper, receipt, 680, "www.payments.example", 720);

        // Assigned before the subscription below, so the field already holds the finished receipt
        // when the background task, which is given this activity, starts.
        this.bmpLogo = mPrinterManager.binarize(image1);

        // fromCallable runs the task's call() on an I/O thread when subscribed, and observeOn
        // makes the result listener run on the main thread, where views can be touched.
        Observable.fromCallable(new WellaVikOrangePrintTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WellaVikOrangeResultListener(this));


    }



    /**
     * Static, taking the activity explicitly; the pay button is stored in inst.confirm so code
     * outside this method can reach it after the dialog opens.
     */
    public static void showConfirmDialog(WellaVikOrange inst) {
        final Dialog d = new Dialog(inst);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.diaolg_evriza);
        // set the custom dialog components - text and buttons
        TextView title = d.findViewById(R.id.passport_bill);
        TextView numOfPass = d.findViewById(R.id.passport_serviceCost);
        TextView total = d.findViewById(R.id.passport_totalCost);
        TextView phone = d.findViewById(R.id.phone_number_air);
        TextView clientName = d.findViewById(R.id.clientName);
        TextView textSpace = d.findViewById(R.id.textSpace);
        TextView textSure = d.findViewById(R.id.textSure);

        LinearLayout layoutBill = d.findViewById(R.id.lin_phone);
        Button No = d.findViewById(R.id.no);
        inst.confirm = d.findViewById(R.id.yes);

        Button updateBill = d.findViewById(R.id.updateBill);

        // The bill value, total and fees go into views whose ids carry other names; the text, not
        // the id, decides what each shows.
        title.setText(inst.sBillValue);
        total.setText(inst.sTotalPayAmount);
        numOfPass.setText(inst.sBillPayFees);

        phone.setVisibility(View.VISIBLE);
        phone.setText(inst.sMobileNumber);

        // A null client name hides its row and is replaced by an empty string, so later readers of
        // sClientName get an empty string instead of null.
        if (inst.sClientName != null) {
            clientName.setVisibility(View.VISIBLE);
            clientName.setText(inst.sClientName);
        } else {
            clientName.setVisibility(View.GONE);
            inst.sClientName = "";
        }

        layoutBill.setVisibility(View.VISIBLE);
        // Visibility and text changes made after show() still take effect while the dialog is
        // visible.
        d.show();

        // balancePayable is a Boolean object, so it throws a NullPointerException here if it was
        // never set. When it is false, the pay controls are hidden and the No button shows the
        // credit message.
        if (!inst.balancePayable) {
            inst.confirm.setVisibility(View.GONE);
            textSpace.setVisibility(View.GONE);
            textSure.setVisibility(View.GONE);
            No.setText(inst.getResources().getString(R.string.notenough_credit));
        }
        // The update-bill button is always shown, even when the balance cannot cover the bill.
        updateBill.setVisibility(View.VISIBLE);

        updateBill.setOnClickListener(new ConfirmClickListener(inst));

        // The pay listener is attached even when the button is hidden, so it only fires when
        // balancePayable was true.
        inst.confirm.setOnClickListener(new PayClickListener(inst));
        // if button is clicked, close the custom dialog
        No.setOnClickListener(new DismissClickListener(inst, d));
    }






    /**
     * The dialog is stored on the activity rather than in a local, so it can be reached after this
     * method returns.
     */
    public static void showEditValueDialog(WellaVikOrange inst) {
        inst.dialogEditText = new Dialog(inst);
        inst.dialogEditText.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewUtils.setWindowBackground(Color.TRANSPARENT, inst.dialogEditText.getWindow());

        inst.dialogEditText.setContentView(R.layout.dialog_editvalue);
        inst.dialogEditText.show();

        // Views are looked up after setContentView and show(), since before setContentView the
        // dialog has no layout to search.
        Button btnNewValue = inst.dialogEditText.findViewById(R.id.btnNewValue_orange);
        EditText editNewValue = inst.dialogEditText.findViewById(R.id.editNewValue_orange);

        // The input field itself is handed over, so its text is read when the button is tapped,
        // not when the dialog opens.
        btnNewValue.setOnClickListener(new VerifyClickListener(inst, editNewValue));
    }

}
