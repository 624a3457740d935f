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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.cashpay.R;

import app.adapters.StringSpinnerAdapter;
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

import java.util.ArrayList;

/**
 * Passport service form of the administrative services: national id, name and profession of the
 * applicant and an ordinary or urgent passport from the spinner. The bill is enquired, confirmed
 * in a dialog and paid; the receipt is printed on the built-in or the Bluetooth printer.
 */
public class PassportFragment extends Fragment implements PrinterManager.ConnectionListener {
    public LinearLayout backBtn;
    public TextView titleToolbar;
    public EditText nationalDInPassport, nameInPassport, professionInPassport;
    public Spinner passportSpinner;
    /**
     * The submit button of the form, under both names its listeners use; printButton is the pay
     * button of the bill dialog.
     */
    public Button done, doneButton, printButton;

    public PassportCallback callback;
    public SessionManager settingsHelper;
    public LoadingDialog progressDialog, loadingDialog;
    public DateTimeHelper receiptHelper;
    public ReceiptHelper appConfig;
    public DevicePrinter printer = DevicePrinter.getInstance();
    public PrinterManager reportPresenter;

    /**
     * Service "11" is the passport service; printerType holds the printer type ("wireless" or
     * "bluetooth").
     */
    public String serviceId = "11", userId, secretKey, printerType;
    /**
     * The form: national id, name, profession and the passport type (spinner position).
     */
    public String nationalD, name, professionPass, serviceNumber;
    /**
     * The enquired bill: amount (documentDate), service cost (documentNumber), commission
     * (passportCode) and total (serviceCost); isPrinted tells whether the balance may pay it.
     */
    public String documentDate, documentNumber, passportCode, serviceCost;
    public boolean isPrinted = false;
    /**
     * Set once the Bluetooth receipt has been sent, so it is printed only once.
     */
    public boolean isRegistered = false;

    /**
     * The activity hosting the administrative services.
     */
    public interface PassportCallback {
        void showMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frg_passport, container, false);
        passportSpinner = rootView.findViewById(R.id.spinner_passport);
        backBtn = rootView.findViewById(R.id.back);
        titleToolbar = rootView.findViewById(R.id.titleToolbar);
        nationalDInPassport = rootView.findViewById(R.id.nationalID_in_passport);
        nameInPassport = rootView.findViewById(R.id.name_in_passport);
        professionInPassport = rootView.findViewById(R.id.profession_in_passport);
        done = rootView.findViewById(R.id.done_passport);
        // doneButton is the same Button as done, so disabling either one disables the form's
        // submit button.
        doneButton = done;

        titleToolbar.setText(getResources().getString(R.string.passport));

        // The listener must be set for printReceipt to run when a connection is reported.
        reportPresenter = new PrinterManager(getActivity());
        reportPresenter.connectionListener = this;
        receiptHelper = new DateTimeHelper();
        appConfig = new ReceiptHelper(getActivity());
        settingsHelper = new SessionManager(getActivity());
        userId = settingsHelper.getUserId();
        secretKey = settingsHelper.getToken();
        // The printer type is read once here, so a change in the settings applies only after the
        // view is created again.
        printerType = settingsHelper.getPrinterType();

        // The position is sent as the passport type: 0 ordinary, 1 urgent.
        ArrayList<String> passportList = new ArrayList<>();
        passportList.add(getResources().getString(R.string.passport_ordinary));
        passportList.add(getResources().getString(R.string.passport_urgent));
        passportSpinner.setAdapter(new StringSpinnerAdapter(getActivity(), passportList));

        // Both listeners get the fragment itself and read its public fields when clicked.
        backBtn.setOnClickListener(new OpenServicesFromFormDListener(this));
        done.setOnClickListener(new SubmitFormDListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is unbound in onDestroy and the receiver unregistered in onStop, matching
        // the lifecycle point where each one stops being needed.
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
     * Draws the passport receipt for the Bluetooth printer once it is connected and prints it off
     * the main thread; PaymentSuccessListener then opens Result.
     */
    @Override
    public void printReceipt() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show(true);

        // The width comes from this drawable and the height is fixed at 900, so every y position
        // below has to stay under 900.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // ARGB_4444 uses 2 bytes a pixel; a 384-pixel-wide image would take 384 × 900 × 2 =
        // 691,200 bytes.
        Bitmap mbitmap = Bitmap.createBitmap(b.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mbitmap);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getActivity());
        receiptRenderer.drawBitmap(mbitmap);
        receiptRenderer.drawLogo(mbitmap.getWidth());

        String date = receiptHelper.getDate();
        String time = receiptHelper.getTime();

        // "Passport"
        receiptRenderer.drawCenteredText("\u062c\u0648\u0627\u0632 \u0633\u0641\u0631", 170);
        // "Service fee : "
        receiptRenderer.drawRightText("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + serviceCost, 220);
        // The divider length sets how wide the rule is drawn; the built-in printer receipt uses
        // its own shorter divider.
        String divider = "-----------------------------------------";
        receiptRenderer.drawCenteredText(divider, 270);
        // "Time : ", "Date : "
        receiptRenderer.drawRightText("\u0627\u0644\u0648\u0642\u062a : " + time, 310);
        receiptRenderer.drawRightText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 350);
        receiptRenderer.drawCenteredText(divider, 390);
        // "Customer service"
        receiptRenderer.drawCenteredText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 430);
        // The footer lines go at y 470 and 510, 40 apart like the lines above, leaving the rest of
        // the 900-pixel image blank.
        ViewUtils.drawFooter(appConfig, receiptRenderer, 470, "www.service-portal.example", 510);

        // The printer takes a black-and-white image.
        Bitmap myBitmap = reportPresenter.binarize(mbitmap);
        // The print runs on an io thread and the result comes back on the main thread, where the
        // listeners touch views and start activities.
        Observable.fromCallable(new PrintBitmapTask(this, myBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentSuccessListener(this), new PrintErrorListener());
    }
}
