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
import app.util.ViewUtils;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * External documentation of mechanised birth certificates, a form of the administrative services:
 * date of birth (picked), name, mother's name, national id and client (phone) number. The bill is
 * enquired, confirmed in a dialog and paid; the receipt is printed on the built-in or the
 * Bluetooth printer.
 */
public class ExternalDocumentFragment extends Fragment implements PrinterManager.ConnectionListener {
    public LinearLayout backBtn;
    public TextView titleToolbar;
    /**
     * The date field is filled by the date picker (birthDateField) and read on submit (dateInput);
     * the client number is read on submit (clientNumInput) and printed as the phone (phoneInput).
     */
    public EditText dateInput, birthDateField, nameInput, mothernameInput, nationalDInput, clientNumInput, phoneInput;
    public DatePickerDialog birthDatePicker;
    /**
     * The submit button of the form, under both names its listeners use; printButton is the pay
     * button of the bill dialog.
     */
    public Button done, doneButton, printButton;

    public ExternalDocumentCallback callback;
    public SessionManager settingsHelper;
    public LoadingDialog loadingDialog, pdfDialog;
    public DateTimeHelper receiptHelper;
    public ReceiptHelper appConfig;
    /**
     * The built-in printer is one shared instance, fetched when the fragment is constructed.
     */
    public DevicePrinter printer = DevicePrinter.getInstance();
    public PrinterManager reportPresenter;

    /**
     * Service "15" is the external documentation of birth certificates, also told to Result;
     * printerType holds the printer type ("wireless" or "bluetooth").
     */
    public String serviceId = "15", resultKey = serviceId, userId, secretKey, printerType;
    /**
     * The form: date of birth, name, mother's name (cliennum_owner), national id and client number
     * (docType).
     */
    public String date_owner, name_owner, cliennum_owner, nationalD_owner, docType;
    /**
     * The enquired bill: amount (documentNumber), service cost (clientName), commission
     * (birthDateText) and total (serviceCost); isLoaded tells whether the balance may pay it.
     */
    public String documentNumber, clientName, birthDateText, serviceCost;
    public boolean isLoaded = false;
    /**
     * The operation number of the payment.
     */
    public String documentNumberText;
    /**
     * Set once the Bluetooth receipt has been sent, so it is printed only once.
     */
    public boolean isPrinted = false;

    /**
     * The activity hosting the administrative services.
     */
    public interface ExternalDocumentCallback {
        void showMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frg_external_document, container, false);
        backBtn = rootView.findViewById(R.id.back);
        titleToolbar = rootView.findViewById(R.id.titleToolbar);
        dateInput = rootView.findViewById(R.id.date_in_external);
        nameInput = rootView.findViewById(R.id.name_in_external);
        mothernameInput = rootView.findViewById(R.id.motherName_in_external);
        nationalDInput = rootView.findViewById(R.id.nationalID_in_external);
        clientNumInput = rootView.findViewById(R.id.clientNum_in_external);
        done = rootView.findViewById(R.id.done_external);
        // These aliases are the same view objects, so text typed in one field is read through its
        // alias.
        birthDateField = dateInput;
        phoneInput = clientNumInput;
        doneButton = done;

        titleToolbar.setText(getResources().getString(R.string.external_documentation));

        // The listener must be set for printReceipt to run when a connection is reported.
        reportPresenter = new PrinterManager(getActivity());
        reportPresenter.connectionListener = this;
        receiptHelper = new DateTimeHelper();
        appConfig = new ReceiptHelper(getActivity());
        settingsHelper = new SessionManager(getActivity());
        userId = settingsHelper.getUserId();
        secretKey = settingsHelper.getToken();
        // The printer type is read once per view creation. A changed setting applies the next time
        // the view is built.
        printerType = settingsHelper.getPrinterType();

        backBtn.setOnClickListener(new OpenServicesFromFormBListener(this));
        done.setOnClickListener(new SubmitFormAListener(this));
        dateInput.setOnClickListener(new DateOfBirthPickerListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // serviceConnection and deviceReceiver are static members of PrinterManager, so both calls
        // act on the one shared object.
        try {
            // Throws when the printer service was never bound; only logged.
            getActivity().unbindService(PrinterManager.serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver may not be registered; only logged.
            getActivity().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the receipt for the Bluetooth printer once it is connected and prints it off the main
     * thread; ServiceSuccessListener then opens Result.
     */
    @Override
    public void printReceipt() {
        // A new dialog is created on every call, replacing any earlier one.
        pdfDialog = new LoadingDialog(getActivity());
        pdfDialog.show(true);

        // newimage only supplies the width. The receipt is always 900 px tall.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // ARGB_4444 takes 2 bytes per pixel. For example, a 384 px width gives 384 × 900 × 2 =
        // 691,200 bytes.
        Bitmap mbitmap = Bitmap.createBitmap(b.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mbitmap);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        // The blank bitmap itself is drawn first, and the logo goes over it.
        receiptRenderer.drawBitmap(mbitmap);
        receiptRenderer.drawLogo(mbitmap.getWidth());

        String date = receiptHelper.getDate();
        String time = receiptHelper.getTime();

        // "External documentation of mechanised birth certificates"
        receiptRenderer.drawCenteredText("\u062a\u0648\u062b\u064a\u0642 \u062e\u0627\u0631\u062c\u064a\u0629 \u0634\u0647\u0627\u062f\u0627\u062a \u0645\u064a\u0644\u0627\u062f \u0645\u0645\u064a\u0643\u0646\u0629", 170);
        // "Service fee : ", "Phone number : "
        receiptRenderer.drawRightText("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + serviceCost, 220);
        // phoneInput is the client number field, so the printed phone is the client number the
        // user typed.
        receiptRenderer.drawRightText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + phoneInput.getText().toString(), 270);
        // The literal "null" stands for no operation number.
        if (!"null".equals(documentNumberText)) {
            // "Operation number : "
            receiptRenderer.drawRightText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + documentNumberText, 320);
        }
        String divider = "-----------------------------------------";
        receiptRenderer.drawCenteredText(divider, 370);
        // "Time : ", "Date : "
        receiptRenderer.drawRightText("\u0627\u0644\u0648\u0642\u062a : " + time, 410);
        receiptRenderer.drawRightText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 450);
        receiptRenderer.drawCenteredText(divider, 490);
        // "Customer service"
        receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 530);
        // The footer takes rows 570 and 610, the last ones on the receipt.
        ViewUtils.drawFooter(appConfig, receiptRenderer, 570, "www.service-portal.example", 610);

        // The printer takes a black-and-white image.
        Bitmap myBitmap = reportPresenter.binarize(mbitmap);
        // The print and its 12 s wait run on an IO thread. Both listeners run on the main thread.
        Observable.fromCallable(new ExternalDocumentPrintTask(this, myBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceSuccessListener(this), new PrintErrorListener());
    }
}
