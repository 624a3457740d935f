/*
 * Shows a form with seven text inputs and a done button, and prints a drawn receipt once its
 * PrinterManager reports a connection. onCreateView inflates the layout, creates the printer,
 * date, receipt and session helpers, registers the fragment as the printer's connection listener
 * and copies three session values into fields. Clicks are handled by listener objects that receive
 * this fragment and reach its state through public fields. onPrinterConnected shows a loading
 * dialog, renders the receipt onto a bitmap, binarizes it and runs DelayedPrintTask on an io
 * thread, with PrintDoneCallback or PrintErrorListener getting the outcome. onStop and onDestroy
 * detach PrinterManager's static receiver and service connection.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;

import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ExtractSuccessFragment extends Fragment implements
        PrinterManager.ConnectionListener {
    //  Input fields.
    public EditText nameInput;
    public EditText qualificationInput;
    public EditText schoolNameInput;
    public EditText sittingInput;
    public EditText reportInput;
    public EditText organizationInput;
    public EditText addressInput;

    //  UI fields.
    public Button doneButton;
    public Button printButton;
    public PrintCallbackListener printCallback;

    //  UI fields.
    public LinearLayout backButton;
    public TextView titleView;
    public LoadingDialog progressHolder;
    public LoadingDialog loadingDialog;

    //  Printing.
    public DevicePrinter printerSettings = DevicePrinter.getInstance();
    /**
     * Set true by DelayedPrintTask before its print; while it stays true, later tasks skip both
     * the print and their 12-second wait.
     */
    public boolean printing = false;
    public boolean isPaid;
    public String schoolName, sitting, name, report, organization, address, providerAmount, serviceFee, commission;
    public boolean payable;

    //  Logic.
    public String reportCode = "16";
    public String receiptCode;
    public String receiptStatus;
    public String receiptTitle;
    public String receiptLabel;
    public String receiptTotal;
    public String receiptNote;
    public String receiptFooter;
    public String receiptTime;
    public String receiptDate;

    //  Services.
    public String serviceName;
    /**
     * Must be assigned before onPrinterConnected, which draws it as the cost value on the receipt.
     */
    public String serviceCost;

    //  Printer Part.
    public PrinterManager printerService;
    public DateTimeHelper dataHelper;
    public ReceiptHelper dataLoader;
    public SessionManager sessionStore;

    /**
     * Filled in onCreateView: merchantId from getToken, deviceId from getUserId, terminalId from
     * getPrinterType.
     */
    public String merchantId;
    public String deviceId;
    public String terminalId;

    /********************************************************************************************
     ******       Fragment's LifeCycle.
     ********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_extract_success_report, container, false);

//  Initialize UI.
        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);

        nameInput = view.findViewById(R.id.name_inextract);
        qualificationInput = view.findViewById(R.id.qualifaction_in_extract);
        schoolNameInput = view.findViewById(R.id.schoolName_in_extract);
        sittingInput = view.findViewById(R.id.sitting_in_extract);
        reportInput = view.findViewById(R.id.report_in_extract);
        organizationInput = view.findViewById(R.id.org_in_extrct);
        addressInput = view.findViewById(R.id.userAddress_in_extract);

        doneButton = view.findViewById(R.id.done_extract);

        titleView.setText(getResources().getString(R.string.extract_a_success_statement));

        //  Printer Settings.
        printerService = new PrinterManager(getActivity());
        // Set right after creation so the printer manager holds this fragment as its listener
        // before any connection is made.
        printerService.connectionListener = this;


        dataHelper = new DateTimeHelper();
        // ReceiptHelper is handed to drawFooter when the receipt is drawn.
        dataLoader = new ReceiptHelper(getActivity());


        sessionStore = new SessionManager(getActivity());
        // Read once per view creation; later session changes are not seen until the view is
        // recreated.
        merchantId = sessionStore.getToken();
        deviceId = sessionStore.getUserId();
        terminalId = sessionStore.getPrinterType();


//  Initialize UI state listeners.
        backButton.setOnClickListener(new OpenAdminFragmentQListener(this));
        // Both listeners get this fragment and work through its public fields.
        doneButton.setOnClickListener(new SubmitMarriageClick(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // unbindService throws if the connection is not bound; the catch lets teardown finish.
            // The connection is a static field on PrinterManager.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // unregisterReceiver throws if the receiver is not registered; the exception is only
            // printed.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /********************************************************************************************
     ******       Print Driver Callbacks.
     ********************************************************************************************/

    @Override
    public void onPrinterConnected() {
        // The dialog stays shown until PrintDoneCallback runs.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show(Boolean.TRUE);

        // The receipt canvas takes the width of the decoded newimage drawable and a fixed height
        // of 900 pixels; the decoded bitmap is used only for its width.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(),
                900, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer paint = new ReceiptRenderer(canvas, getActivity());
        // Drawn before the text, so the rows that follow paint on top of it.
        app.util.ViewUtils.drawBitmap(paint, bitmap);

        String date = dataHelper.getDate();
        String time = dataHelper.getTime();

        // Row y positions run from 170 to 510 in steps of 40 or 50, so the last row ends well
        // inside the 900-pixel canvas.
        app.util.ViewUtils.drawRow(app.util.ViewUtils.drawTextThenLabel(paint, "استخراج بيان نجاح", 170, "تكلفة الخدمة : "), serviceCost, paint, 220);
        paint.writeField(app.util.ViewUtils.drawTextThenJoin(paint,
                app.util.ViewUtils.appendTimeLine(paint, "-----------------------------------------", 270, "الوقت : ", time),
                310, "التاريخ : ", date), 350);

        paint.writeLine("-----------------------------------------", 390);
        paint.writeLine("خدمة العملاء", 430);

        app.util.ViewUtils.drawFooter(dataLoader, paint, 470, "www.service-portal.example", 510);

        // The binarized result replaces bitmap, so the task receives that version.
        bitmap = printerService.binarize(bitmap);
        // Printing and the wait run on io, and the result is delivered on the scheduler from
        // AndroidSchedulers.mainThread().
        Observable.fromCallable(new DelayedPrintTask(this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintDoneCallback(this), new PrintErrorListener());
    }

    /**
     * Empty marker type; only the printCallback field uses it.
     */
    public interface PrintCallbackListener {}
}
