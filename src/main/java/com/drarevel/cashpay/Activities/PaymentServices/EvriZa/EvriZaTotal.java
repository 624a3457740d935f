/*
 * Runs the "total" air-charge screen for one of three services. The "ServiceID" intent extra,
 * "26", "40" or "41", selects the toolbar title, and that same title later heads the receipt.
 * Session values are cached at creation, and the back and details clicks go to listener objects
 * that are handed this activity. When the printer manager calls onPrinterReady, the receipt is
 * drawn synchronously, binarized and printed on the io scheduler, and the result is delivered to a
 * callback on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evriza.listeners.EvriZaTotalCategoryOpener;
import app.evriza.listeners.EvriZaTotalSubmitClick;
import app.evriza.listeners.ProgressDoneCallback;
import app.evriza.listeners.TotalPrintTask;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EvriZaTotal extends BaseActivity implements PrinterManager.ConnectionListener{


    public EditText amountInput, valueInput;
    public Button detailsButton, secondaryButton;
    public TextView titleText;
    public LinearLayout layoutBack;

    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper helper;
    public SessionManager sm;
    public PrinterManager pm;
    public LoadingDialog unusedHelper, ld;

    public Dialog dialog;
    /**
     * operationNumber and printerType start as empty strings, so the receipt shows nothing rather
     * than null when no operation number has been set.
     */
    public String operationNumber = "", pendingCode, printerType = "", pin;


    public String phoneNumber, chargeValue,
            totalCost, merchantId, phoneToCharge, sessionToken, centerName, serviceId, serviceTitle;
    public String serviceCode, reference;

    public Boolean isAllFielsValid;
    public boolean printed = false;
    public boolean isConfirmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_charge_total);

        amountInput = findViewById(R.id.airch_total);
        valueInput = findViewById(R.id.val_total);
        detailsButton = findViewById(R.id.details_totalCharge);
        titleText = findViewById(R.id.titleToolbar);
        layoutBack = findViewById(R.id.back);


        dateTimeHelper = new DateTimeHelper();
        helper = new ReceiptHelper(this);
        pm = new PrinterManager(this);
        // Registers this activity so the printer manager can call onPrinterReady.
        pm.connectionListener = this;

        // The extra is required, because a switch on a null String throws NullPointerException.
        // Any ID other than the three below leaves serviceTitle null. For example, "40" selects
        // the Orange title.
        serviceId = getIntent().getStringExtra("ServiceID");
        switch (serviceId) {
            case "26":
                serviceTitle = getResources().getString(R.string.airChageTotalVod);
                break;
            case "40":
                serviceTitle = getResources().getString(R.string.airChageTotalOrange);
                break;
            case "41":
                serviceTitle = getResources().getString(R.string.airChageTotalEtislat);
                break;
        }
        titleText.setText(serviceTitle);

        sm = new SessionManager(this);
        // These session values are read once; centerName is what the receipt prints later.
        merchantId = sm.getToken();
        sessionToken = sm.getUserId();
        centerName = sm.getCenterName();
        printerType=sm.getPrinterType();


        layoutBack.setOnClickListener(new EvriZaTotalCategoryOpener(this));
        detailsButton.setOnClickListener(new EvriZaTotalSubmitClick(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Failure to unbind or unregister means the printer was never bound or registered, and
            // it is only logged.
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

    @Override
    public void onPrinterReady() {
        ld = new LoadingDialog(EvriZaTotal.this);
        ld.setCancelable(true);
        // The receipt canvas takes the drawable's width and a fixed height of 900 px, which leaves
        // room for the footer at y 700.
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap bmp = Bitmap.createBitmap(source.getWidth(), 900,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.drawBitmap(bmp);
        renderer.drawLogo(bmp.getWidth());

        String currentDate = dateTimeHelper.getDate();
        String currentTime = dateTimeHelper.getTime();

        // The service title chosen in onCreate opens the receipt, followed by phone number, charge
        // value, total cost and operation number at y 220, 270, 320 and 370.
        ViewUtils.drawRow(ViewUtils.append(ViewUtils.append(ViewUtils.append(
                ViewUtils.startRow(renderer, 30, serviceTitle, 170, 25)
                .append("رقم التليفون : "), phoneNumber, renderer, 220, "قيمة الشحن : ")
                , chargeValue, renderer, 270, "اجمالي التكلفة : ")
                , totalCost, renderer, 320, "رقم العملية : ")
                , operationNumber, renderer, 370);
        // The second block runs from y 420 to 540 in 40 px steps, covering a divider, time, date
        // and center name.
        ViewUtils.drawRow(ViewUtils.appendLabelRow(renderer, ViewUtils.appendPairRow(renderer,
                ViewUtils.appendDividerRow(renderer,
                "-----------------------------------------"
                , 420, "الوقت : "
                , currentTime)
                , 460, "التاريخ : "
                , currentDate)
                , 500, "اسم المركز : ")
                , centerName, renderer, 540);

        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(helper, renderer, 660, "www.paycenter.example", 700);
        // The binarized bitmap, not bmp itself, is what TotalPrintTask prints.
        Bitmap bitmap = pm.binarize(bmp);


        // Rendering runs synchronously on the calling thread; only the print task is moved to the
        // io scheduler, and ProgressDoneCallback receives the result on the scheduler returned by
        // AndroidSchedulers.mainThread().
        Observable.fromCallable(new TotalPrintTask(this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDoneCallback(this));


    }
}
