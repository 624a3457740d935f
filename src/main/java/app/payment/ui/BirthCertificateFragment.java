/*
 * Shows the first-time birth certificate form and prints its receipt. onCreateView inflates the
 * layout and binds the fields. It sets this fragment as the PrinterManager's ConnectionListener
 * and reads the session values. Clicks on the date field, back button and pay button go to
 * listener classes that get this fragment and work on its public fields. printReceipt draws the
 * receipt into a bitmap and prints it on a background thread. onStop and onDestroy release the
 * receiver and service connection that PrinterManager holds in static fields.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.cashpay.R;

import app.util.ViewUtils;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;

public class BirthCertificateFragment extends Fragment implements PrinterManager.ConnectionListener {

    public LinearLayout backBtn;
    public TextView titleToolbar;
    /**
     * Public so the listener classes that receive this fragment can read them directly; all are
     * bound in onCreateView, so they are null until the view has been created.
     */
    public EditText nationalDInFirstBirth,  nameInFirstBirth,mothername_In_firstBirth  ,dateInFirstBirth ,govInFirstBirth ,clientNumInFirstBirth   ;
    public Button payButton  ;
    public Button sendButton;

    public LoadingDialog loadingDialog;
    public SessionManager preferences;
    public ReceiptHelper helper;
    public DateTimeHelper dateTimeHelper;
    public PrinterManager printerManager;

    public String  apiSecret, apiKey, Token;
    public DatePickerDialog datePicker;
    public LoadingDialog progressDialog;

    /**
     * fee_service is the value printReceipt prints beside the service fee label; nothing in this
     * class assigns it, so it must be set before a receipt is printed.
     */
    public String dateValue, nameValue,service_time ,service_date, nationalIdValue, clientNumberValue, motherNameValue, governorateValue, fee_service;
    public String minimum_age = "18";
    public String DocumentCode;
	
    public Boolean  userRegistered;
    public String amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    /**
     * Fetched from the DevicePrinter singleton when the fragment object is constructed, before any
     * view exists.
     */
    public DevicePrinter printer = DevicePrinter.getInstance();
    public boolean isSubmitting = false;

    public FormHost host ;

    public interface FormHost {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView =inflater.inflate(R.layout.frg_first_birth, container, false);
        nationalDInFirstBirth = rootView.findViewById(R.id.nationalD_in_firstBirth);
        nameInFirstBirth= rootView.findViewById(R.id.name_in_firstBirth);
        dateInFirstBirth=rootView.findViewById(R.id.date_in_firstBirth);
        govInFirstBirth = rootView.findViewById(R.id.gov_in_firstBirth);

        payButton = rootView.findViewById(R.id.pay_in_firstBirth);
        mothername_In_firstBirth=rootView.findViewById(R.id.mothername_In_firstBirth);
        clientNumInFirstBirth =rootView.findViewById(R.id.clientNum_in_firstBirth);

        backBtn = rootView.findViewById(R.id.back);
        titleToolbar = rootView.findViewById(R.id.titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.first_birth_certificate));

        printerManager = new PrinterManager(getActivity());
        // Registers this fragment as the manager's ConnectionListener; printReceipt below is the
        // method that interface requires.
        printerManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        helper = new ReceiptHelper(getActivity());
       preferences = new SessionManager(getActivity());

        // Session values are read once here, so a later change in the session is not seen until
        // the view is created again.
        Token = preferences.getToken();
        apiSecret= preferences.getPrinterType();
       apiKey=preferences.getUserId();

        // Each listener is given this fragment and acts on its public fields rather than on
        // captured locals.
        dateInFirstBirth.setOnClickListener(new OpenDatePickerListener(this));
        backBtn.setOnClickListener(new SecondFrameOpenListener(this));

        payButton.setOnClickListener(new SubmitPassportClickListener(this));

        return  rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is static, so it is one object shared by every PrinterManager
            // user. Any exception, such as Android's IllegalArgumentException for a connection
            // that is not bound, is printed and ignored so teardown can go on.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The static deviceReceiver is handled the same way: unregistering a receiver that was
            // never registered throws, and the catch keeps onStop from failing.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




      /**
       * Renders the receipt as an image and prints it. The drawable is decoded only to take its
       * width. The canvas is that wide and a fixed 900 pixels tall, and rows go top-down at fixed
       * y values: title 170, fee 220, time 270, date 310, built text 350, separator 390, customer
       * service 430, footer 470 and 510.
       */
      @Override
    public void printReceipt() {

         progressDialog = new LoadingDialog(getActivity());

         progressDialog.setCancelable(Boolean.TRUE);
         Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

         // ARGB_4444 uses two bytes per pixel, half of ARGB_8888; colour depth matters little
         // because the image is binarized before printing.
         Bitmap mbitmap = Bitmap.createBitmap(b.getWidth(), 900, Bitmap.Config.ARGB_4444);
         Canvas canvas = new Canvas(mbitmap);



         ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());

         ViewUtils.drawHeader(receiptRenderer, mbitmap);


         String Date = dateTimeHelper.getDate();
         String Time = dateTimeHelper.getTime();

         // "First-time birth certificate"
         String card_name = "\u0634\u0647\u0627\u062f\u0629 \u0645\u064a\u0644\u0627\u062f \u0623\u0648\u0644 \u0645\u0631\u0629";

         int responseY = 170;
         // "Service fee : "
         String leftValue = "\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : ";
         String rightValue = fee_service;
         String dueY = ViewUtils.drawTitle(receiptRenderer, card_name, responseY, leftValue);
         ViewUtils.drawValue(dueY, rightValue, receiptRenderer, 220);

         // "Time : "
         String Time_number = "\u0627\u0644\u0648\u0642\u062a : ";
         String fulltime = Time;
         // drawTimeRow returns a StringBuilder, which drawDateRow takes and returns again; its
         // final text is drawn right-aligned at y 350.
         StringBuilder qrY = ViewUtils.drawTimeRow(receiptRenderer, "-----------------------------------------", 270, Time_number, fulltime);
         // "Date : "
         String Date_title = "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ";
         String day = Date;


         qrY = ViewUtils.drawDateRow(receiptRenderer, qrY, 310  , Date_title, day);
         String value2 ="-----------------------------------------";


         receiptRenderer.drawRightText(qrY.toString(), 350);
         receiptRenderer.drawCenteredText(value2, 390);
         // "Customer service"
         receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 430);
         ViewUtils.drawFooter(helper, receiptRenderer, 470,"www.service-portal.example",510);




         // Only the binarized copy reaches BirthCertificatePrintTask. An exception thrown by the
         // task's call goes to PrintErrorListener instead of ExtractDoneListener.
         Bitmap myBitmap = printerManager.binarize(mbitmap);
         // Print off the main thread, then report back on the main thread
         Observable.fromCallable(new BirthCertificatePrintTask(this, myBitmap))


                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new ExtractDoneListener(this), new PrintErrorListener());

     }


    }
