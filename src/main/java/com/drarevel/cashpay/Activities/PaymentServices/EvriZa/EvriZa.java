/*
 * Runs the air-charge screen for one mobile operator. The int extra "key", from 1 to 4, chooses
 * the title, the logo and the serviceCode sent to the server. The phone field can be filled from a
 * contact: pickContact, then the permission result if needed, then the picker, then
 * onActivityResult. submitCharge queues an invoice request whose reply goes to EvriZaInfoCallback.
 * When PrinterManager reports a connection, onConnected draws a receipt from the charge fields,
 * prints it on a background thread and hands the result to ChargeDoneHandler on the main thread.
 * onStop and onDestroy release the printer's receiver and service, and they ignore any failure.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.net.ApiClientProvider;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.evriza.listeners.EvriZaActionClick;
import app.evriza.listeners.EvriZaCategoryOpenerAlt;
import app.evriza.listeners.EvriZaInfoCallback;
import app.evriza.listeners.EvriZaSubmitClick;
import app.evriza.listeners.ChargeDoneHandler;
import app.evriza.listeners.PrintTask;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EvriZa extends BaseActivity implements PrinterManager.ConnectionListener {

    public boolean detailsShown;
    public ImageView contactButton, logoView;
    /**
     * Both fields get the same "key" value in onCreate. The checks below read chargeKey.
     */
    public int chargeType, chargeKey;
    public EditText phoneField, valueField;
    /**
     * onConnected prints chargePhone, chargeAmount, totalCost and operationNumber, and this class
     * never assigns them. They must be filled before the printer connects, or the receipt shows
     * their initial values. operationNumber starts as "" and the other three as null.
     */
    public String serviceCode = "", chargeAmount, chargePhone, operationNumber = "",
            totalCost, chargeTitle, centerName, printerType, commission,
            serviceCost, agentId, secretKey;
    public Button showDetailsButton;
    public LoadingDialog detailsDialog, progressDialog;
    public Dialog loadingDialog;
    public boolean printed = false;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper printHelper;
    public PrinterManager bluetoothPrinter;
    public String[] phoneNumbers;
    public TextView titleView;
    public SessionManager sessionInfo;
    public LinearLayout backButton;
    public Button confirmButton;

    /**
     * Without READ_CONTACTS, this asks for it with code 500. onRequestPermissionsResult opens the
     * picker once the permission is granted.
     * Request code 0 ties the pick to onActivityResult.
     */
    public static void pickContact(EvriZa activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 500);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Sends the amount passed in, not the chargeAmount field, along with the agent id, the session
     * token and the serviceCode. The request uses version "v2" and two empty trailing arguments.
     * enqueue returns at once, and the reply reaches EvriZaInfoCallback with this activity.
     * serviceCode is "" when "key" was not 1 to 4.
     */
    public static void submitCharge(EvriZa activity, String chargeAmount) {
        ApiClientProvider.getInstance().createApi()
                .getInvoiceWithShipping("v2", chargeAmount, activity.agentId, activity.secretKey, activity.serviceCode, "", "")
                .enqueue(new EvriZaInfoCallback(activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the contact pick started by pickContact or by onRequestPermissionsResult.
        // Other codes and cancelled picks change nothing.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                // Only the first row of the picked contact is read.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Contacts without a phone number ("0") leave the field as it was.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        // Fetches every phone row whose CONTACT_ID equals the picked contact's
                        // _ID, which is inserted straight into the selection text.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                null,
                                null);
                        ArrayList<String> numbers = new ArrayList<>();
                        while (phones.moveToNext()) {
                            // This local holds a phone number and shadows the chargeAmount field,
                            // so the field is not touched here.
                            String chargeAmount = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            numbers.add(chargeAmount);
                        }
                        // With two or more numbers the user picks one from a dialog. With exactly
                        // one it is used directly. With none the field is left as it was.
                        if (numbers.size() >= 2) {
                            phoneNumbers = new String[numbers.size()];
                            for (int i = 0; i < numbers.size(); i++) {
                                phoneNumbers[i] = numbers.get(i);
                            }

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            alertDialog.setTitle("Pick a Number");
                            alertDialog.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    String selectedNumber = phoneNumbers[which];
                                    // Only spaces are removed, so "012 345" becomes "012345",
                                    // while dashes or a leading "+" remain.
                                    selectedNumber = selectedNumber.replace(" ", "");
                                    phoneField.setText(selectedNumber);
                                }
                            });
                            alertDialog.show();
                        } else if (numbers.size() == 1) {
                            String selectedNumber = numbers.get(0).toString();
                            selectedNumber = selectedNumber.replace(" ", "");
                            phoneField.setText(selectedNumber);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_charge);
        contactButton = findViewById(R.id.contact);
        phoneField = findViewById(R.id.airch_phnum);
        valueField = findViewById(R.id.airch_val);
        showDetailsButton = findViewById(R.id.show_details_airCharging);
        logoView = findViewById(R.id.companyLogo);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        dateTimeHelper = new DateTimeHelper();
        printHelper = new ReceiptHelper(this);
        bluetoothPrinter = new PrinterManager(this);
        // Registering this activity routes PrinterManager's connection event to onConnected, which
        // draws and prints the receipt.
        bluetoothPrinter.connectionListener = this;
        sessionInfo = new SessionManager(this);
        secretKey = sessionInfo.getToken();
        agentId = sessionInfo.getUserId();
        centerName = sessionInfo.getCenterName();
        printerType = sessionInfo.getPrinterType();
        // A missing extra gives 0, which matches none of the branches below. The title stays null
        // and serviceCode stays "".
        chargeType = getIntent().getIntExtra("key", 0);
        chargeKey = chargeType;
        // Key to service code: 1 gives "7", 2 gives "37", 3 gives "39" and 4 gives "38". These are
        // the same ids whose "true" privilege makes the matching tile appear in EvriZaCategory.
        if (chargeKey == 1) {
            chargeTitle = getResources().getString(R.string.charge_vod);
            serviceCode = "7";
            logoView.setImageResource(R.drawable.vod);
        } else if (chargeKey == 2) {
            chargeTitle = getResources().getString(R.string.charge_orange);
            serviceCode = "37";
            logoView.setImageResource(R.drawable.orange);
        } else if (chargeKey == 3) {
            chargeTitle = getResources().getString(R.string.charge_etisalt);
            serviceCode = "39";
            logoView.setImageResource(R.drawable.etisalat);
        } else if (chargeKey == 4) {
            chargeTitle = getResources().getString(R.string.charge_we);
            logoView.setImageResource(R.drawable.we);
            serviceCode = "38";
        }
        titleView.setText(chargeTitle);
        contactButton.setOnClickListener(new EvriZaActionClick(this));
        showDetailsButton.setOnClickListener(new EvriZaSubmitClick(this));
        backButton.setOnClickListener(new EvriZaCategoryOpenerAlt(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // serviceConnection is static and shared. Unbinding when nothing is bound throws, and that
        // exception is only printed, so closing the screen never fails here.
        try {
                unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 500: {
                // A grant opens the same picker with request code 0, so the result lands in the
                // same branch of onActivityResult as a direct pick. A denial is only logged, and
                // other request codes are ignored.
                if (grantResults.length > 0&& grantResults[0] ==  PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                } else {
                    Log.e("** permision", "can't take it");
                }
                return;
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws. The exception is caught, so
            // stopping the screen goes on.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        // Shown before the receipt is drawn, so the user sees progress while the bitmap is built
        // and sent.
        detailsDialog = new LoadingDialog(this);
        detailsDialog.show(true);

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        int width = logo.getWidth();
        // The receipt is as wide as the logo image and 900 pixels tall. The lowest row below is
        // drawn at y 700, so every row fits.
        Bitmap receipt = Bitmap.createBitmap(width, 900, Bitmap.Config.ARGB_4444);
        Canvas receiptCanvas = new Canvas(receipt);
        ReceiptRenderer renderer = new ReceiptRenderer(receiptCanvas, this);
        renderer.drawBitmap(receipt);
        renderer.drawLogo(receipt.getWidth());
        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        // This local string shadows the int field chargeType. The printed label is chosen from
        // chargeKey, and keys outside 1 to 4 print an empty label.
        String chargeType = "";
        if (chargeKey == 1) {
            chargeType = "شحن هوا فودافون";
        } else if (chargeKey == 2) {
            chargeType = "شحن هوا أورنج";
        } else if (chargeKey == 3) {
            chargeType = "شحن هوا اتصالات";
        } else if (chargeKey == 4) {
            chargeType = "شحن هوا وي";
        }
        // Receipt rows: label and value pairs drawn at fixed heights
        ViewUtils.addLastRow(ViewUtils.addRowAndBeginNext(ViewUtils.addRowAndBeginNext(ViewUtils.addRowAndBeginNext(
                ViewUtils.beginReceipt(renderer, 30, chargeType, 170, 25).append("رقم التليفون : "),
                chargePhone, renderer, 220, "قيمة الشحن : "),
                chargeAmount, renderer, 270, "اجمالي التكلفة : "),
                totalCost, renderer, 320, "رقم العملية : "),
                operationNumber, renderer, 370);
        // Draws a separator at 420, time and date at 460, then the center label at 500 and the
        // center name at 540.
        ViewUtils.addLastRow(ViewUtils.addRowAndBeginLabel(renderer,
                ViewUtils.addRowAndBeginPair(renderer,
                        ViewUtils.addTextAndBeginPair(renderer, "-----------------------------------------", 420, "الوقت : ", time),
                        460, "التاريخ : ", date),
                500, "اسم المركز : "), centerName, renderer, 540);
        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.addFooter(printHelper, renderer, 660, "www.service.example", 700);
        // Converts the receipt to black and white before sending it, since the printer receives
        // the binarized bitmap rather than the colour one.
        Bitmap binarized = bluetoothPrinter.binarize(receipt);

        // fromCallable runs PrintTask on an io thread, so the Bluetooth write does not block the
        // UI. Its result is delivered on the main thread, where ChargeDoneHandler can touch views.
        Observable.fromCallable(new PrintTask(this, binarized))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeDoneHandler(this));
    }
}
