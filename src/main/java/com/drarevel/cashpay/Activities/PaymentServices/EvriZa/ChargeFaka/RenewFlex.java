/*
 * Handles renewal for two mobile services, chosen by the "ServiceID" extra. onCreate maps the id
 * to a provider and type name and, when the network is up, requests the matching service list into
 * RenewListCallback. The phone number can be typed or picked from contacts. pickContact requests
 * READ_CONTACTS first, and onRequestPermissionsResult opens the picker once access is granted.
 * onActivityResult then fills the phone field, asking the user to choose when a contact has
 * several numbers. When the printer connects, a receipt is drawn, binarized and printed on an io
 * thread, and the result goes to RenewPaymentCallback.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka;

import android.Manifest;
import android.app.Activity;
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

import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.pricing.services.AmountEntry;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.evriza.handlers.RenewActionClick;
import app.evriza.handlers.RenewBitmapTask;
import app.evriza.handlers.RenewCategoryClick;
import app.evriza.handlers.RenewListCallback;
import app.evriza.handlers.RenewPaymentCallback;
import app.evriza.handlers.RenewSubmitClick;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RenewFlex extends BaseActivity implements PrinterManager.ConnectionListener{

    /**
     * Fields are public so the handler classes, which each receive this activity, can read and set
     * them.
     */
    public String customer_type,accountNumber;
    public Dialog dialog;
    public Button submitButton,enquiryButton;
    public TextView title_Txt;
    public String pagetitle;
    public EditText phoneNumberEdtxt;
    public LoadingDialog progressDialog;
    public ServiceApi requestCall;
    public SessionManager sessionHelper;


    public ImageView contactLoader;

    public String customerName ,mobile ;

    public String  merchantCode;



    public String ServiceName ,   ServiceID,operationNumber;
    public boolean RegisterService;
    public LoadingDialog progressHelper;


    public String serviceCode="" ,  totalCost ,  chargeAmount ,  commission ;

    public String serviceProviderID ,  serviceTypeID;
    public ArrayList<String> pendingNames ;
    public ArrayList<AmountEntry> billList ;


    public LinearLayout back_btn_cardPayment;

    public ReceiptHelper helper;
    public Spinner cardTypeSpinner;
    public LinearLayout layoutProgress,layoutCharge;
    public String [] phones ;


    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognize
     * the contact picker's reply.
     */
    private static final int CONTACT_PICKER_RESULT = 0;


    @Override
    public void onPrinterConnected() {
        progressDialog = new LoadingDialog(RenewFlex.this);


        progressDialog.show(true);
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.newimage);
        // The receipt bitmap is 900 pixels high and as wide as the logo drawable. This layout
        // reaches y 780, the lowest point of either receipt.
        final int bitHeigt = 900;
        final int bitWeb = bitmap.getWidth();

        Bitmap im = Bitmap.createBitmap(bitWeb, bitHeigt, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(im);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas,this);
        renderer.drawBitmap(im);
        renderer.drawLogo(im.getWidth());


        String currentDate = dateTimeHelper.getDate();
        String Time = dateTimeHelper.getTime();




        // Value positions follow the same pattern as the ticket receipt: phoneNumber at 220,
        // chargeAmount at 270, totalCost at 320 and operationNumber at 370. The printed number is
        // the public phoneNumber field, not the edit text's content.
        ViewUtils.renderText(ViewUtils.appendValueLine(ViewUtils.appendValueLine(ViewUtils.appendValueLine
                (ViewUtils.createLine(renderer,30,ServiceName,170,25).append("رقم التليفون : ")
                        ,phoneNumber,renderer,220,"قيمة الشحن : ")
                        ,chargeAmount,renderer,270,"اجمالي التكلفة : "),totalCost,renderer,320
                    ,"رقم العملية : "),operationNumber,renderer,370);


        // Unlike the ticket receipt, this one adds a service-code line at 540 and the account
        // number at 580. Everything below therefore moves down by 40: the separator sits at 620,
        // the footer at 700 and 740, and the extra footer text at 780.
        ViewUtils.renderText(ViewUtils.appendValueLine(ViewUtils.appendLabel(renderer,ViewUtils.appendLabelValue(renderer,
                    ViewUtils.startSeparatorLine(renderer,"-----------------------------------------",420,"الوقت : ",Time),
                         460,"التاريخ : ",currentDate),500,"كود الخدمه :  "),
                    serviceCode,renderer,540,"رقم الحساب : "),accountNumber,renderer,580) ;


        renderer.drawCenteredText("-----------------------------------------",620);

        renderer.drawCenteredText("خدمة العملاء",660);
        ViewUtils.drawFooter(helper, renderer, 700, "www.receipts.example", 740);
        // The smaller size applies to the footer text drawn next, which comes from
        // ReceiptHelper.getFooterText.
        renderer.setTextSize(18);
        renderer.drawCenteredText(helper.getFooterText(), 780);


        final Bitmap imgres = imgHelper.binarize(im);


                        // As in the ticket flow, RenewBitmapTask prints on an io thread and
                        // RenewPaymentCallback gets the result on the main thread.
                        Observable.fromCallable(new RenewBitmapTask(this,imgres))

                        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RenewPaymentCallback(this));

    }


    public boolean isRegistered = false;
    /**
     * Declared below onPrinterConnected; Java fields are usable anywhere in the class whatever
     * their position in the source.
     */
    public PrinterManager imgHelper;
    public DateTimeHelper dateTimeHelper;
    public String phoneNumber;
    public String extraInfo, lastQuery, subscriberName, subscriptionCode;
    public boolean isRenewable;


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only the contact picker's request code is handled, and only a RESULT_OK reply is acted
        // on; a cancelled pick changes nothing.
        switch (reqCode) {
            case (CONTACT_PICKER_RESULT):
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = managedQuery(uri, null, null, null, null);
                    // An empty cursor fails moveToFirst, so nothing happens.
                    if (cursor.moveToFirst()) {
                        String id =cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        int phoneIndex =cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
                        String hasPhone = cursor.getString(phoneIndex);

                        // HAS_PHONE_NUMBER holds "1" for a contact with at least one number. Any
                        // other value skips the phone query and leaves the field unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {

                            // The picked contact's _ID selects its rows in the phone table, and
                            // the loop gathers every number in cursor order.
                            Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            ArrayList<String> numbers = new ArrayList<String>() ;
                            while (phoneCursor.moveToNext()) {
                            String number =phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                numbers.add(number);

                            }


                            if(numbers.size()>=2){

                                // The dialog list is built from all numbers.size() entries.
                                // For example, with 3 numbers, entries 0, 1 and 2 are
                                // listed.
                                phones= new String[(numbers.size())];

                                for(int y=0;y<(numbers.size());y++){
                                    phones[y]=numbers.get(y);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Pick a Number");
                                // which is the tapped row's index into phones. Spaces are stripped
                                // before the number is written, so "012 345" becomes "012345".
                                builder.setItems(phones, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        String selectedNumber = phones[which];
                                        selectedNumber = selectedNumber.replace(" ", "");
                                        phoneNumberEdtxt.setText(selectedNumber);
                                    }
                                });
                                builder.show();

                            }
                            else if(numbers.size()==1){

                                String selectedNumber = numbers.get(0).toString();
                                selectedNumber = selectedNumber.replace(" ", "");
                                phoneNumberEdtxt.setText(selectedNumber);
                            }


                        }

                    }
                }
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_flex);

        phoneNumberEdtxt= findViewById(R.id.airch_phnum);
        cardTypeSpinner =findViewById(R.id.spinnerCardType);
        enquiryButton=findViewById(R.id.enquiryCharge);
        layoutProgress =findViewById(R.id.layoutProgress);
        layoutCharge =findViewById(R.id.layoutCharge);
        title_Txt=findViewById(R.id.titleToolbar);
        back_btn_cardPayment=findViewById(R.id.back);
        contactLoader=findViewById(R.id.contact);
        dateTimeHelper =new DateTimeHelper() ;


        // initialize receipt helper
        helper =new ReceiptHelper(this);

        // initialize image helper
        imgHelper = new PrinterManager(this);
        imgHelper.connectionListener=this;


        
        sessionHelper =new SessionManager(this);

        // The token fills both customer_type and customerName. The user id becomes accountNumber,
        // which is printed on the receipt as the account number.
        customer_type = sessionHelper.getToken();
        accountNumber =sessionHelper.getUserId();
        customerName = sessionHelper.getToken();
        merchantCode =sessionHelper.getPrinterType();


        Intent intent =getIntent();
        ServiceID=intent.getStringExtra("ServiceID");
        ServiceName =intent.getStringExtra("ServiceName");
        title_Txt.setText(ServiceName);

        // The launching intent must supply "ServiceID"; without it, equals is called on null and
        // throws. Id 550 maps to Vodafone/Flex and 526 to etisalat/Package. Any other id leaves
        // both values null, and they are sent that way in the request below.
        if(ServiceID.equals("550")){
            serviceProviderID="Vodafone";
            serviceTypeID="Flex";
        }
        else if(ServiceID.equals("526")){
            serviceProviderID="etisalat";
            serviceTypeID="Package";
        }



        // The service list is requested only when NetworkUtils reports a connection. The progress
        // layout is shown, and RenewListCallback handles the reply. Otherwise a toast appears and
        // no request is made.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            layoutProgress.setVisibility(View.VISIBLE);
            requestCall = ApiClientProvider.getInstance().createApi();
            requestCall.getMardServices(serviceProviderID,serviceTypeID).enqueue(new RenewListCallback(this));

        } else {
            Toast.makeText(RenewFlex.this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }


        back_btn_cardPayment.setOnClickListener(new RenewCategoryClick(this));

        // RenewActionClick gets this activity; the static pickContact below takes the activity as
        // its argument.
        contactLoader.setOnClickListener(new RenewActionClick(this));


        enquiryButton.setOnClickListener(new RenewSubmitClick(this));

    }



    /**
     * Without READ_CONTACTS, this only requests the permission under code 500 and returns; the
     * picker opens later from onRequestPermissionsResult. With the permission already granted, the
     * picker opens straight away under CONTACT_PICKER_RESULT.
     */
    public static void pickContact(RenewFlex renewFlex) {

        if (ContextCompat.checkSelfPermission(renewFlex,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(renewFlex,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    500);
        }
        else{
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            renewFlex.startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 500 is the request code used by pickContact. A denied or cancelled request only
            // logs, so the user has to tap again to retry.
            case 500: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, open the contact picker
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);

                } else {

                    Log.e("** permision","can't take it");
                }
                return;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the printer service is not bound; the
        // catch logs it so onDestroy completes.
        try {
            unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the device receiver is not
        // registered; the catch logs it so onStop completes.
        try {
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
