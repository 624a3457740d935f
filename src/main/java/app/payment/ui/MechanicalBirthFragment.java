/*
 * Form screen for a birth record that collects a name, date, mother's name, national id and client
 * number, and prints a receipt through PrinterManager. onCreateView binds the views, builds the
 * printer, time and receipt helpers, reads user id, token and printer type from the session, and
 * attaches listeners for back, submit and the date field. The fragment sets itself as the
 * printer's ConnectionListener; printReceipt is that callback and draws the receipt onto a bitmap
 * that is printed off the main thread. onStop and onDestroy release the printer's receiver and
 * service binding.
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
public class MechanicalBirthFragment extends Fragment implements PrinterManager.ConnectionListener {

    /**
     * Views and values are public so the separate listener and callback classes can read and write
     * them directly.
     */
    public Button doneButton, payButton;
    public EditText nameField, dateField, motherNameField, nationalIdField, clientNumField;
    public TextView titleView;
    /**
     * sessionUserId, sessionToken and printerType come from SessionManager in onCreateView, not
     * from the form.
     */
    public String sessionUserId, sessionToken, printerType, nameValue, dateValue, motherNameValue, nationalIdValue, clientNumValue;
    public Boolean confirmed;
    public String mothername_v, client_num, date_v, name_v, national_id;

    /**
     * Service id of this form ("20"; the marriage form uses "19"); also sent to Result as keyR.
     */
    public String centuryPrefix = "20";

    public LinearLayout backLayout;
    public SessionManager sessionStore;
    public DatePickerDialog datePickerDialog;


    //Dialog
    public LoadingDialog printDialog;
    public LoadingDialog loadingDialog;
    //services
    public ReceiptHelper receiptHelper;
    public PrinterManager printerService;
    public boolean printing = false;
    //data
    public String nationalIdText;
    public String dateText;
    public String motherNameText;
    public String clientNumText;
    public DateTimeHelper timeProvider;
    public ServiceHost serviceHost;

    /**
     * Obtained at field initialisation, before onCreateView runs.
     */
    public DevicePrinter printer = DevicePrinter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        View view = inflater.inflate(R.layout.frg_mechnical_birth, container, false);
        dateField = view.findViewById(R.id.date_in_mech_birth);
        nationalIdField = view.findViewById(R.id.nationalID_in_mech_birth);
        nameField = view.findViewById(R.id.name_in_mech_birth);
        motherNameField = view.findViewById(R.id.motherName_in_mechnical_birth);
        clientNumField = view.findViewById(R.id.clientNum_in_mechnical_birth);
        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        doneButton = view.findViewById(R.id.done_mechnical_birth);

        titleView.setText(getResources().getString(R.string.national_ID_card_Development_of_an_Alexandrian));

        // Built anew on each onCreateView, so a recreated view gets a fresh manager with this
        // fragment as listener.
        printerService = new PrinterManager(getActivity());
        printerService.connectionListener = this;


        timeProvider = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(getActivity());


        // The session values are read once here; a later session change is not seen until the view
        // is created again.
        sessionStore = new SessionManager(getActivity());
        sessionUserId = sessionStore.getUserId();
        sessionToken = sessionStore.getToken();
        printerType = sessionStore.getPrinterType();


        // Each listener holds this fragment and works through its public fields.
        backLayout.setOnClickListener(new OpenServicesFromFormAListener(this));
        doneButton.setOnClickListener(new SubmitFormBListener(this));
        dateField.setOnClickListener(new StartDatePickerListener(this));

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
     * is caught so stopping continues. Both PrinterManager members used here are static.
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
     * Draws the receipt on a fresh bitmap, binarizes it and hands it to DelayedBitmapTaskSecond;
     * BillSuccessListener gets the result and PrintErrorListener any error.
     */
    @Override
    public void printReceipt() {
        printDialog = new LoadingDialog(getActivity());
        printDialog.setVisible(true);

        String headerTitle = "قيد ميلاد ممكن";
        String footerHeader = "خدمة العملاء";
        String url = "www.company.example";

        Bitmap icon = BitmapFactory
                .decodeResource(getResources(), R.drawable.newimage);
        // The drawable is decoded only for its width; the height is fixed at 900 px, so nothing
        // drawn below y 900 appears. ARGB_4444 takes 2 bytes per pixel, so a 384 px wide image
        // needs 384 × 900 × 2 = 691,200 bytes.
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

        // The cost line prints nationalIdText, which holds the end-user cost of the enquiry
        // (ServiceResponseCallbackC).
        app.util.ViewUtils.drawRow(app.util.ViewUtils.drawTextThenLabel(receiptRenderer, headerTitle, labelHeight, head1), nationalIdText,
                receiptRenderer, textHeight);

        //footer and the (time and date)
        int timeHeight = 270;
        String partitionName = "-----------------------------------------";
        String date1 = "التاريخ : ";
        String timeName = "الوقت : ";

        int dateAndTimeHeight = 310;
        // appendTimeLine's result feeds drawTextThenJoin, and the string that call returns is
        // drawn right-aligned at 350.
        String dateFinal = app.util.ViewUtils.drawTextThenJoin(receiptRenderer,
                app.util.ViewUtils.appendTimeLine(receiptRenderer, partitionName, timeHeight, timeName, time), dateAndTimeHeight, date1, date);
        receiptRenderer.drawRightText(dateFinal, 350);

        receiptRenderer.drawText(partitionName, timeHeight + 120);
        receiptRenderer.drawText(footerHeader, dateAndTimeHeight + 120);
        app.util.ViewUtils.drawFooter(receiptHelper, receiptRenderer, dateAndTimeHeight + 160, url, dateAndTimeHeight + 200);

        // Only the binarized copy is sent to the printer; the ARGB bitmap is not printed.
        final Bitmap binarized = printerService.binarize(bmp);

        // Printing runs on the io scheduler and the result listener is delivered back on the
        // scheduler given to observeOn.
        Observable.fromCallable(new DelayedBitmapTaskSecond(this, binarized))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new BillSuccessListener(this), new PrintErrorListener());
    }
}
