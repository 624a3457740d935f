/*
 * Form screen for the commercial register extract service. It binds the input views, reads saved
 * session values and the printer type, and wires the back and done buttons to listeners that
 * receive this fragment. It also acts as the PrinterManager connection listener that draws a
 * receipt image once a printer connects. Its public fields are state shared with helper classes in
 * the package: SubmitClickListener reads the form values to send the payment, and
 * ExtractPrintCallback stores the invoice id and picks the print path from savedConnectionMode.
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

import com.drarevel.cashpay.R;

import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.printer.device.DevicePrinter;

public class CommercialRegisterExtractFragment extends Fragment implements PrinterManager.ConnectionListener {
    public boolean paused = false;
    /**
     * ExtractPrintCallback sends this value as the keyR extra when it opens Result after the
     * wireless print path.
     */
    public String lastOperationId = "12";
    public String secretKey;
    /**
     * Filled in onCreateView from SessionManager getToken and getUserId. SubmitClickListener
     * passes connectionMode first and deviceId second to payCommercialRegistry.
     */
    public String deviceId;
    public String connectionMode;
    public String printMode;
    /**
     * Printer type from the session. ExtractPrintCallback compares it with wireless and bluetooth;
     * any other value, including the empty default, gets only the paid toast, with no print and no
     * navigation.
     */
    public String savedConnectionMode = "";
    /**
     * This field and the ones below it through amount are the arguments SubmitClickListener sends;
     * serviceFee is also printed on both receipt styles.
     */
    public String regNo;
    public String officeName;
    public String commAddress;
    public String ownerName;
    public String nationalId;
    public String activity;
    public String governorate;
    public String serviceFee;
    public String amount;
    /**
     * Replaced by the invoiceId of a successful payment before any print path runs.
     */
    public String operationNumber = "";
    /**
     * Created by SubmitClickListener just before the request, and dismissed first in both
     * ExtractPrintCallback outcomes.
     */
    public LoadingDialog progressDialog;
    public LoadingDialog printProgressDialog;
    public PrinterManager printerService;
    /**
     * Shared DevicePrinter instance used for the wireless receipt path.
     */
    public DevicePrinter wirelessPrinter = DevicePrinter.getInstance();
    public EditText commRegNoInput;
    public EditText officeRegistryInput;
    public EditText addressInput;
    public EditText nameInput;
    public EditText nationalIdInput;
    public EditText activityInput;
    public EditText govInput;
    public SessionManager sessionPrefs;
    public DateTimeHelper dateTimeHelper;
    public FragmentHost host;
    public LinearLayout backLayout;
    public TextView titleView;
    /**
     * SubmitClickListener disables it while a payment is pending. ExtractPrintCallback turns it
     * back on after a rejected reply, an unsuccessful response or a failure, but not after logout.
     */
    public Button submitButton;
    public Button doneButton;
    public boolean busy;
    public LoadingDialog loadingDialog;
    public String amountInServiceProvider, serviceCost;
    public boolean balancePayable;

    public interface FragmentHost {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_commerical_reg_extract, container, false);
        commRegNoInput = root.findViewById(R.id.comm_reg_no);
        officeRegistryInput = root.findViewById(R.id.office_registry);
        addressInput = root.findViewById(R.id.address_commerical);
        nameInput = root.findViewById(R.id.name_reg);
        nationalIdInput = root.findViewById(R.id.national_id_reg);
        activityInput = root.findViewById(R.id.activity_reg);
        govInput = root.findViewById(R.id.gov_reg);
        backLayout = root.findViewById(R.id.back);
        titleView = root.findViewById(R.id.titleToolbar);
        doneButton = root.findViewById(R.id.done_commerical);
        titleView.setText(getResources().getString(R.string.Commercial_Register_Extractor));
        printerService = new PrinterManager(getActivity());
        // Registers this fragment as the listener that PrinterManager reports connections to
        // through onPrinterConnected.
        printerService.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        sessionPrefs = new SessionManager(getActivity());
        // Session values are read once when the view is created, so changes to the session made
        // later are not seen until the view is built again.
        deviceId = sessionPrefs.getToken();
        connectionMode = sessionPrefs.getUserId();
        savedConnectionMode = sessionPrefs.getPrinterType();
        // Both click handlers get this fragment and work directly on its public fields.
        backLayout.setOnClickListener(new FifthFrameOpenListener(this));
        doneButton.setOnClickListener(new SendBillClickListener(this));
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The service connection is static and may not be bound, and unbinding it can then
            // throw. The exception is only logged, so teardown still finishes.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        // This dialog is separate from progressDialog, which the payment callback already
        // dismissed.
        printProgressDialog = new LoadingDialog(getActivity());
        printProgressDialog.show(Boolean.TRUE);
        // The canvas is as wide as the newimage drawable and fixed at 900 px high. ARGB_4444 uses
        // two bytes per pixel, so an image 384 px wide gives 384 × 900 × 2 = 691200 bytes.
        Bitmap totalBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.newimage).getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas bitmapCanvas = new Canvas(totalBitmap);
        ReceiptRenderer printWrapper = new ReceiptRenderer(bitmapCanvas, getActivity());
        app.util.ViewUtils.drawBitmap(printWrapper, totalBitmap);
        String currentDate = dateTimeHelper.getDate();
        String currentTime = dateTimeHelper.getTime();
        // The y arguments move down the canvas. The title row is at 170 and the service-fee row at
        // 220, and each later row is placed 40 to 50 px lower.
        app.util.ViewUtils.drawRow(app.util.ViewUtils.drawTextThenLabel(printWrapper, "مستخرج السجل التجارى", 170, "تكلفة الخدمة : "), serviceFee, printWrapper, 220);
        String separator = "-----------------------------------------";
        // Time is drawn at 270 and date at 310, then a line at 350. The separator repeats at 390
        // above the customer-service line at 430, all well inside the 900 px height.
        printWrapper.drawTextLine(app.util.ViewUtils.drawTextThenJoin(printWrapper,
                app.util.ViewUtils.appendTimeLine(printWrapper, separator, 270, "الوقت : ", currentTime), 310, "التاريخ : ", currentDate), 350);
        printWrapper.drawCenteredText(separator, 390);
        printWrapper.drawCenteredText("خدمة العملاء", 430);
        throw null;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver may not be registered, and unregistering it then throws. The exception
            // is logged so onStop still completes.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
