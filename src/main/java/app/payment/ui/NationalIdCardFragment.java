/*
 * Shows the national ID card form and prints its receipt. onCreateView binds the name, national ID
 * and client number fields. It fills a spinner with two card options from string resources and
 * sets this fragment as the PrinterManager's ConnectionListener. Back and done clicks go to
 * listener classes that get this fragment. printReceipt draws the receipt with service_price as
 * the fee and hands the binarized image to DelayedReceiptTask on an io thread. ReceiptDoneListener
 * gets the result on the main thread. onStop and onDestroy release PrinterManager's static
 * receiver and service connection.
 */
package app.payment.ui;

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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.cashpay.R;

import app.adapters.StringSpinnerAdapter;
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

import java.util.ArrayList;
import rx.Observable;

public class NationalIdCardFragment extends Fragment implements PrinterManager.ConnectionListener {
    public LinearLayout backBtn;
    public TextView titleToolbar;
    /**
     * Public so the listener classes holding this fragment can read them; they stay null until
     * onCreateView binds them.
     */
    public EditText nationalIDInNational , clientNumInNational ,nameInNational;
    public Button doneNational ;
    public Button sendButton;
    public Spinner spinnerNationalID;

    public FormHost host;
    public SessionManager preferences;
   public boolean printing = false;
    public LoadingDialog loadingDialog,progressDialog;
    public ReceiptHelper helper;
    public DateTimeHelper dateTimeHelper;
    /**
     * service_price is printed as the service fee by printReceipt and is not assigned in this
     * class, so it must be set before printing.
     */
    public String nationalID,service_date, client_num, name, currency, service_price,DocumentType, service_time;
    public Boolean userRegistered;
    public String nameValue, nationalIdValue, clientNumberValue, cardTypeId, amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    public PrinterManager printerManager;

    public String minimum_age = "21";
    public String apiSecret, apiKey, Token;


    public interface FormHost {

    }


    /**
     * Taken from the DevicePrinter singleton when the fragment object is constructed.
     */
    public DevicePrinter wirelessPrinter = DevicePrinter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.frg_national_id_card, container, false);
        spinnerNationalID =rootView.findViewById(R.id.spinner_nationalID);
        backBtn = rootView.findViewById(R.id.back);
        titleToolbar=rootView.findViewById(R.id.titleToolbar);
        nationalIDInNational = rootView.findViewById(R.id.nationalID_in_national);
        clientNumInNational  =rootView.findViewById(R.id.clientNum_in_national);
        nameInNational  =rootView.findViewById(R.id.name_in_national);
        doneNational =rootView.findViewById(R.id.done_national);


        titleToolbar.setText(getResources().getString(R.string.National_ID_card));


        printerManager = new PrinterManager(getActivity());
        // Registers this fragment as the manager's ConnectionListener, whose required method is
        // printReceipt below.
        printerManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        helper = new ReceiptHelper(getActivity());
        preferences = new SessionManager(getActivity());
        // Read once when the view is created; later session changes are not seen until the view is
        // rebuilt.
        Token = preferences.getToken();
        apiSecret= preferences.getPrinterType();
        apiKey=preferences.getUserId();


        // The spinner holds exactly two entries in this order, the ordinary option at position 0
        // and the urgent option at position 1, so code reading the selection by position depends
        // on this order.
        ArrayList<String> passportList = new ArrayList<>();
        passportList.add(getResources().getString(R.string.nationalID_ordinary));
        passportList.add(getResources().getString(R.string.nationalID_urgent));

        StringSpinnerAdapter provinceAdapter = new StringSpinnerAdapter(getActivity(), passportList);
        spinnerNationalID.setAdapter(provinceAdapter);

        // Unlike the other two forms, this one has no date field, so only the back and done
        // buttons get listeners.
        backBtn.setOnClickListener(new ThirdFrameOpenListener(this));

        doneNational.setOnClickListener(new SubmitCardClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // serviceConnection is static and shared by all PrinterManager users. The exception
            // raised when it is not bound is printed and ignored so destruction goes on.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering the static deviceReceiver throws if it was not registered; the catch
            // keeps onStop from failing.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the receipt on a bitmap as wide as the decoded drawable and 900 pixels tall. The
     * drawable is decoded only for its width. Fixed y positions go top-down from the title at 170
     * to the footer rows at 470 and 510, so all content stays inside the bitmap.
     */
    @Override
    public void printReceipt() {



        progressDialog = new LoadingDialog(getActivity());

        progressDialog.setCancelable(Boolean.TRUE);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);

        Bitmap mbitmap = Bitmap.createBitmap(b.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mbitmap);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());

        ViewUtils.drawHeader(receiptRenderer, mbitmap);


        String Date = dateTimeHelper.getDate();
        String Time = dateTimeHelper.getTime();

        // "National ID card"
        String card_name = "\u0628\u0637\u0627\u0642\u0629 \u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0642\u0648\u0645\u0649";

        int responseY = 170;
        // "Service fee : "
        String leftValue = "\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : ";
        String rightValue = service_price;
        String dueY = ViewUtils.drawTitle(receiptRenderer, card_name, responseY, leftValue);
        ViewUtils.drawValue(dueY, rightValue, receiptRenderer, 220);

        // "Time : "
        String Time_number = "\u0627\u0644\u0648\u0642\u062a : ";
        String fulltime = Time;
        // drawTimeRow returns a StringBuilder that drawDateRow takes and returns; its final text
        // is drawn right-aligned at y 350.
        StringBuilder qrY = ViewUtils.drawTimeRow(receiptRenderer, "-----------------------------------------", 270, Time_number, fulltime);
        // "Date : "
        String date_title = "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ";
        String day = Date;

        qrY = ViewUtils.drawDateRow(receiptRenderer, qrY, 310, date_title, day);
        String value2 = "-----------------------------------------";

        receiptRenderer.drawRightText(qrY.toString(), 350);
        receiptRenderer.drawCenteredText(value2, 390);
        // "Customer service"
        receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 430);

        ViewUtils.drawFooter(helper, receiptRenderer, 470,"www.service-portal.example",510);

        // Only the binarized copy goes to DelayedReceiptTask. An exception from that task reaches
        // PrintErrorListener instead of ReceiptDoneListener.
        Bitmap myBitmap = printerManager.binarize(mbitmap);
        // Print off the main thread, then report back on the main thread
        Observable.fromCallable(new DelayedReceiptTask(this, myBitmap))


                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceiptDoneListener(this), new PrintErrorListener());



    }





}
