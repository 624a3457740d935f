/*
 * Builds the food bank donation screen: a spinner of donation types, name, phone and value inputs,
 * a back control and an inquiry button, with selection and click handling passed to listener
 * classes. In onCreateView it also reads session values and registers itself as the PrinterManager
 * connection listener, whose callback here is onPrinterConnected. That callback draws a receipt
 * onto an off-screen bitmap, binarizes it and hands it to DonationPrintTask on an io thread, with
 * DonationPrintDoneListener receiving the outcome. onStop and onDestroy undo the printer receiver
 * registration and the service binding, each inside its own catch.
 */
package app.donation;

import static app.common.Helpers.addStringItem;
import static app.common.Helpers.buildDateRow;
import static app.common.Helpers.buildLabelRow;
import static app.common.Helpers.buildTimeRow;
import static app.common.Helpers.buildValueRow;
import static app.common.Helpers.drawBitmap;
import static app.common.Helpers.drawFooter;
import static app.common.Helpers.drawValueRow;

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
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FoodBankFragment extends Fragment implements PrinterManager.ConnectionListener {
    public FoodBankListener listener;
    public TextView titleView;
    public LinearLayout backLayout;
    public Spinner bankSpinner;
    public Button enquiryButton, sendButton;
    public ArrayList<String> donationTypes;
    /**
     * Fetched once in the constructor from DevicePrinter.getInstance(), before any view or
     * activity exists.
     */
    public DevicePrinter printerHelper;
    public LoadingDialog progressHelper, loadingHelper;
    public EditText nameInput, phoneInput, valueInput;
    /**
     * Only printing gets an explicit initial value here; balancePayable starts false by the Java
     * field default.
     */
    public boolean balancePayable, printing = false;
    public DateTimeHelper dateTimeHelper;

    /**
     * Of these only serviceCode has an initializer, so the rest start as null. branchName,
     * donationAmount and operationNumber are read when the receipt is drawn.
     */
    public String billAmount, commissionAmount, totalCost, merchantCode, authToken, userName, phoneNumber, donationAmount, operationNumber, branchName, terminalId,
            serviceCode = "28", paymentMethod, pendingTransactions, confirmationNumber;
    public ReceiptHelper footerHelper;
    public PrinterManager printerManager;
    public SessionManager sessionPrefs;
    public String serviceCost, paymentProgress;

    public FoodBankFragment() {
        printerHelper = DevicePrinter.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_food_bank, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);
        bankSpinner = view.findViewById(R.id.spinner_food_bank);
        enquiryButton = view.findViewById(R.id.enquiry_food_bank);
        valueInput = view.findViewById(R.id.valueOf_donations_foodBank);
        nameInput = view.findViewById(R.id.name_in_foodbank);
        phoneInput = view.findViewById(R.id.phone_in_foodBank);

        titleView.setText(getResources().getString(R.string.Food_Bank_donations));
        dateTimeHelper = new DateTimeHelper();
        footerHelper = new ReceiptHelper(getActivity());
        printerManager = new PrinterManager(getActivity());
        // Registers this fragment as the PrinterManager's ConnectionListener, the interface whose
        // onPrinterConnected method below draws and prints the receipt.
        printerManager.connectionListener = this;
        sessionPrefs = new SessionManager(getActivity());
        // Session values are read again on each view creation. branchName is later printed on the
        // receipt, and terminalId holds the printer type string.
        userName = sessionPrefs.getToken();
        authToken = sessionPrefs.getUserId();
        branchName = sessionPrefs.getCenterName();
        terminalId = sessionPrefs.getPrinterType();


        // The list is rebuilt each time the view is created, and its order is the order handed to
        // StringSpinnerAdapter.
        donationTypes = new ArrayList<>();
        addStringItem(this, R.string.meat, donationTypes);
        addStringItem(this, R.string.wagabat_madrsya, donationTypes);
        addStringItem(this, R.string.kafara, donationTypes);
        addStringItem(this, R.string.aagl_moaalb, donationTypes);
        addStringItem(this, R.string.aagl, donationTypes);
        addStringItem(this, R.string.sab3, donationTypes);
        addStringItem(this, R.string.sad2a_garya, donationTypes);
        addStringItem(this, R.string.zakat_mal, donationTypes);
        addStringItem(this, R.string.tabar3at_3ama, donationTypes);
        addStringItem(this, R.string.mosahma, donationTypes);
        // The last type is appended directly from the resource rather than through addStringItem.
        donationTypes.add(getResources().getString(R.string.et3am_shahry));


        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getActivity(), donationTypes);
        bankSpinner.setAdapter(adapter);
        bankSpinner.setOnItemSelectedListener(new AmountSpinnerListener(this));


        backLayout.setOnClickListener(new DonationsBackListener(this));
        enquiryButton.setOnClickListener(new EgyptSubmitListener(this));
        return view;
    }


    @Override
    public void onDestroy() {

        // unbindService throws IllegalArgumentException when the shared
        // PrinterManager.serviceConnection is not bound, and getActivity() is null once the
        // fragment is detached. The catch keeps either case from breaking teardown.
        super.onDestroy();
        try {
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // unregisterReceiver throws IllegalArgumentException if the shared deviceReceiver is
            // not registered, so this call is guarded the same way as in onDestroy.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPrinterConnected() {
        // A new cancelable loading dialog is created on every connection and kept in
        // loadingHelper.
        loadingHelper = new LoadingDialog(getActivity());
        loadingHelper.setCancelable(true);
        // The logo resource is decoded here only for its width. The receipt canvas is that wide
        // and a fixed 900 pixels tall, which leaves room for rows drawn down to y = 650.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap logoBitmap = Bitmap.createBitmap(icon.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(logoBitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, getActivity());
        drawBitmap(renderer, logoBitmap);

        String date = dateTimeHelper.getDate(), time = dateTimeHelper.getTime();
        // Concatenating with an empty string turns the selected item into text. With no selection,
        // getSelectedItem returns null and the receipt shows "null".
        String selectedBank = bankSpinner.getSelectedItem() + "";
        renderer.setTextSize(30);
        renderer.drawCenteredText(selectedBank, 170);
        renderer.setTextSize(25);
        renderer.drawRightText("الرقم : " + phoneInput.getText(), 220);
        // Rows step down from 170 to 320. The builder for the donation-amount row at 270 is passed
        // into the operation-number row drawn at 320.
        drawValueRow(
                buildValueRow(new StringBuilder().append("قيمة التبرع : "),
                        donationAmount, renderer, 270, "رقم العملية : ")
                , operationNumber, renderer, 320);
        // Java evaluates the innermost call first, so these rows are built top to bottom: the
        // separator and time at 370, the date at 410, the centre-name label at 450, and then
        // branchName drawn at 490.
        drawValueRow(
                buildLabelRow(renderer, buildDateRow(renderer,
                        buildTimeRow(renderer, "-----------------------------------------", 370, "الوقت : ", time),
                        410, "التاريخ : ", date), 450, "اسم المركز : ")
                , branchName, renderer, 490);

        renderer.drawCenteredText("-----------------------------------------", 530);
        renderer.drawCenteredText("خدمة العملاء", 570);


        // The footer rows at 610 and 650 still fall inside the 900-pixel canvas.
        drawFooter(footerHelper, renderer, 610, "www.charity-receipts.example", 650);
        // The binarized copy, not the colour bitmap, is what gets passed to DonationPrintTask.
        final Bitmap buffer = printerManager.binarize(logoBitmap);
        // The print task runs on the io scheduler and the done listener is called back on the
        // scheduler given to observeOn.
        Observable.fromCallable(new DonationPrintTask(this, buffer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DonationPrintDoneListener(this));
    }


    public interface FoodBankListener {
    }
}
