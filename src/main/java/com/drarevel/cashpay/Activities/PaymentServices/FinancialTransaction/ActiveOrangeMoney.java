/*
 * Collects a customer's phone, name, national ID and up to two identity images for a wallet
 * activation, then prints an activation receipt. Picked images come back through onActivityResult,
 * which checks the content type, shows the bitmap in its slot and stores an encoded string in
 * image1Encoded or image2Encoded. Upload, cancel, back and submit actions go to listener classes
 * that receive this activity and can read those public fields. When PrinterManager reports a
 * connection, onConnected draws the receipt from the current field text, binarizes it and prints
 * it on an IO thread, with ActiveOrangeMoneySuccessListener observing on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.payment.handlers.ActiveOrangeMoneyReceiptPrintTask;
import app.payment.handlers.ActiveOrangeMoneySubmitListener;
import app.payment.handlers.ActiveOrangeMoneySuccessListener;
import app.payment.handlers.OrangeMoneyCategoryClickListener;
import app.payment.handlers.OrangeMoneyHideClickListener;
import app.payment.handlers.OrangeMoneyResetClickListener;
import app.main.core.ui.payment.financial.OrangeMoneyUpload1ClickListener;
import app.main.core.ui.payment.financial.OrangeMoneyUpload2ClickListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.io.IOException;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ActiveOrangeMoney extends BaseActivity implements PrinterManager.ConnectionListener {
    public LinearLayout backLayout;
    public TextView titleView;
    public EditText phoneEditText, nameEditText, nationalIdEditText;
    public Button submitButton;
    public ImageView image1View, image2View, upload1Button, upload2Button, cancel1Button, cancel2Button;
    /**
     * The encoded image fields start as empty strings, so a slot that was never filled reads as an
     * empty string rather than null.
     */
    public String image1Encoded = "", image2Encoded = "", pendingValue = "", centerName = "", printerType = "";

    public String phone, amount, nationalId;
    public SessionManager sessionManager;
    public String userCode, userName;
    public LoadingDialog loadingDialog, progressDialogPrint;
    public String invoiceId;
    public PrinterManager printerManager;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper receiptHelper;
    public boolean printed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_orange_money);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        phoneEditText = findViewById(R.id.phone_orange);
        nameEditText = findViewById(R.id.name_orange);
        nationalIdEditText = findViewById(R.id.nationalID_orange);
        submitButton = findViewById(R.id.active_orange);
        image1View = findViewById(R.id.image1_user);
        image2View = findViewById(R.id.image2_user);
        upload2Button = findViewById(R.id.upload2);
        upload1Button = findViewById(R.id.upload1);
        cancel1Button = findViewById(R.id.cancale1);
        cancel2Button = findViewById(R.id.cancale2);

        printerManager = new PrinterManager(this);
        printerManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        titleView.setText(getResources().getString(R.string.activeOrangeMoney));

        sessionManager = new SessionManager(this);
        userCode = sessionManager.getUserId();
        // userName is filled from the session token, not from a name.
        userName = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        printerType = sessionManager.getPrinterType();
        backLayout.setOnClickListener(new OrangeMoneyCategoryClickListener(this));
        cancel1Button.setOnClickListener(new OrangeMoneyResetClickListener(this));
        // The two cancel buttons get different listener types, a reset listener for the first slot
        // and a hide listener for the second.
        cancel2Button.setOnClickListener(new OrangeMoneyHideClickListener(this));
        upload1Button.setOnClickListener(new OrangeMoneyUpload1ClickListener(this));
        upload2Button.setOnClickListener(new OrangeMoneyUpload2ClickListener(this));
        submitButton.setOnClickListener(new ActiveOrangeMoneySubmitListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 fills the first image slot and 2 the second; a cancelled pick or null
        // data falls through both branches and changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // getType can return null for an unknown content type, which then becomes a string
            // that matches no image type.
            String filePath = String.valueOf(getContentResolver().getType(selectedImage)).toLowerCase();
            // The check is a substring test on the MIME type: "image/png" and "image/jpeg" pass,
            // while "image/gif" or the "null" string lead to the toast.
            if (filePath.contains("png") || filePath.contains("jpeg") || filePath.contains("jpg")) {
                try {
                    // If decoding throws IOException, the trace is logged and the slot keeps its
                    // earlier view state and encoded value.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    // The picked image takes the place of the upload button and the cancel button
                    // appears, so the slot shows as filled.
                    image1View.setVisibility(View.VISIBLE);
                    upload1Button.setVisibility(View.GONE);
                    image1View.setImageBitmap(bitmap);
                    // Each successful pick overwrites image1Encoded, so picking again replaces the
                    // earlier image.
                    image1Encoded = dateTimeHelper.encodeBitmap(bitmap);
                    cancel1Button.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ActiveOrangeMoney.this, getResources().getString(R.string.confirmImage),
                        Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            // Same steps as the first slot, writing to image2View, upload2Button, cancel2Button
            // and image2Encoded.
            Uri selectedImage = data.getData();
            String filePath = String.valueOf(getContentResolver().getType(selectedImage)).toLowerCase();
            if (filePath.contains("png") || filePath.contains("jpeg") || filePath.contains("jpg")) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    image2View.setVisibility(View.VISIBLE);
                    upload2Button.setVisibility(View.GONE);
                    image2View.setImageBitmap(bitmap);
                    image2Encoded = dateTimeHelper.encodeBitmap(bitmap);
                    cancel2Button.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ActiveOrangeMoney.this, getResources().getString(R.string.confirmImage),
                        Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws if this context holds no binding; the catch absorbs that so
            // closing the screen cannot crash here.
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs on each stop; the catch covers a receiver that is not currently registered.
            unregisterReceiver(PrinterManager.deviceReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Renders the activation receipt and sends it to the printer
    @Override
    public void onConnected(){
        progressDialogPrint = new LoadingDialog(ActiveOrangeMoney.this);
        progressDialogPrint.show(true);
        // A 900-pixel-tall canvas as wide as newimage; the lowest drawing, at y 600, leaves room
        // below.
        Bitmap myBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(myBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, ActiveOrangeMoney.this);
        renderer.drawBitmap(myBitmap);
        int y = 25;
        renderer.drawLogo(myBitmap.getWidth());
        // y is 30 when passed to drawHeader.
        y += 5;
        String date = dateTimeHelper.currentDateTime();
        String time = ViewUtils.drawHeader(dateTimeHelper, renderer, y,
                "تفعيل محافظه اورانج موني", 170);
        // Text size 25 is set before the phone row, which is drawn directly with drawRightText
        // instead of through printReceiptLine.
        renderer.setTextSize(25);
        // Phone and national ID are read from the edit texts at print time, and this local phone
        // hides the phone field, so the receipt shows what is typed now whatever that field holds.
        String phone = phoneEditText.getText().toString();
        String nationalID = nationalIdEditText.getText().toString();
        renderer.drawRightText("رقم التليفون : " + phone, 220);
        // A fresh StringBuilder carries the label because this row follows no earlier label chain.
        ViewUtils.printReceiptLine(new StringBuilder().append("الرقم القومي : "), nationalID, renderer, 270);

        String serial = "-----------------------------------------";
        // With two detail rows instead of four, the closing block starts higher: separator and
        // time at 320, date at 360, center name at 400 and 440.
        ViewUtils.printReceiptLine(ViewUtils.nextLabel(renderer,
                ViewUtils.appendDateLine(renderer,
                ViewUtils.drawSeparatorWithTime(renderer, serial, 320, "الوقت : ", time),
                360, "التاريخ : ", date), 400, "اسم المركز : "), centerName, renderer, 440);
        renderer.drawCenteredText(serial, 480);
        renderer.drawCenteredText("خدمة العملاء", 520);
        ViewUtils.drawFooter(receiptHelper, renderer, 560, "www.receipts-portal.example", 600);

        // Only the binarized result goes to the print task.
        myBitmap = printerManager.binarize(myBitmap);

        Observable.fromCallable(new ActiveOrangeMoneyReceiptPrintTask(this, myBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActiveOrangeMoneySuccessListener(ActiveOrangeMoney.this));
    }

}
