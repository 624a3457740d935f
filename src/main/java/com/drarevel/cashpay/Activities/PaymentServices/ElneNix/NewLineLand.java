/*
 * Collects a phone prefix, a phone number and a customer name, plus two picked images, and prints
 * a receipt for the entry. Images arrive through onActivityResult under request codes 1 and 2.
 * Each accepted image is scaled, shown in its preview and kept as an encoded string in image1Data
 * or image2Data. onCreate binds the views, reads session values and gives each clickable view a
 * listener that holds this activity, so those listeners share its public fields. As the
 * ConnectionListener registered on PrinterManager, onPrinterReady draws the receipt on a bitmap
 * and hands it to NewLinePrintTask on the io scheduler; printReceipt is a separate path that
 * writes text lines straight to DevicePrinter and then opens Result.
 */
package com.drarevel.cashpay.Activities.PaymentServices.ElneNix;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ViewUtils;
import app.elnenix.listeners.NewLineAltToggleClickListener;
import app.elnenix.listeners.NewLineCategoryClickListener;
import app.elnenix.listeners.NewLinePrintTask;
import app.elnenix.listeners.NewLineSubmitClickListener;
import app.elnenix.listeners.NewLineToggleClickListener;
import com.drarevel.cashpay.screens.payments.elnenix.NewLineUploadClickListener;
import com.drarevel.cashpay.screens.payments.elnenix.NewLineUploadTwoClickListener;
import app.elnenix.listeners.ElneNixResultListener;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;
import app.util.BitmapUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.io.IOException;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NewLineLand extends BaseActivity implements PrinterManager.ConnectionListener {
    public SessionManager sessionPrefs;
    /**
     * progressDialog is created and shown in onPrinterReady; printHelper is dismissed by
     * printReceipt when the status is 0 or 2 or a call throws, but it is never assigned in this
     * class.
     */
    public LoadingDialog progressDialog, printHelper;
    public PrinterManager printer;

    public TextView titleView;
    public LinearLayout backLayout;
    public EditText govInput, phoneInput, nameInput;
    public Button addButton;
    public ImageView previewImage1, previewImage2, uploadImageView2, uploadImageView1, cancelImage1, cancelImage2;

    /**
     * Encoded forms of the scaled bitmaps from onActivityResult; each stays empty until an image
     * of an accepted type is decoded for its slot.
     */
    public String image1Data = "", image2Data = "";

    /**
     * userName is filled from the session token and centerCode from the printer type, not from
     * fields of those names; operationNumber starts empty.
     */
    public String userId, userName, centerName = "", centerCode = "",
            operationNumber = "";

    /**
     * Despite its type name, this helper serves both the date and time text on receipts and the
     * decoding and encoding of picked images.
     */
    public DateTimeHelper imageUtils;
    public ReceiptHelper infoHelper;

    /**
     * Device printer used only by the text path in printReceipt; it is fetched through getInstance
     * when the activity is constructed.
     */
    public DevicePrinter printerService = DevicePrinter.getInstance();

    public boolean isProcessing = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    // getType can return null for some providers; that becomes the text "null",
                    // which fails the checks below. This branch also does not lower-case the type,
                    // unlike the second slot.
                    String mimeType = String.valueOf(resolver.getType(imageUri));
                    Log.e("** mimeType", mimeType);
                    if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        try {
                            // If decoding throws IOException, none of the following lines run, so
                            // the preview, upload icon, cancel icon and image1Data all keep their
                            // previous state.
                            Bitmap bitmap = imageUtils.decodeScaledBitmap(this, imageUri, 300);
                            previewImage1.setVisibility(View.VISIBLE);
                            uploadImageView1.setVisibility(View.GONE);
                            previewImage1.setImageBitmap(bitmap);
                            // The stored string is built from the scaled bitmap (target 300 passed
                            // to decodeScaledBitmap), not from the original file bytes.
                            image1Data = imageUtils.encodeBitmap(bitmap);
                            cancelImage1.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other type, such as a GIF or a PDF, only raises a toast and leaves
                        // the slot unchanged.
                        Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    ContentResolver resolver = getContentResolver();

                    // Lower-casing lets a type reported in capitals, such as IMAGE/PNG, pass the
                    // same substring checks.
                    String mimeType = String.valueOf(resolver.getType(imageUri)).toLowerCase();

                    if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        try {
                            // Same decode as slot 1; on IOException the second slot keeps its
                            // previous preview and image2Data.
                            Bitmap bitmap = imageUtils.decodeScaledBitmap(this, imageUri, 300);
                            previewImage2.setVisibility(View.VISIBLE);
                            uploadImageView2.setVisibility(View.GONE);
                            previewImage2.setImageBitmap(bitmap);
                            image2Data = imageUtils.encodeBitmap(bitmap);
                            cancelImage2.setVisibility(View.VISIBLE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run right after setContentView, because the title text and onClick both
        // use the bound views.
        setContentView(R.layout.activity_new_line_land);
        bindViews();
        sessionPrefs = new SessionManager(this);
        imageUtils = new DateTimeHelper();
        infoHelper = new ReceiptHelper(this);
        printer = new PrinterManager(this);
        // Registering this activity as the listener is what lets PrinterManager call
        // onPrinterReady once a connection exists.
        printer.connectionListener = this;
        titleView.setText(getResources().getString(R.string.newLine));
        userId = sessionPrefs.getUserId();
        userName = sessionPrefs.getToken();
        centerName = sessionPrefs.getCenterName();
        centerCode = sessionPrefs.getPrinterType();
        // Listeners are attached last, after the session values they may read have been loaded.
        onClick();
    }

    private void bindViews() {
        govInput = findViewById(R.id.gov_newLine);
        phoneInput = findViewById(R.id.phone_newLine);
        nameInput = findViewById(R.id.name_newLine);
        addButton = findViewById(R.id.add_newLine);

        previewImage1 = findViewById(R.id.image1_user);
        previewImage2 = findViewById(R.id.image2_user);
        uploadImageView2 = findViewById(R.id.upload2);
        uploadImageView1 = findViewById(R.id.upload1);
        cancelImage1 = findViewById(R.id.cancale1);
        cancelImage2 = findViewById(R.id.cancale2);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
    }

    private void onClick() {
        // Each listener receives this activity, so it can reach the views and public fields above:
        // back, the two cancel icons, the two upload icons and the add button.
        backLayout.setOnClickListener(new NewLineCategoryClickListener(this));
        cancelImage1.setOnClickListener(new NewLineToggleClickListener(this));
        cancelImage2.setOnClickListener(new NewLineAltToggleClickListener(this));
        uploadImageView1.setOnClickListener(new NewLineUploadClickListener(this));
        uploadImageView2.setOnClickListener(new NewLineUploadTwoClickListener(this));
        addButton.setOnClickListener(new NewLineSubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection and deviceReceiver are static on PrinterManager, shared by every
            // screen; unbindService and unregisterReceiver throw IllegalArgumentException when
            // nothing is registered, and the catch keeps teardown going.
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

    /**
     * The result of getStatus chooses the branch. Status 0 dismisses printHelper, warns about
     * paper and then prints anyway; 1 prints; 2 only dismisses; any other value prints nothing.
     * Whatever happens, exceptions included, the method ends by starting Result.
     */
    public static void printReceipt(NewLineLand activity) {
        try {
            int status = activity.printerService.getStatus();
            switch (status) {
                case 0:
                    activity.printHelper.dismiss(activity);
                    Toast.makeText(activity, activity.getResources().getString(R.string.nopaper),
                            Toast.LENGTH_SHORT).show();
                    // falls through: the receipt is still printed after the warning
                case 1:
                    String currentTime = activity.imageUtils.getCurrentDate(),
                            currentTime2 = activity.imageUtils.getCurrentTime();
                    String gov = activity.govInput.getText().toString(),
                            number = activity.phoneInput.getText().toString(), phoneNumber = gov + number;
                    String customerName = activity.nameInput.getText().toString();
                    try {
                        // A missing or failing logo is only logged, and the text lines below still
                        // print.
                        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_mobiwire);
                        if (bm != null) {
                            byte[] bytes = BitmapUtils.toByteArray(bm);
                            int height = bm.getHeight(), width = bm.getWidth();
                            // The logo goes to the printer as the byte array from BitmapUtils,
                            // together with the bitmap's own width and height.
                            activity.printerService.printImage(bytes, width, height);
                        } else {
                            Log.e("Print Photo error", "the file isn't exists");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("PrintTools", "the file isn't exists");
                    }
                    activity.printerService.printText("         تعاقد خط ارضي", 1, true);
                    activity.printerService.printLine("رقم التليفون  : " + phoneNumber);
                    activity.printerService.printLine("الاسم  : " + customerName);
                    // The operation line is skipped only when operationNumber holds the text
                    // "null"; the initial empty value still prints the label with nothing after
                    // it.
                    if (!activity.operationNumber.equals("null")) {
                        activity.printerService.printText(" رقم العملية : "
                                + activity.operationNumber, 1, true);
                    }
                    activity.printerService.printText("-------------------------------", 1, true);
                    activity.printerService.printText("الوقت                       " + currentTime2, 1, true);
                    activity.printerService.printText("التاريخ                 " + currentTime, 1, true);
                    activity.printerService.printText("اسم المركز : " + activity.centerName, 1, true);
                    activity.printerService.printText("-------------------------------", 1, true);
                    activity.printerService.printText("             خدمة العملاء", 1, true);
                    activity.printerService.printText("           " + activity.imageUtils.formatForPrinter(activity.infoHelper.getSupportNumber()), 1, true);
                    activity.printerService.printText("         " + activity.imageUtils.formatForPrinter("www.billing-portal.example"), 1, true);
                    // Three empty lines end the receipt with blank space after the footer.
                    activity.printerService.printText("", 1, true);
                    activity.printerService.printText("", 1, true);
                    activity.printerService.printText("", 1, true);
                    break;
                case 2:
                    activity.printHelper.dismiss(activity);
                    break;
            }
        } catch (Exception e) {
            // Any exception in the branches above dismisses printHelper, and execution still
            // reaches the navigation below.
            activity.printHelper.dismiss(activity);
        }
        Intent intent = new Intent(activity, Result.class);
        // NEW_TASK together with CLEAR_TASK starts Result as the root of a fresh task, so this
        // screen and everything under it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPrinterReady() {
        // Draws the same receipt fields as printReceipt onto a bitmap, then prints it off the main
        // thread; the dialog is shown first so the user sees progress while the bitmap is built.
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);
        int width, height;
        Bitmap topImg = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        width = topImg.getWidth();
        height = topImg.getHeight();
        // The canvas takes the width and height of the newimage drawable; ARGB_4444 stores 2 bytes
        // per pixel.
        Bitmap allBacktmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(allBacktmp);
        ReceiptRenderer printInfo = new ReceiptRenderer(canvas);
        printInfo.attachBitmap(allBacktmp);
        Bitmap btmpImg;
        btmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.logo_bluetooth);
        // Drawing starts 100 pixels above the bottom of the logo_bluetooth image; for a logo 300
        // pixels high, the title sits at 200.
        int topLeft = btmpImg.getHeight() - 100;
        try {
            canvas.drawBitmap(btmpImg, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currentTime = imageUtils.getCurrentDate(),
                currentTime2 = imageUtils.getCurrentTime();
        String gov = govInput.getText().toString(),
                number = phoneInput.getText().toString(), phoneNumber = gov + number;
        String customerName = nameInput.getText().toString();
        // The title uses size 30 and the body lines size 25, with 50 between the first lines.
        printInfo.setTextSize(30);
        printInfo.drawCenteredText("تعاقد خط ارضي", topLeft);
        topLeft += 50;
        printInfo.setTextSize(25);
        printInfo.drawText("رقم التليفون : " + phoneNumber, topLeft);
        topLeft += 50;
        // The ViewUtils helpers draw at the given position and return the next one, which is fed
        // back into topLeft; steps are 50 for the name and operation lines and 40 after that.
        topLeft = ViewUtils.drawLabelValue("الاسم : ", customerName, printInfo, topLeft,
                topLeft, 50);
        topLeft = ViewUtils.drawWithSeparator(ViewUtils.newBuilder("رقم العملية : "), operationNumber, printInfo,
                topLeft, topLeft, 50, "-----------------------------------------", 40);
        topLeft = ViewUtils.drawLabelValue("الوقت : ", currentTime2, printInfo, topLeft, topLeft, 40);
        topLeft = ViewUtils.drawLabelValue("التاريخ : ", currentTime, printInfo, topLeft, topLeft, 40);
        topLeft = ViewUtils.drawWithSeparator(ViewUtils.newBuilder("اسم المركز : "), centerName, printInfo, topLeft,
                topLeft, 40, "-----------------------------------------", 40);
        printInfo.drawCenteredText("خدمة العملاء", topLeft);
        topLeft += 40;
        printInfo.drawCenteredText(infoHelper.getSupportNumber(), topLeft);
        // The last two lines sit at topLeft and topLeft plus 40 without moving topLeft, since
        // nothing is drawn after them.
        printInfo.drawCenteredText("www.billing-portal.example", topLeft + 40);
        // The drawn bitmap passes through printer.prepareBitmap before it reaches the print task.
        Bitmap printedBitmap = printer.prepareBitmap(allBacktmp);
        // fromCallable runs NewLinePrintTask on the io scheduler and delivers its outcome to
        // ElneNixResultListener on the main thread; the subscription is not kept, which is why
        // CheckResult is suppressed.
        Observable.fromCallable(new NewLinePrintTask(this, printedBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElneNixResultListener(this));

    }
}
