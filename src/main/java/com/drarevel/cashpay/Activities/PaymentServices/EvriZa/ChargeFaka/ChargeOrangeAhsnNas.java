/*
 * Runs one charge screen. onCreate binds the layout, reads agent and center values from
 * SessionManager and, when the network is up, shows the progress layout and requests the "Orange"
 * service list, whose reply goes to ChargeListCallback. Contact picking runs in three steps:
 * requestContactPick either asks for READ_CONTACTS or opens the picker, onRequestPermissionsResult
 * opens the picker after a grant, and onActivityResult writes the chosen number into phoneInput.
 * Once PrinterManager reports a connection, onPrinterConnected draws a receipt from the public
 * fields and prints it off the main thread. The click and callback objects each receive this
 * activity, so its public fields are the state they share.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.evriza.handlers.ChargeActionClick;
import app.evriza.handlers.ChargeBitmapTask;
import app.evriza.handlers.ChargeCategoryClick;
import app.evriza.handlers.ChargeListCallback;
import app.evriza.handlers.ChargePaymentCallback;
import app.evriza.handlers.ChargeSubmitClick;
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

public class ChargeOrangeAhsnNas extends BaseActivity implements PrinterManager.ConnectionListener {
    // views
    public Button chargeButton;
    public Button submitButton;
    public EditText phoneInput;
    public ImageView contactImage;
    public Spinner cardTypeSpinner;
    public LinearLayout backLayout;
    public LinearLayout chargeLayout;
    public LinearLayout progressLayout;
    public TextView titleText;
    public LoadingDialog loadingDialog;
    public Dialog dialog;
    public LoadingDialog progressHelper;

    //services
    public ServiceApi serviceApi;

    //variables
    public String userName;
    public String agentId;
    public String branchCode;
    public String centerName;
    public String operatorCode = "376";
    public ArrayList<String> phoneNumbers;
    public String phoneNumber;
    public String[] pickedNumbers;
    public ArrayList<AmountEntry> billList;
    public String operationNumber;

    public String chargeValue;
    public String cardType;
    public String cardTypeId;
    public String totalCost;
    public String serviceId;
    public String statusMessage;
    public boolean isRegistered;
    public boolean isActive = false;
    public ArrayList<String> pendingNames;
    public String extraInfo, subscriberName, serviceCost, commission;
    public boolean canPay;
    // printing
    public PrinterManager printerManager;
    public ReceiptHelper receiptHelper;
    public SessionManager sessionManager;
    public DateTimeHelper timeHelper;

    /**
     * Request code 500 must match the case in onRequestPermissionsResult, and code 0 must match
     * the check in onActivityResult.
     */
    public static  void requestContactPick(final ChargeOrangeAhsnNas host) {
        // One tap yields either the permission prompt or the picker, never both. After a prompt,
        // the picker opens only from onRequestPermissionsResult, once the user grants access.
        if(ContextCompat.checkSelfPermission(host,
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
     * Handles only the contact picker's result. It reads the contact's _ID and, if the
     * has_phone_number column is "1", queries the phone table for that contact's rows. One number
     * goes straight into phoneInput, two or more open a chooser, and none leaves the field as it
     * was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with a result other than RESULT_OK and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
            // An empty cursor means no contact row came back, so nothing changes.
            if (contactCursor.moveToFirst()) {
                String contactId = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID));
                if (contactCursor.getString(contactCursor.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
                    Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ViewUtils.concatText("contact_id = ", contactId), null, null);
                    ArrayList<String> phones = new ArrayList<>();

                    // Column "data1" of the phone table holds the number. Every row for the
                    // contact is collected in cursor order, duplicates included.
                    while (cursor.moveToNext()) {
                        phones.add(cursor.getString(cursor.getColumnIndex("data1")));
                    }

                    if (phones.size() >= 2) {
                        // Kept in a field rather than a local so the dialog's click listener can
                        // index it with the tapped position.
                        pickedNumbers = new String[phones.size()];

                        for (int i = 0; i < phones.size(); i++) {
                            pickedNumbers[i] = phones.get(i);
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Pick a Number");
                        builder.setItems(pickedNumbers, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Spaces are stripped before the number is shown, so "12 34 56"
                                // becomes "123456". Other separators, such as dashes, stay.
                                String number = pickedNumbers[which].replace(" ", "");
                                phoneInput.setText(number);
                            }
                        });

                        builder.show();
                    } else if (phones.size() == 1) {
                        String number = phones.get(0).toString().replace(" ", "");
                        phoneInput.setText(number);
                    }
                }
            }
        }

    }

    /**
     * Views and helpers are created before any network call, so the callbacks and listeners find
     * them in place.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_charge_orange_ahsn_nas);
        phoneInput = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);
        chargeButton = findViewById(R.id.enquiryCharge);
        progressLayout = findViewById(R.id.layoutProgress);
        chargeLayout = findViewById(R.id.layoutCharge);
        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        contactImage = findViewById(R.id.contact);
        timeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(this);
        printerManager = new PrinterManager(this);
        // Registering this activity as the connection listener is what links PrinterManager to
        // onPrinterConnected, the only path in this class that prints.
        printerManager.connectionListener = this;

        sessionManager = new SessionManager(this);
        // Values are used as the session returns them: userName holds getToken() and branchCode
        // holds getPrinterType(). centerName is printed on the receipt later.
        userName = sessionManager.getToken();
        agentId = sessionManager.getUserId();
        centerName = sessionManager.getCenterName();
        branchCode = sessionManager.getPrinterType();

        titleText.setText(getResources().getString(R.string.orangeAhsnNas));
        if (NetworkUtils.from(getApplicationContext()).isConnected()) {

            // The progress layout is shown before the request is enqueued, and nothing in this
            // class hides it again.
            progressLayout.setVisibility(View.VISIBLE);

            serviceApi = ApiClientProvider.getInstance().createApi();
            // enqueue returns at once. The service list arrives later on ChargeListCallback, which
            // holds this activity.
            serviceApi.getServiceList("Orange").enqueue(new ChargeListCallback(this));
        } else {
            Toast.makeText(ChargeOrangeAhsnNas.this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }



        // The three listeners are attached in both branches of the network check.
        backLayout.setOnClickListener(new ChargeCategoryClick(this));


        contactImage.setOnClickListener(new ChargeActionClick(this));

        chargeButton.setOnClickListener(new ChargeSubmitClick(this));
    }

    /**
     * unbindService throws if the shared PrinterManager connection was never bound here, so the
     * exception is caught and printed to let teardown finish.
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
     * Only request code 500, which requestContactPick issues, is handled; other codes fall
     * through.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 500:
                // An empty results array, which Android delivers when a request is interrupted,
                // counts as a denial. The picker therefore opens only on an explicit grant.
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
     * unregisterReceiver throws when PrinterManager.deviceReceiver is not registered with this
     * context. Catching it lets onStop complete either way.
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
        // The loading dialog is shown before drawing starts and is not dismissed here.
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show(true);

        // The canvas is as wide as the newimage drawable and 550 pixels tall. Every y coordinate
        // below is measured on it, running downward from the title.
        Bitmap bmp = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 550, Bitmap.Config.ARGB_4444);
        Canvas can = new Canvas(bmp);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(can, this);
        receiptRenderer.drawBitmap(bmp);
        receiptRenderer.drawLogo(bmp.getWidth());
        String curDate = this.timeHelper.getCurrentDate();
        // drawTitle draws the heading and returns the time string that is printed later in the
        // time row.
        String curTime = ViewUtils.drawTitle(this.timeHelper, receiptRenderer, 22, "اورانج احسن ناس", 170);
        // Each helper returns what the next call takes, so the innermost beginRow runs first. The
        // rows appear top to bottom at 200, 230, 260 and 290: phone number, charge value, total
        // cost and operation number. These fields are read at print time, so they show whatever
        // the payment flow last stored in them.
        ViewUtils.drawValueRow(ViewUtils.addValueRow(ViewUtils.addValueRow(ViewUtils.addValueRow(ViewUtils.beginRow(receiptRenderer, 20, "رقم التليفون : "), phoneNumber, receiptRenderer, 200, "قيمة الشحن : "), chargeValue, receiptRenderer, 230, "اجمالي التكلفة : "), totalCost, receiptRenderer, 260, "رقم العملية : "), operationNumber, receiptRenderer, 290);
        // The divider, time, date and center-name rows continue the same 30-pixel step, from 320
        // to 410.
        ViewUtils.drawValueRow(ViewUtils.addLabelRow(receiptRenderer, ViewUtils.addLabeledRow(receiptRenderer, ViewUtils.addDividedRow(receiptRenderer, "-----------------------------------------", 320, "الوقت : ", curTime), 350, "التاريخ : ", curDate), 380, "اسم المركز : "), centerName, receiptRenderer, 410);
        receiptRenderer.drawCenteredText("-----------------------------------------", 440);
        receiptRenderer.drawCenteredText("خدمة العملاء", 470);
        ViewUtils.drawFooter(this.receiptHelper, receiptRenderer, 500, "www.service-portal.example", 530);
        receiptRenderer.setTextSize(18);
        receiptRenderer.drawCenteredText(this.receiptHelper.getFooterText(), 560);
        // The binarized copy, not bmp, is what the print task receives.
        Bitmap binary = this.printerManager.binarize(bmp);
        // ChargeBitmapTask runs on the io scheduler, which keeps the print work off the UI thread.
        // Its result reaches ChargePaymentCallback on the main thread, where views can be touched.
        Observable.fromCallable(new ChargeBitmapTask(this, binary)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChargePaymentCallback(this));
    }
}
