/*
 * Shows the mechanised divorce record form and prints its receipt. onCreateView inflates the
 * layout and binds the husband, wife, client, date and governorate fields. It makes this fragment
 * the PrinterManager's ConnectionListener and reads the session values. Clicks on the date field,
 * back button and done button go to listener classes that get this fragment. printReceipt draws
 * the receipt with serviceCost as the fee and passes the binarized image to PrintPageTask on an io
 * thread. The printing flag is shared with that task. onStop and onDestroy release the printer's
 * static receiver and service connection.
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

public class MechanicalDivorceFragment extends Fragment implements PrinterManager.ConnectionListener {
    public LoadingDialog loadingDialog;
    public SessionManager preferences;
    public ReceiptHelper helper;
    public DateTimeHelper dateTimeHelper;
    public boolean isReprint;
    /**
     * Guard read and set by PrintPageTask on its background thread. Once true, later print tasks
     * skip printing until other code clears it.
     */
    public boolean printing = false;
    public PrinterManager printerManager;

    /**
     * serviceCost is the value printReceipt prints as the service fee; this class never assigns
     * it, so it must be set first.
     */
    public String husband_work, wifeName, date_v,service_time,service_date, husbandNationalD, wifeNationalID, client_num, husband_name, gov, serviceCost;
    public String Token, apiSecret, apiKey;
    public LoadingDialog progressDialog;
    public String minimum_age = "14";



    public interface FormHost {
    }


    public FormHost host;

    /**
     * Taken from the DevicePrinter singleton when the fragment object is built, not when the view
     * is created.
     */
    public DevicePrinter wirelessPrinter = DevicePrinter.getInstance();

    public LinearLayout backBtn;
    public TextView titleToolbar;
    /**
     * Public so the listener classes holding this fragment can read the form directly; they are
     * null before onCreateView runs.
     */
    public EditText  wifeNameInDivorce, husbandNameInDivorce, clientNumInDivorse, dateInDivorce
            , nationalIDHusbandDivorce, nationalIDWifeDivorce, govDivorce;
    public Button done_divorce;
    public Button sendButton;
    public DatePickerDialog datePickerDialog;
    public String wifeNameValue, husbandNameValue, wifeIdValue, husbandIdValue, marriageNumberValue, dateValue, divorceNumberValue,
            amountInServiceProvider, commission, endUserPay;
    public boolean balancePayable;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.frg_mechnical_divorce, container, false);

        backBtn = rootView.findViewById(R.id.back);
        titleToolbar = rootView.findViewById(R.id.titleToolbar);




        husbandNameInDivorce = rootView.findViewById(R.id.husband_name_in_divorce);
        wifeNameInDivorce = rootView.findViewById(R.id.wifeName_in_Divorce);
        nationalIDWifeDivorce = rootView.findViewById(R.id.nationalID_wife_divorce);
        nationalIDHusbandDivorce = rootView.findViewById(R.id.nationalID_husband_divorce);
        clientNumInDivorse = rootView.findViewById(R.id.client_num_in_divorse);
        dateInDivorce = rootView.findViewById(R.id.date_in_divorce);
        done_divorce = rootView.findViewById(R.id.done_divorce);
        // The title is set right after the other lookups, and govDivorce is bound on the next
        // line; both happen before any listener is attached.
        titleToolbar.setText(getResources().getString(R.string.mechanical_divorce_certificate));
       govDivorce= rootView.findViewById(R.id.gov_divorce);


        printerManager = new PrinterManager(getActivity());
        // Makes this fragment the manager's ConnectionListener; printReceipt is the method that
        // interface requires.
        printerManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        helper = new ReceiptHelper(getActivity());
        preferences = new SessionManager(getActivity());
        // Read once per view creation, so later session changes are not picked up until the view
        // is rebuilt.
        Token = preferences.getToken();
        apiSecret= preferences.getPrinterType();
        apiKey=preferences.getUserId();



        // The date field opens a picker instead of taking typed text; DatePickerListener gets this
        // fragment so it can write back into its fields.
        dateInDivorce.setOnClickListener(new DatePickerListener(this));

        backBtn.setOnClickListener(new FourthFrameOpenListener(this));

        done_divorce.setOnClickListener(new SubmitCopyClickListener(this));
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The connection is a static shared by all PrinterManager users. The exception Android
            // throws when it is not bound is printed and ignored so onDestroy completes.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering the static deviceReceiver throws if it was never registered; the catch
            // keeps onStop from failing.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the receipt on a canvas as wide as the decoded drawable and 900 pixels tall. Fixed y
     * values go top-down: title 170, fee 220, time 270, date 310, built text 350, separator 390,
     * customer service 430, footer 470 and 510. The drawable is decoded only for its width.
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

        // "Mechanized divorce record"
        String divoceCard = "\u0642\u064a\u062f \u0637\u0644\u0627\u0642 \u0645\u0645\u064a\u0643\u0646";

        int responseY = 170;
        // "Service fee : "
        String leftValue = "\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : ";
        String rightValue = serviceCost;
        String dueY = ViewUtils.drawTitle(receiptRenderer, divoceCard, responseY, leftValue);
        ViewUtils.drawValue(dueY, rightValue, receiptRenderer, 220);

        // "Time : "
        String Time_number = "\u0627\u0644\u0648\u0642\u062a : ";
        String fulltime = Time;
        // The StringBuilder from drawTimeRow is passed through drawDateRow, and the text it ends
        // with is drawn right-aligned at y 350.
        StringBuilder qrY = ViewUtils.drawTimeRow(receiptRenderer, "-----------------------------------------", 270, Time_number, fulltime);
        // "Date : "
        String date_title = "\u0627\u0644\u062a\u0627\u0631\u064a\u062e : ";
        String day = Date;

        qrY = ViewUtils.drawDateRow(receiptRenderer, qrY, 310 , date_title, day);

        String value2 = "-----------------------------------------";
        receiptRenderer.drawRightText(qrY.toString(), 350);
        receiptRenderer.drawCenteredText(value2, 390);
        // "Customer service"
        receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 430);
        ViewUtils.drawFooter(helper, receiptRenderer, 470,"www.service-portal.example",510);


        // PrintPageTask prints only this binarized copy. It returns after its 12-second sleep, so
        // DivorceDoneListener runs about that long after printing starts. An exception from the
        // task goes to PrintErrorListener.
        Bitmap myBitmap = printerManager.binarize(mbitmap);

        // Print off the main thread, then report back on the main thread
        Observable.fromCallable(new PrintPageTask(this, myBitmap))


                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DivorceDoneListener(this), new PrintErrorListener());


    }

}
