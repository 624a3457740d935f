/*
 * Shows a form with five text inputs, one of which has its own click listener, and prints a drawn
 * receipt once its PrinterManager reports a connection. onCreateView wires the layout, the
 * printer, date, receipt and session helpers, and three click listeners that each receive this
 * fragment. onPrinterConnected shows a loading dialog, draws the receipt onto a 900-pixel-tall
 * bitmap, binarizes it and runs DelayedPrintTaskMechanical on an io thread;
 * MechanicalDeathDoneSubscriber then dismisses that dialog and opens Result, while
 * PrintErrorListener takes errors. The printing flag, printerService and loadingDialog are the
 * state those helper classes share with it.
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

public class MechanicalDeathFragment extends Fragment implements
        PrinterManager.ConnectionListener {
    //  Input fields.
    public EditText deceasedNameInput;
    public EditText motherNameInput;
    public EditText deathDateInput;
    public EditText nationalIdInput;
    public EditText clientNumberInput;

//  UI fields.
    public Button doneButton;
    public Button printButton;
    public PrintCallbackListenerMechanical host;

    //  UI fields.
    public LinearLayout backLayout;
    public TextView titleView;
    public LoadingDialog progressHolder;
    public LoadingDialog loadingDialog;
    public DatePickerDialog datePickerDialog;

    //  Printing.
    public DevicePrinter printerSettings = DevicePrinter.getInstance();
    /**
     * DelayedPrintTaskMechanical sets this before printing and skips both print and wait while it
     * is true.
     */
    public boolean printing = false;
    public boolean isPaid;

    //  Logic.
    public String serviceCode = "13";
    public String receiptCode;
    public String receiptStatus;
    public String receiptTitle;
    public String receiptTotal;
    public String receiptNote;
    public String receiptFooter;
    public String receiptTime;
    public String receiptDate;

//  Services.
    public String serviceCost;

    //  Printer Part.
    public PrinterManager printerService;
    public DateTimeHelper dataHelper;
    public ReceiptHelper dataLoader;
    public SessionManager sessionStore;

    /**
     * Session values read in onCreateView: token, user id and printer type, in that order.
     */
    public String merchantId;
    public String deviceId;
    public String terminalId;
    public String deceasedName, nationalId, clientNumber, deathDate, motherName, billAmount, commission, totalCost;
    public boolean balancePayable;

    /********************************************************************************************
     ******       Fragment's LifeCycle.
     ********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mechnical_death, container, false);

//  Initialize UI.
        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);

        deceasedNameInput = view.findViewById(R.id.name_deceased);
        motherNameInput = view.findViewById(R.id.mother_deceased);
        deathDateInput = view.findViewById(R.id.date_death);
        nationalIdInput = view.findViewById(R.id.nationalID_deseased);
        clientNumberInput = view.findViewById(R.id.clientNum_in_death);

        doneButton = view.findViewById(R.id.done_death);

        titleView.setText(getResources().getString(R.string.mechanical_death_certificate));

//  Printer Settings.
        printerService = new PrinterManager(getActivity());
        // Must be set before anything connects, since onPrinterConnected is the only place the
        // receipt is built.
        printerService.connectionListener = this;


        dataHelper = new DateTimeHelper();
        dataLoader = new ReceiptHelper(getActivity());


        sessionStore = new SessionManager(getActivity());
        merchantId = sessionStore.getToken();
        deviceId = sessionStore.getUserId();
        terminalId = sessionStore.getPrinterType();

//  Initialize UI state listeners.
        backLayout.setOnClickListener(new ReturnToServicesFromBirthClick(this));
        doneButton.setOnClickListener(new SubmitBirthClick(this));

        // The date field responds to clicks through BirthDatePickerClick, which also gets this
        // fragment.
        deathDateInput.setOnClickListener(new BirthDatePickerClick(this));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds PrinterManager's static service connection; the exception from an unbound
            // connection is caught so onDestroy completes.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Runs on every stop; a stop with nothing registered throws, and the exception is only
            // logged.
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
        loadingDialog = new LoadingDialog(getActivity());
        // Dismissed by MechanicalDeathDoneSubscriber once the print task completes.
        loadingDialog.show(Boolean.TRUE);

        // Canvas width comes from the newimage drawable, height is fixed at 900 pixels, and
        // ARGB_4444 uses 2 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(),
                900, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer paint = new ReceiptRenderer(canvas, getActivity());
        app.util.ViewUtils.drawBitmap(paint, bitmap);

        String date = dataHelper.getDate();
        String time = dataHelper.getTime();

        // serviceCost must be set before this runs; it is drawn at y 220.
        app.util.ViewUtils.drawRow(app.util.ViewUtils.drawTextThenLabel(paint, "شهادة وفاة مميكنة", 170, "تكلفة الخدمة : "), serviceCost, paint, 220);
        paint.writeField(app.util.ViewUtils.drawTextThenJoin(paint,
                app.util.ViewUtils.appendTimeLine(paint, "-----------------------------------------", 270, "الوقت : ", time),
                310, "التاريخ : ", date), 350);

        // Rows are placed by absolute y, so adding a line means shifting every row after it, and
        // the last at 510 must stay under 900.
        paint.writeLine("-----------------------------------------", 390);
        paint.writeLine("خدمة العملاء", 430);

        app.util.ViewUtils.drawFooter(dataLoader, paint, 470, "www.service-portal.example", 510);

        // The binarized result replaces bitmap before it is handed to the task.
        bitmap = printerService.binarize(bitmap);
        // The task sleeps on io, and completion is delivered through AndroidSchedulers.mainThread().
        Observable.fromCallable(new DelayedPrintTaskMechanical(this, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MechanicalDeathDoneSubscriber(this), new PrintErrorListener());

    }

    /**
     * Empty; only the host field has this type.
     */
    public interface PrintCallbackListenerMechanical {}
}
