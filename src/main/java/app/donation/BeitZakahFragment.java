/*
 * Builds a donation form with a two-entry type spinner, value, name and phone fields and a pay
 * button, and prints a receipt once payment succeeds. onCreateView binds the views, reads session
 * values and hands clicks to SubmitDonationListener and BackToDonationsListener.
 * BeitZakahPayCallback reads and writes the fragment's public fields, such as operationNumber, and
 * chooses the print path. For a bluetooth printer, onPrinterConnected draws the receipt onto a
 * bitmap and passes it to PrintTask on an io thread. BeitZakahPrintDoneListener then opens the
 * result screen. PrintTask reads and sets the printing flag.
 */
package app.donation;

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

import java.util.ArrayList;

import app.adapters.StringSpinnerAdapter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BeitZakahFragment extends Fragment implements PrinterManager.ConnectionListener {

    public LinearLayout backButton;

    public TextView titleView;
    public Button payButton, payButton2;

    public EditText valueField, nameField, phoneField;

    public Spinner typeSpinner;

    public Host host;

    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper receiptHelper;

    public DevicePrinter printerHelper;
    public PrinterManager printer;

    /**
     * resultKey is sent as the keyR extra to the result screen after a wireless print; the other
     * strings hold the donation and receipt values that the pay callback and onPrinterConnected
     * read.
     */
    public String resultKey = "30", donorName, phoneNumber, donationValue,
            serviceCost, commissionAmount,
            amount, branchName, donationAmount, billAmount, totalCost;
    public SessionManager sessionManager;

    public String userId, authToken, connectionType, operationNumber;

    public LoadingDialog progressDialog, printDialog;

    /**
     * printing guards PrintTask: once it is true, a later print task skips printing and returns at
     * once.
     */
    public boolean isPaid, printing;
    public String projectIndex, projectName, commissionText, serviceCostText, totalCostText;
    public boolean showSendButton;


    /**
     * Takes the shared DevicePrinter instance at construction, before any view exists, so the
     * wireless path in the pay callback can use printerHelper; printing starts false so the first
     * PrintTask prints.
     */
    public BeitZakahFragment() {
        // Required empty public constructor
        printerHelper = DevicePrinter.getInstance();

        printing = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.frg_beit_za2a, container, false);

        titleView = view.findViewById(R.id.titleToolbar);
        backButton = view.findViewById(R.id.back);
        typeSpinner = view.findViewById(R.id.Spinner_beitZakah);
        valueField = view.findViewById(R.id.value_beitZakah);
        phoneField = view.findViewById(R.id.phone_num_beitZakah);
        payButton = view.findViewById(R.id.pay_beitZakah);
        nameField = view.findViewById(R.id.beit_name);

        titleView.setText(getResources().getString(R.string.Donations_Beit_Zakah));

        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(getActivity());

        printer = new PrinterManager(getActivity());

        // With this fragment registered as connectionListener, onPrinterConnected is where the
        // receipt for a bluetooth printer is built and printed.
        printer.connectionListener = this;

        sessionManager = new SessionManager(getActivity());
        userId = sessionManager.getToken();

        authToken = sessionManager.getUserId();

        branchName = sessionManager.getCenterName();

        // The pay callback compares connectionType with "wireless" and "bluetooth" to pick the
        // print path.
        connectionType = sessionManager.getPrinterType();

        // The spinner offers exactly two entries in this order, so position 0 is the first string
        // and position 1 the second.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getResources().getString(R.string.beit_sadkat));
        arrayList.add(getResources().getString(R.string.beit_zakah));

        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), arrayList);

        typeSpinner.setAdapter(adapter);

        backButton.setOnClickListener(new BackToDonationsListener(this));

        payButton.setOnClickListener(new SubmitDonationListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws when the shared connection was never bound; the catch keeps
        // teardown from crashing. onStop does the same for the receiver.
        try {
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        // The dialog is created before printing starts because BeitZakahPrintDoneListener
        // dismisses printDialog when the job ends.
        printDialog = new LoadingDialog(getActivity());
        printDialog.show(true);
        // The drawable is decoded only for its width. The receipt is a fresh blank bitmap of that
        // width and a fixed 900-pixel height, which covers the offsets used below, from 170 up to
        // 650.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);
        int width = bitmap.getWidth();
        int height = 900;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        ViewUtils.drawBitmap(receiptRenderer, bitmap);
        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();
        receiptRenderer.drawText(ViewUtils.appendHeaderLine(receiptRenderer, 30, donorName, 170, 25)
                .append("الرقم : ")
                .append(phoneField.getText().toString())
                .toString(), 220);
        ViewUtils.drawRow(ViewUtils.appendValueLine(new StringBuilder().append("قيمة التبرع : "), amount, receiptRenderer, 270, "رقم العملية : "), operationNumber
                , receiptRenderer, 320);
        ViewUtils.drawRow(
                ViewUtils.appendCenterLine(receiptRenderer, ViewUtils.drawTextThenJoin(receiptRenderer, ViewUtils.appendTimeLine(receiptRenderer, "-----------------------------------------", 370, "الوقت : ", time), 410, "التاريخ : ", date), 450, "اسم المركز : ")
                , branchName, receiptRenderer, 490);

        receiptRenderer.drawCenteredText("-----------------------------------------", 530);
        receiptRenderer.drawCenteredText("خدمة العملاء", 570);
        ViewUtils.drawFooter(receiptHelper, receiptRenderer, 610, "www.service-portal.example", 650);


        Bitmap printbitmap = printer.binarize(bitmap);

        // PrintTask runs on an io thread so its 12-second wait does not block the UI. The listener
        // then runs on the main thread, where it can dismiss the dialog and start an activity.
        Observable.fromCallable(new PrintTask(BeitZakahFragment.this, printbitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeitZakahPrintDoneListener(BeitZakahFragment.this));
    }

    public interface Host {
    }
}
