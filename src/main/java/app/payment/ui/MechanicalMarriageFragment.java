/*
 * Form screen for a marriage record that collects both spouses' names, mothers' names and national
 * ids, a client number and a date, and prints a receipt through PrinterManager. onCreateView binds
 * the views, builds the printer, time and receipt helpers, reads user id, token and printer type
 * from the session, and attaches back, date and pay listeners. The fragment is the printer's
 * ConnectionListener; its printReceipt callback draws the receipt, binarizes it and prints it
 * through BirthBitmapPrintTask, which uses the printed flag so one instance prints at most once.
 * onStop and onDestroy release the printer's receiver and service binding.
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

import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class MechanicalMarriageFragment extends Fragment implements PrinterManager.ConnectionListener {

    public DatePickerDialog datePickerDialog;
    /**
     * Fields are public so the separate listener and task classes can read and write them
     * directly.
     */
    public Button payButton, printButton;
    public String husbandIdText, wifeIdText, marriageDateText;
    /**
     * Filled from SessionManager in onCreateView, not from the form.
     */
    public String sessionUserId, sessionToken, printerType;
    public boolean marriageFlag;
    public LinearLayout backLayout;
    public EditText husbandNameField, wifeNameField, husbandMotherField, wifeMotherField, clientNumField, nationalIdHusbandField, nationalIdWifeField, dateField;
    public String husbandNameValue, wifeNameValue, husbandMotherValue, wifeMotherValue, clientNumValue, nationalIdHusbandValue, nationalIdWifeValue, dateValue;
    /**
     * Printed on the receipt's cost line by printReceipt.
     */
    public String serviceCost;
    public SessionManager sessionStore;
    public TextView titleView;

    /**
     * Service id of this form ("19"; the birth form uses "20"); also sent to Result as keyR.
     */
    public String centuryPrefix = "19";
    //Dialog
    public LoadingDialog printProgressDialog;
    public LoadingDialog loadingDialog;
    //services
    public ReceiptHelper receiptHelper;
    public PrinterManager printerService;
    //data
    public DateTimeHelper timeProvider;
    public ServiceHost serviceHost;
    /**
     * Set to true by BirthBitmapPrintTask before it prints; nothing here resets it, so later print
     * calls on this instance skip printing.
     */
    public boolean printed = false;

    /**
     * Obtained at field initialisation, before onCreateView runs.
     */
    public DevicePrinter printer = DevicePrinter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mechnical_marriage, container, false);

        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        husbandMotherField = view.findViewById(R.id.husbandMother);
        wifeMotherField = view.findViewById(R.id.wifeMother);
        husbandNameField = view.findViewById(R.id.husband_name_mar);
        wifeNameField = view.findViewById(R.id.wife_name_mar);
        nationalIdWifeField = view.findViewById(R.id.nationa_id_wife);
        nationalIdHusbandField = view.findViewById(R.id.national_id_husband);
        clientNumField = view.findViewById(R.id.clientNum_marr);
        dateField = view.findViewById(R.id.date_marriage);
        payButton = view.findViewById(R.id.pay_marriage);

        titleView.setText(getResources().getString(R.string.mechanical_marriage_certificate));
        // Built anew on each onCreateView, and given this fragment as listener so the manager can
        // call printReceipt.
        printerService = new PrinterManager(getActivity());
        printerService.connectionListener = this;

        timeProvider = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(getActivity());


        // Session values are read once here; a later session change is not seen until the view is
        // created again.
        sessionStore = new SessionManager(getActivity());
        sessionUserId = sessionStore.getUserId();
        sessionToken = sessionStore.getToken();
        printerType = sessionStore.getPrinterType();

        // Each listener holds this fragment and works through its public fields.
        backLayout.setOnClickListener(new OpenServicesFromFormCListener(this));
        dateField.setOnClickListener(new EndDatePickerListener(this));
        payButton.setOnClickListener(new MechanicalMarriageSubmitListener(this));

        return view;
    }

    /**
     * unbindService throws when the connection is not bound to this activity; that exception, and
     * any from a null activity, is logged so destruction continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; it
     * is caught so stopping continues.
     */
    @Override
    public void onStop() {
        super.onStop();

        try {
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Empty interface; it is only the type of the serviceHost field.
     */
    public interface ServiceHost {
    }

    /**
     * Draws the receipt on a fresh bitmap and prints it on a background thread;
     * ResultNavigationCallback receives the result on the main thread.
     */
    @Override
    public void printReceipt() {
        printProgressDialog = new LoadingDialog(getActivity());
        printProgressDialog.setVisible(true);

        String headerTitle = "قيد زواج ممكن";
        String footerHeader = "خدمة العملاء";
        String url = "www.company.example";

        Bitmap icon = BitmapFactory
                .decodeResource(getResources(), R.drawable.newimage);
        // Width comes from the newimage drawable, height is fixed at 900 px; at 2 bytes per pixel
        // a 384 px wide bitmap uses 384 × 900 × 2 = 691,200 bytes.
        Bitmap bmp = Bitmap.createBitmap(icon.getWidth(), 900, Bitmap.Config.ARGB_4444);

        Canvas cs = new Canvas(bmp);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(cs, getActivity());

        app.util.ViewUtils.drawBitmap(receiptRenderer, bmp);

        String date = timeProvider.getDate();
        String time = timeProvider.getTime();

        //service cost
        int textHeight = 220;
        int labelHeight = 170;
        String head1 = "تكلفة الخدمة : ";

        app.util.ViewUtils.drawRow(app.util.ViewUtils.drawTextThenLabel(receiptRenderer, headerTitle, labelHeight, head1), serviceCost,
                receiptRenderer, textHeight);

        //footer and the (time and date)
        int timeHeight = 270;
        String partitionName = "-----------------------------------------";
        String date1 = "التاريخ : ";
        String timeName = "الوقت : ";

        int dateAndTimeHeight = 310;
        String dateFinal = app.util.ViewUtils.drawTextThenJoin(receiptRenderer,
                app.util.ViewUtils.appendTimeLine(receiptRenderer, partitionName, timeHeight, timeName, time), dateAndTimeHeight, date1, date);
        receiptRenderer.drawRightText(dateFinal, 350);

        receiptRenderer.drawText(partitionName, timeHeight + 120);
        receiptRenderer.drawText(footerHeader, dateAndTimeHeight + 120);
        app.util.ViewUtils.drawFooter(receiptHelper, receiptRenderer, dateAndTimeHeight + 160, url, dateAndTimeHeight + 200);

        // Only this binarized copy reaches the printer.
        final Bitmap binarized = printerService.binarize(bmp);

        // BirthBitmapPrintTask's twelve-second sleep delays ResultNavigationCallback; a second
        // call after printed is set completes without printing.
        Observable.fromCallable(new BirthBitmapPrintTask(this, binarized))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new ResultNavigationCallback(this), new PrintErrorListener());
    }
}
