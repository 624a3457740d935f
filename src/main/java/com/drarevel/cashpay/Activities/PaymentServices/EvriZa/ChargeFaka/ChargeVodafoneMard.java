/*
 * Runs a Vodafone charge screen whose public fields serve as shared state for its handler classes.
 * onCreate binds views, reads session values and, if the network is up, requests the "Vodafone"
 * service list into VodafoneProductsCallback. A selection listener on valuesSpinner and click
 * listeners on the back, contact and enquiry views each receive this activity. Contacts are picked
 * through a permission request (code 500) and a picker (code 0), and onActivityResult fills
 * phoneInput. When the printer connects, onPrinterConnected draws a 900-pixel receipt and hands it
 * to a background print task.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.evriza.handlers.VodafoneActionClickListener;
import app.evriza.handlers.VodafoneBitmapTask;
import app.evriza.handlers.VodafoneCategoryClickListener;
import app.evriza.handlers.VodafoneOperatorSelectedListener;
import app.evriza.handlers.VodafonePaymentDoneCallback;
import app.evriza.handlers.VodafoneProductsCallback;
import app.evriza.handlers.VodafoneSubmitClickListener;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.pricing.services.AmountEntry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeVodafoneMard extends BaseActivity implements PrinterManager.ConnectionListener {

    // views
    public Button enquiryButton;
    public Button extraButton;
    public EditText phoneInput;
    public ImageView contactImage;
    public Spinner cardTypeSpinner;
    public Spinner valuesSpinner;
    public LinearLayout backLayout;
    public LinearLayout chargeLayout;
    public LinearLayout progressLayout;
    public TextView titleText;
    public LoadingDialog loadingDialog;
    // variables
    public String phoneNumber;
    public String chargeValue;
    public String totalCost;
    public String cardType;
    public String cardTypeId;
    public String operationNumber;
    public String serviceId;
    public String statusMessage;
    public boolean isActive = false;
    //services
    public ServiceApi apiService;
     public ArrayList<String> chargeValues;
     public ArrayList<AmountEntry> selectedEntries;
     public String[] pickedNumbers;
     public Dialog dialog;
     //operator data
     public ArrayList<AmountEntry> amountEntries;
     public ArrayList<String> phoneNumbers;
     public String operatorCode = "291";
     public String operatorName;
     public String agentId;
     public String branchCode;
     public String centerName;
     //printing
     public DateTimeHelper dateTimeHelper;
     public SessionManager sessionManager;
     public ReceiptHelper receiptHelper;
     public boolean isReady;
     public LoadingDialog progressHelper;
     public PrinterManager printerManager;
     public ArrayList<AmountEntry> operatorItems, serviceList;
     public ArrayList<String> phoneList, invoiceIds;
     public String pendingCode, offerCode, selectedNumber, serviceNumber;
     public boolean hasEnoughCredit;

    /**
     * Uses the same request codes as the handlers: 500 for the permission and 0 for the picker.
     */
    public static void requestContactPick(final ChargeVodafoneMard host) {
        // Either the READ_CONTACTS prompt or the picker starts here. After a prompt,
        // onRequestPermissionsResult is what opens the picker.
        if (ContextCompat.checkSelfPermission(host,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(host,
                    new String[]{Manifest.permission.READ_CONTACTS}, 500);
        } else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            host.startActivityForResult(contactPickerIntent, 0);
        }
    }

    /**
     * Only picker results with request code 0 and RESULT_OK are read. The picked contact's _ID
     * selects its rows in the phone table. A single number is written to phoneInput directly,
     * several bring up a chooser dialog, and a contact flagged without numbers, or with no rows,
     * leaves the field untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Cursor contactCursor = this.managedQuery(data.getData(), null, null, null, null);
            if (contactCursor.moveToFirst()) {
                String contactId = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID));
                // The flag is compared with the string "1", ignoring case.
                if (contactCursor.getString(contactCursor.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
                    Cursor phoneCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ViewUtils.concatText("contact_id = ", contactId), null, null);
                    ArrayList<String> phones = new ArrayList<>();
                    while (phoneCursor.moveToNext()) {
                        // Each row's "data1" value, the phone number column, is added in cursor
                        // order, and the chooser lists the numbers in that order.
                        phones.add(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
                    }

                    if (phones.size() >= 2) {
                        // The array lives in a field because the anonymous listener reads it after
                        // onActivityResult has returned.
                        pickedNumbers = new String[phones.size()];

                        for (int i = 0; i < phones.size(); i++) {
                            this.pickedNumbers[i] = phones.get(i);
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Pick a Number");
                        builder.setItems(pickedNumbers, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The tapped position indexes pickedNumbers, and spaces are
                                // removed, so "55 12 34" is entered as "551234".
                                String number = pickedNumbers[which].replace(" ", "");
                                phoneInput.setText(number);
                            }
                        });

                        builder.show();
                    } else if (phones.size() == 1) {
                        String number = phones.get(0).toString().replace(" ", "");
                        this.phoneInput.setText(number);
                    }
                }
            }
        }
    }

    /**
     * Views and helpers are created first. The network check then decides between requesting the
     * service list and showing a toast, and the four listeners are attached in either case.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_charge_vodafone_mard);
        phoneInput = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);
        enquiryButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        chargeLayout = findViewById(R.id.layoutCharge);
        contactImage = findViewById(R.id.contact);
        valuesSpinner = findViewById(R.id.spinnerValues);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerManager = new PrinterManager(this);
        // Without this assignment PrinterManager has no reference to this activity through which
        // to reach onPrinterConnected.
        printerManager.connectionListener = this;
        sessionManager = new SessionManager(this);
        // operatorName receives getToken() and branchCode receives getPrinterType(), as the
        // session stores them.
        operatorName = sessionManager.getToken();
        agentId = sessionManager.getUserId();
        centerName = sessionManager.getCenterName();
        branchCode = sessionManager.getPrinterType();

        titleText.setText(getResources().getString(R.string.chargeMardVod));
        // The progress layout is shown only when a request is actually sent, and nothing in this
        // class hides it again.
        if (NetworkUtils.from(getApplicationContext()).isConnected()) {

            progressLayout.setVisibility(View.VISIBLE);

            apiService = ApiClientProvider.getInstance().createApi();
            // The request is asynchronous. VodafoneProductsCallback receives the reply and holds
            // this activity.
            apiService.getServiceList("Vodafone").enqueue(new VodafoneProductsCallback(this));
        } else {
            // When offline, a toast built from R.string.notConnect_internet is shown and
            // apiService is never assigned in this method.
            ViewUtils.showToast(this, R.string.notConnect_internet, this, 0);

        }

        backLayout.setOnClickListener(new VodafoneCategoryClickListener(this));
        contactImage.setOnClickListener(new VodafoneActionClickListener(this));
        enquiryButton.setOnClickListener(new VodafoneSubmitClickListener(this));
        // Unlike the click handlers, this listener reacts to choices made in valuesSpinner.
        valuesSpinner.setOnItemSelectedListener(new VodafoneOperatorSelectedListener(this));

    }
    /**
     * The catch keeps teardown going when unbindService throws because PrinterManager's connection
     * was not bound.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Code 500 comes from requestContactPick; no other request code is handled.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 500:
                // A denied or interrupted request, which has empty results, only logs, and the
                // picker is not opened.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 0);
                } else {
                    Log.e("** permision", "can't take it");
                }
                break;
        }
    }
    /**
     * PrinterManager.deviceReceiver may not be registered with this context, in which case
     * unregisterReceiver throws. The exception is printed and ignored.
     */
    public void onStop() {
        super.onStop();
        try {
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    @Override
    public void onPrinterConnected() {
        // The dialog stays up while the receipt is built, and no code here dismisses it.
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show(true);

        // Canvas width follows the newimage drawable and height is fixed at 900. This is taller
        // than the Orange receipt because rows here are 40 to 50 pixels apart.
        Bitmap bmp = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas can = new Canvas(bmp);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(can, this);
        receiptRenderer.drawBitmap(bmp);
        receiptRenderer.drawLogo(bmp.getWidth());
        String curDate = this.dateTimeHelper.getCurrentDate();
        // The title is drawn at size 30, and the returned time string feeds the time row below.
        String curTime = ViewUtils.drawTitle(this.dateTimeHelper, receiptRenderer, 30, "شحن هوا فودافون", 170);
        // Nested calls run from the innermost beginRow outward. They draw phone number, charge
        // value, total cost and operation number at y 220, 270, 320 and 370, 50 pixels apart, with
        // each value read from its field at print time.
        ViewUtils.drawValueRow(ViewUtils.addValueRow(ViewUtils.addValueRow(ViewUtils.addValueRow(ViewUtils.beginRow(receiptRenderer, 25, "رقم التليفون : "), phoneNumber, receiptRenderer, 220, "قيمة الشحن : "), chargeValue, receiptRenderer, 270, "اجمالي التكلفة : "), totalCost, receiptRenderer, 320, "رقم العملية : "), operationNumber, receiptRenderer, 370);
        // The divider, time, date and center-name rows follow at 420 to 540, 40 pixels apart.
        ViewUtils.drawValueRow(ViewUtils.addLabelRow(receiptRenderer, ViewUtils.addLabeledRow(receiptRenderer, ViewUtils.addDividedRow(receiptRenderer, "-----------------------------------------", 420, "الوقت : ", curTime), 460, "التاريخ : ", curDate), 500, "اسم المركز : "), centerName, receiptRenderer, 540);
        receiptRenderer.drawCenteredText("-----------------------------------------", 580);
        receiptRenderer.drawCenteredText("خدمة العملاء", 620);
        // The footer starts at 660 and ends at 700. Unlike the Orange receipt, no footer text from
        // receiptHelper is drawn after it.
        ViewUtils.drawFooter(this.receiptHelper, receiptRenderer, 660, "www.service-portal.example", 700);
        // Only the binarized copy reaches the print task.
        Bitmap binary = this.printerManager.binarize(bmp);
        // VodafoneBitmapTask runs on Schedulers.io(), and VodafonePaymentDoneCallback receives its
        // result on the main thread, so the UI thread is not blocked while printing.
        Observable.fromCallable(new VodafoneBitmapTask(this, binary)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VodafonePaymentDoneCallback(this));
    }

}
