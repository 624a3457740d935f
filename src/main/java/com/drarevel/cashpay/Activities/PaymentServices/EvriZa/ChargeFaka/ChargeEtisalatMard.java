/*
 * Runs the Etisalat phone-charge screen. On creation it binds the views, caches session values
 * and, if the device is online, requests the "etisalat" service list with a callback that is
 * handed this activity. Back, contact and submit clicks go to separate listener objects that also
 * get the activity, which is why its fields are public. Contact picking first checks the
 * READ_CONTACTS permission, then opens the system picker, and onActivityResult fills the phone
 * field. When the printer manager calls onPrinterReady, a receipt bitmap is drawn from the current
 * fields, binarized and printed off the main thread.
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
import android.net.Uri;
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

import app.evriza.handlers.EtisalatActionClickListener;
import app.evriza.handlers.EtisalatBitmapTask;
import app.evriza.handlers.EtisalatCategoryClickListener;
import app.evriza.handlers.EtisalatPaymentDoneCallback;
import app.evriza.handlers.EtisalatProductsCallback;
import app.evriza.handlers.EtisalatSubmitClickListener;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.pricing.services.AmountEntry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChargeEtisalatMard extends BaseActivity implements PrinterManager.ConnectionListener {

    public LoadingDialog progressHelper;
    public String defaultServiceId = "292";

    public DateTimeHelper dateTimeHelper;
    public EditText phoneNumEtisla;
    public Spinner cardTypeSpinner;
    public LinearLayout layoutBack, layoutProgress, layoutCharge;
    public TextView titleText;
    public Button enquiryButton, addFavourites;
    public Dialog dialog;

    public SessionManager sm;
    public ReceiptHelper helper;
    public PrinterManager pm;
    public ServiceApi service;

    public boolean isReady = false;
    public boolean inputValid;
    public String pendingCode, printerType;

    public String operationNumber, statusMessage;
    public String merchantId, centerName, sessionToken, phoneToCharge;
    public String phoneNumber, chargeValue, totalCost, serviceNumber;

    public LoadingDialog ld;
    public ImageView contact;
    /**
     * Request code for the contact picker; pickContact and onRequestPermissionsResult both launch
     * with it, and onActivityResult matches on it.
     */
    private static final int CONTACT_PICKER_RESULT = 0;
    /**
     * Request code that onRequestPermissionsResult matches to know the READ_CONTACTS prompt has
     * been answered.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 500;
    public ArrayList<String> nums;
    public ArrayList<AmountEntry> contactCards;
    public ArrayList<String> phoneList;
    public String offerCode, selectedNumber;
    public boolean contactsReady;
    public Button extraButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_etisalat_mard);

        phoneNumEtisla = findViewById(R.id.airch_phnum);
        cardTypeSpinner = findViewById(R.id.spinnerCardType);
        enquiryButton = findViewById(R.id.enquiryCharge);
        layoutProgress = findViewById(R.id.layoutProgress);
        layoutCharge = findViewById(R.id.layoutCharge);
        titleText = findViewById(R.id.titleToolbar);
        layoutBack = findViewById(R.id.back);
        contact = findViewById(R.id.contact);


        dateTimeHelper = new DateTimeHelper();
        helper = new ReceiptHelper(this);
        pm = new PrinterManager(this);
        // Registers this activity as the printer manager's listener, which is how onPrinterReady
        // gets called.
        pm.connectionListener = this;

        sm = new SessionManager(this);
        // Session values are read once at creation; centerName is printed on the receipt later, so
        // a change to the session after this point is not reflected.
        merchantId = sm.getToken();
        sessionToken = sm.getUserId();
        centerName = sm.getCenterName();
        printerType = sm.getPrinterType();

        titleText.setText(getResources().getString(R.string.chargeMardEtisalat));


        // CHECK CONNECTION TO INTERNET
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            // FETCH THE ETISALAT SERVICE LIST
            layoutProgress.setVisibility(View.VISIBLE);
            // The service field is assigned only here, so it stays unassigned when the device
            // starts offline.
            service = ApiClientProvider.getInstance().getService();
            service.getServiceList("etisalat").enqueue(new EtisalatProductsCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }


        layoutBack.setOnClickListener(new EtisalatCategoryClickListener(this));
        contact.setOnClickListener(new EtisalatActionClickListener(this));
        enquiryButton.setOnClickListener(new EtisalatSubmitClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so a
            // failure here is logged and ignored rather than crashing teardown.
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
            // registered, which is caught for the same reason.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and given the activity explicitly so listener classes can call it. Without permission
     * it asks for it.
     */
    public static void pickContact(ChargeEtisalatMard activity) {
        // When permission is missing, no picker is opened here; onRequestPermissionsResult opens
        // it once the user grants access.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The chosen contact comes back in onActivityResult under CONTACT_PICKER_RESULT.
            activity.startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
        }
    }

    /**
     * Kept as a field so the dialog's click listener can look up the tapped entry by its index.
     */
    public String[] phoneChoices;
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // This local list shadows the nums field, which this method leaves untouched.
        ArrayList<String> nums = new ArrayList<String>();
        switch (reqCode) {
            case CONTACT_PICKER_RESULT:
                // A cancelled pick leaves the phone field as it was.
                if (resultCode == RESULT_OK) {

                    Uri result = data.getData();
                    // The cursor holds the picked contact; its _ID is then used to look up that
                    // contact's phone rows.
                    Cursor cursor = managedQuery(result, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is "1" when the contact has numbers; other contacts are
                        // ignored without any message.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor cursor2 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ViewUtils.buildWhereClause("contact_id = " ,id), null, null);
                            while (cursor2.moveToNext()) {
                                nums.add(cursor2.getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            }

                            // Two or more numbers open a chooser, exactly one is filled in
                            // directly, and none changes nothing. For example, a contact with "010
                            // 123" and "011 456" shows a dialog, and tapping the second sets
                            // "011456".
                            if (nums.size() >= 2) {

                                phoneChoices = new String[nums.size()];
                                for (int i = 0; i < nums.size(); i++) {
                                    phoneChoices[i] = nums.get(i);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                builder.setItems(phoneChoices, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only spaces are removed; dashes, brackets or a leading
                                        // plus sign stay in the field.
                                        String selectedNumberRemoveSpaces = phoneChoices[which].replace(" ", "");
                                        phoneNumEtisla.setText(selectedNumberRemoveSpaces);
                                    }
                                });
                                builder.show();
                            } else if (nums.size() == 1) {
                                String selectedNumberRemoveSpaces = nums.get(0).toString().replace(" ", "");
                                phoneNumEtisla.setText(selectedNumberRemoveSpaces);
                            }
                        }
                    }
                }
                break;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS: {

                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated like a denial and only logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Opens the same picker intent as pickContact, so the flow carries on right
                    // after the grant.
                    startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);

                } else {
                    Log.e("** permision","can't take it");
                }
                return;
            }
        }
    }

    @Override
    public void onPrinterReady() {
        ld = new LoadingDialog(ChargeEtisalatMard.this);
        ld.setCancelable(true);

        // The source drawable is decoded only for its width; the receipt canvas is that wide and
        // 900 px tall, which leaves room for the last row drawn at y 700.
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap bmp = Bitmap.createBitmap(source.getWidth(), 900,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.drawBitmap(bmp);
        renderer.drawLogo(bmp.getWidth());

        String currentDate = dateTimeHelper.getDate();
        // draws the receipt title and returns the current time
        String currentTime = ViewUtils.drawHeader(dateTimeHelper, renderer, 30, "شحن هوا اتصالات", 170);

        // Each nested call draws a value and starts the next label, giving rows at y 220, 270, 320
        // and 370 for phone number, charge value, total cost and operation number. None of these
        // four fields is assigned in this class, so they print whatever was set on the activity
        // before the printer became ready.
        ViewUtils.drawRow(ViewUtils.append(ViewUtils.append(ViewUtils.append(
                ViewUtils.startLabelRow(renderer, 25, "رقم التليفون : ")
                , phoneNumber, renderer, 220, "قيمة الشحن : ")
                , chargeValue, renderer, 270, "اجمالي التكلفة : ")
                , totalCost, renderer, 320, "رقم العملية : ")
                , operationNumber, renderer, 370);

        // The second block steps down in 40 px intervals from y 420 to 540, covering a divider
        // line, time, date and the center name cached in onCreate.
        ViewUtils.drawRow(ViewUtils.appendLabelRow(renderer, ViewUtils.appendPairRow(renderer,
                ViewUtils.appendDividerRow(renderer,
                "-----------------------------------------"
                , 420, "الوقت : "
                , currentTime)
                , 460, "التاريخ : "
                , currentDate)
                , 500, "اسم المركز : ")
                , centerName, renderer, 540);

        // A closing divider, the customer-service line and the footer run from y 580 to 700, all
        // within the 900 px canvas.
        renderer.drawCenteredText("-----------------------------------------", 580);
        renderer.drawCenteredText("خدمة العملاء", 620);
        ViewUtils.drawFooter(helper, renderer, 660, "www.paycenter.example", 700);
        // The print task gets the binarized copy, not bmp itself.
        Bitmap bitmap = pm.binarize(bmp);


        // Only the print task runs on the io scheduler; EtisalatPaymentDoneCallback receives its
        // result on the scheduler returned by AndroidSchedulers.mainThread().
        Observable.fromCallable(new EtisalatBitmapTask(this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EtisalatPaymentDoneCallback(this));
    }
}
