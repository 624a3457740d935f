/*
 * Shows a donation entry screen for one service and prints a receipt once the printer connects.
 * onCreateView reads the service id and name from the fragment arguments, builds the label/value
 * options for services that have children, reads merchant details from the session, and wires the
 * back and submit buttons. The fragment registers itself as the PrinterManager connection
 * listener, so onPrinterReady later draws the receipt onto a bitmap and hands it to a background
 * print job. The receipt shows values held in fields such as mobileNumber, phoneNumber,
 * operationNumber and centerName.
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

import java.util.ArrayList;

import com.drarevel.cashpay.R;

import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.adapters.StringSpinnerAdapter;
import app.model.KeyValueEntry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.printer.device.DevicePrinter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DonationTotalFragment extends Fragment implements PrinterManager.ConnectionListener {
    public Spinner typeSpinner;
    public ArrayList<KeyValueEntry> options;
    public LinearLayout typeLayout, backLayout;
    public Button inquiryButton, secondaryButton;
    public EditText phoneInput, valueInput;
    public TextView titleView;
    /**
     * merchantId, merchantCode, centerName and terminalId are filled from SessionManager in
     * onCreateView; serviceId and serviceName come from the fragment arguments.
     */
    public String operationNumber, serviceId, serviceName, contactNumber, phoneNumber, terminalId, merchantId, merchantCode, centerName, donationAmount, referenceNumber, extraField, extraCode;
    public boolean isReady = false;
    public SessionManager sessionManager;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper receiptHelper;
    /**
     * Taken from the DevicePrinter singleton when the fragment object is constructed, before any
     * view exists.
     */
    public DevicePrinter printer = DevicePrinter.getInstance();
    public PrinterManager printService;
    public String pendingText = "";

    public LoadingDialog loadingDialog, progressDialog;

    public boolean isLoading;
    public String mobileNumber, serviceCostText, totalCostText, serviceFee;
    public boolean balancePayable;
    public Button nameInput;
    public DonationCallback callback;

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle savedInstanceState) {
        View v = i.inflate(R.layout.frg_donation_total, c, false);

        typeLayout = v.findViewById(R.id.linDonationType);
        inquiryButton = v.findViewById(R.id.donation_inq);
        typeSpinner = v.findViewById(R.id.spinnerDonationType);
        titleView = v.findViewById(R.id.titleToolbar);
        backLayout = v.findViewById(R.id.back);
        valueInput = v.findViewById(R.id.DonationValue);
        phoneInput = v.findViewById(R.id.userPhone);

        dateTimeHelper = new DateTimeHelper();

        receiptHelper = new ReceiptHelper(getActivity());
        printService = new PrinterManager(getActivity());
        // Registering as listener is what makes onPrinterReady run; without it the receipt is
        // never drawn or printed.
        printService.connectionListener = this;

        if (getArguments() != null) {
            serviceId = getArguments().getString("ServiceID");
            serviceName = getArguments().getString("ServiceName");
            // Defaults to false, so when the hasChildren flag is missing the type selector is
            // hidden and no options are built.
            boolean displaySpinner = getArguments().getBoolean("hasChildren", false);

            titleView.setText(serviceName);

            String tag;
            if (!displaySpinner) {

                typeLayout.setVisibility(View.GONE);

            } else {

                // The service id is first mapped to a tag, then the tag picks the option list. Any
                // id not listed gives "Invalid service", which matches no case in the second
                // switch, so options stays unset and the spinner gets no adapter.
                switch(serviceId) {

                    case "180":
                        tag = "HospFund";
                        break;

                    case "178":
                        tag = "HeartFund";
                        break;

                    case "181":
                        tag = "ReliefFund";
                        break;

                    case "179":
                        tag = "Ashram";
                        break;

                    default:
                        tag = "Invalid service";
                }

                switch (tag) {

                    case "HospFund":
                        options = new ArrayList<>();


                        // Each option pairs a localized label (key) with a fixed value. The first
                        // entries go through ViewUtils.addEntry, and the entry it returns is
                        // refilled for the next option; the last one is added to the list
                        // directly.
                        KeyValueEntry entry = new KeyValueEntry();
                        entry.key = ViewUtils.getString(this, R.string.halat_harga);
                        entry.value = "415";
                        KeyValueEntry opt = ViewUtils.addEntry(options, entry);


                        opt.key = ViewUtils.getString(this, R.string.resala_zaka);
                        opt.value = "411";
                        opt = ViewUtils.addEntry(options, opt);

                        opt.key = ViewUtils.getString(this, R.string.resala_sad2a);
                        opt.value = "412";
                        opt = ViewUtils.addEntry(options, opt);

                        opt.key = ViewUtils.getString(this, R.string.resala_aytam);
                        opt.value = "410";
                        options.add(opt);
                        populateSpinner(options);

                        break;

                    case "HeartFund":
                        options = new ArrayList<>();

                        KeyValueEntry entry2 = new KeyValueEntry();
                        entry2.key = ViewUtils.getString(this, R.string.zaka_magdy);
                        entry2.value = "418";
                        KeyValueEntry opt2 = ViewUtils.addEntry(options, entry2);

                        opt2.key = ViewUtils.getString(this, R.string.donation_magdy);
                        opt2.value = "294";
                        opt2 = ViewUtils.addEntry(options, opt2);

                        opt2.key = ViewUtils.getString(this, R.string.sadka_magdy);
                        opt2.value = "417";
                        options.add(opt2);

                        populateSpinner(options);

                        break;

                    case "ReliefFund":
                        options = new ArrayList<>();

                        KeyValueEntry entry3 = new KeyValueEntry();
                        entry3.key = ViewUtils.getString(this, R.string.masr_zaka);
                        entry3.value = "408";
                        KeyValueEntry opt3 = ViewUtils.addEntry(options, entry3);

                        opt3.key = ViewUtils.getString(this, R.string.masr_sadka);
                        opt3.value = "409";
                        options.add(opt3);

                        populateSpinner(options);
                        break;

                    case "Ashram":
                        options = new ArrayList<>();

                        KeyValueEntry entry4 = new KeyValueEntry();
                        entry4.key = ViewUtils.getString(this, R.string.haya_shfa);
                        entry4.value = "414";
                        KeyValueEntry opt4 = ViewUtils.addEntry(options, entry4);

                        opt4.key = ViewUtils.getString(this, R.string.sdaka_shfa);
                        opt4.value = "413";
                        options.add(opt4);

                        populateSpinner(options);
                        break;
                }



            }


        }

        // Session values are read on every view creation, whether or not arguments were passed.
        sessionManager = new SessionManager(getActivity());
        merchantId = sessionManager.getUserId();
        merchantCode = sessionManager.getToken();
        centerName = sessionManager.getCenterName();
        terminalId = sessionManager.getPrinterType();

        backLayout.setOnClickListener(new NavigateToDonationsListener(this));
        inquiryButton.setOnClickListener(new SubmitPaymentListener(this));

        return v;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the connection is not bound; catching
        // it, and a null activity, keeps destruction from crashing.
        try {
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch lets onStop finish in that case.
        try {
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the labels in option order, so spinner position N matches options entry N and a
     * selected position can index back into options for its value.
     */
    public final void populateSpinner(ArrayList<KeyValueEntry> optionsList) {

        ArrayList<String> keys = new ArrayList<>();

        for (int index = 0; index < optionsList.size(); index++) {
            keys.add(options.get(index).key);
        }

        StringSpinnerAdapter stringSpinnerAdapter =
                new StringSpinnerAdapter(getActivity(), keys);

        typeSpinner.setAdapter(stringSpinnerAdapter);

    }

    @Override
    public void onPrinterReady() {
        // Runs as the PrinterManager connection callback; the dialog is shown before any drawing
        // begins.
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.show(true);
        // The drawable is decoded only for its width. The receipt canvas is that wide and 900
        // pixels tall, which leaves room below the last row at y 650.
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        Bitmap returnedBitmap = Bitmap.createBitmap(tempBitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(returnedBitmap);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas,getActivity());
        ViewUtils.drawBitmap(receiptRenderer, returnedBitmap);

        String date = dateTimeHelper.getDate();
        String time = dateTimeHelper.getTime();


        // Nested calls run innermost first, so rows are laid out top to bottom. The service name
        // row is drawn first, then each label is passed into the next call, and the values are
        // drawn at y 220, 270 and 320, 50 pixels apart.
        ViewUtils.drawValueLine(ViewUtils.drawValueWithNextLabel(ViewUtils.drawValueWithNextLabel(
                ViewUtils.drawLabelStart(receiptRenderer, 30, serviceName, 170, 25).append("الرقم : "),
                mobileNumber, receiptRenderer, 220, "قيمة التبرع : "),
                phoneNumber, receiptRenderer, 270, "رقم العملية : "),
                operationNumber, receiptRenderer, 320);

        // Evaluated from the innermost call outward: the divider and time, then the date, then the
        // center-name label and its value, at y 370, 410, 450 and 490, 40 pixels apart.
        ViewUtils.drawValueLine(ViewUtils.drawLabelRow(receiptRenderer,
                ViewUtils.drawDateRow(receiptRenderer,
                ViewUtils.drawTimeRow(receiptRenderer, "-----------------------------------------", 370, "الوقت : ", time),
                410, "التاريخ : ", date),
                450, "اسم المركز : "),
                centerName, receiptRenderer, 490);
        // Rows continue at the same 40-pixel spacing: the divider at 530, the support line at 570,
        // and the footer at 610 and 650.
        receiptRenderer.drawCenteredText("-----------------------------------------", 530);


        receiptRenderer.drawCenteredText("خدمة العملاء", 570);
        ViewUtils.drawFooter(receiptHelper, receiptRenderer, 610, "www.pay-service.example", 650);

        // The bitmap is binarized to black and white before printing. The print call runs on the
        // io scheduler so the main thread is not blocked, and PrintDoneAction receives the result
        // on the main thread.
        Bitmap bwBitmap = printService.binarize(returnedBitmap);
        Observable.fromCallable(new PrintCallable(this, bwBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintDoneAction(this));
    }

    /**
     * Declares no methods; the callback field holds a reference of this type.
     */
    public interface DonationCallback {

    }
}
