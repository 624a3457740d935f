/*
 * Shows a donation form with a three-entry project spinner, reads user and center details from the
 * saved session, and prints a receipt once the printer manager reports a connection. Clicks and
 * selections are handled by listener objects that receive this fragment and work through its
 * public fields. onPrinterConnected draws the receipt onto a bitmap at fixed heights and binarizes
 * it. It then hands the result to DelayedPrintTask on an io thread, and PaymentDoneCallback gets
 * the outcome on the main thread. onStop and onDestroy release PrinterManager's static receiver
 * and service connection.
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

import androidx.annotation.Nullable;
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
import app.util.ViewUtils;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EgyptDonationFragment extends Fragment implements app.printer.PrinterManager.ConnectionListener {

    // ---- Global variables ----
    public ReceiptHelper localStore;
    /**
     * Created in onCreateView with this fragment set as its connectionListener, so the manager can
     * call back onPrinterConnected.
     */
    public PrinterManager printerManager;
    public TextView titleView;
    public LinearLayout backButton;
    public Spinner projectSpinner;
    public EditText nameInput, phoneInput, valueInput;
    public Button payButton, sendButton;
    public LoadingDialog loader;
    public LoadingDialog fetchLoader;
    public Host host;
    /**
     * centerName and centerCode are filled from the session in onCreateView; centerCode takes the
     * value of getPrinterType.
     */
    public String userToken, userId, centerName, centerCode;
    public String paymentMethod, billAmount, confirmationNumber, operationNumber;
    public String serviceCost, commissionAmount, totalCost, donationAmount;
    public String projectIndex, projectName;
    public ArrayList<String> projectNames;
    public Boolean printerConnected;
    public SessionManager sessionPrefs;
    public DateTimeHelper receiptData;
    public String regionCode = "29";
    public DevicePrinter printer = DevicePrinter.getInstance();
    public boolean sending = false;
    /**
     * amount, together with projectIndex and operationNumber, is drawn on the receipt as it stands
     * when onPrinterConnected runs.
     */
    public String amount, serviceCostText, totalCostText, phoneNumber, donorName, operationRef;
    public boolean showSendButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_donation_egypt, container, false);
        titleView = rootView.findViewById(R.id.titleToolbar);
        backButton = rootView.findViewById(R.id.back);
        projectSpinner = rootView.findViewById(R.id.spinner_egypt);
        nameInput = rootView.findViewById(R.id.eg_name);
        phoneInput = rootView.findViewById(R.id.eg_phnum);
        valueInput = rootView.findViewById(R.id.eg_val);
        payButton = rootView.findViewById(R.id.eg_pay);

        titleView.setText(getResources().getString(R.string.Donations_Long_live_Egypt));
        receiptData = new DateTimeHelper();
        localStore = new ReceiptHelper(getActivity());
        printerManager = new PrinterManager(getActivity());
        printerManager.connectionListener = this;
        // The spinner's positions follow this add order: project_devlopment at 0, project_Debt at
        // 1 and project_virus_c at 2.
        projectNames = new ArrayList<>();
        projectNames.add(getResources().getString(R.string.project_devlopment));
        projectNames.add(getResources().getString(R.string.project_Debt));
        projectNames.add(getResources().getString(R.string.project_virus_c));
        StringSpinnerAdapter paymentAdapter = new StringSpinnerAdapter(getActivity(), projectNames);
        projectSpinner.setAdapter(paymentAdapter);
        // Session values are read once here, so later changes to the session are not seen until
        // the view is created again.
        sessionPrefs = new SessionManager(getActivity());
        userId = sessionPrefs.getUserId();
        userToken = sessionPrefs.getToken();
        centerName = sessionPrefs.getCenterName();
        centerCode = sessionPrefs.getPrinterType();
        projectSpinner.setOnItemSelectedListener(new SpinnerItemListener(this));
        backButton.setOnClickListener(new DonationsFrameClickListener(this));
        payButton.setOnClickListener(new SubmitClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the service was never bound, so the
        // catch lets the fragment finish being destroyed anyway.
        try {
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps onStop from crashing in that case.
        try {
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onPrinterConnected() {
        // A new loader is made on each connection event rather than reused.
        fetchLoader = new LoadingDialog(getActivity());
        fetchLoader.setLoading(true);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The bitmap takes its width from the logo drawable and a fixed height of 900 pixels,
        // enough for the last line drawn at y 650.
        int width = bmp.getWidth(), height = 900;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer printBits = new ReceiptRenderer(canvas, getActivity());
        ViewUtils.drawBitmap(printBits, bitmap);
        String curDate = receiptData.getDate();
        String curTime = receiptData.getTime();
        // The header line puts projectIndex near the top, then the typed phone number is drawn
        // right-aligned at y 220.
        String mobileNum = ViewUtils.appendHeaderLine(printBits, 30, projectIndex, 170, 25).append("الرقم : ").append(phoneInput.getText().toString()).toString();
        printBits.drawRightText(mobileNum, 220);

        // The y positions passed here and below run 270, 320, 370, 410, 450 and 490, so each row
        // sits under the one before it.
        ViewUtils.drawRow(
                ViewUtils.appendValueLine(new StringBuilder().append("قيمة التبرع : "), amount, printBits, 270, "رقم العملية : "),
                operationNumber, printBits, 320
        );

        ViewUtils.drawRow(
                ViewUtils.appendCenterLine(printBits,
                        ViewUtils.appendDateLine(printBits,
                                ViewUtils.appendTimeLine(printBits, "-----------------------------------------", 370, "الوقت : ", curTime), 410, "التاريخ : ", curDate), 450, "اسم المركز : "),
                centerName, printBits, 490

        );
        printBits.drawCenteredText("-----------------------------------------", 530);
        int ydiff = 40;
        printBits.drawCenteredText("خدمة العملاء", 530 + ydiff);
        ViewUtils.drawFooter(localStore, printBits, 610, "www.donations-portal.example", 650);
        // Only the binarized copy is passed to the print task.
        final Bitmap finalBitmap = printerManager.binarize(bitmap);
        // run the print task on an io thread and deliver the result on the main thread
        Observable.fromCallable(new DelayedPrintTask(this, finalBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentDoneCallback(this));
    }

    public interface Host {
    }
}
