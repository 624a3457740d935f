/*
 * Shows an input form for one administrative service and prints its receipt. onCreateView binds
 * the form, fills two spinners from string resources, reads session values and wires the back
 * button and the done_idAlex button to their listeners. It registers itself with a new
 * PrinterManager as its connection listener. Once the printer connects, onConnected draws the
 * receipt on a bitmap and prints it off the main thread. onPause and onDestroy detach the receiver
 * and service connection that PrinterManager holds as static fields.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapters.StringSpinnerAdapter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;
import app.util.ViewUtils;

import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlexIdCardFragment extends Fragment implements PrinterManager.ConnectionListener {

    public Spinner spinnerIDAlex, spinnerCardType;
    public Button cancelButton, confirmButton;
    public EditText nationalID_in_IDAlex, name_in_IDAlex;
    public LinearLayout backButton;

    public Host host;
    public TextView titleToolbar;
    public SessionManager sessionManager;
    public LoadingDialog requestDialog, loadingDialog2;
    public DateTimeHelper dateTimeHelper;
    public String token;
    public String defaultPrinterPCN;
    public Boolean pcn_equal_default;
    public String totalText, defaultPcn;
    public String birthDate, address, nationalIdNumber, fullName, dateText, timeText, cardTypeText;
    public boolean isPaid;

    public ReceiptHelper receiptHelper;

    public String place;
    public PrinterManager mPrinterManager;
    public boolean isPrinting = false;
    public String IDType;
    public String cardType;
    /**
     * Holds "22", the same value AdministrativeServicesFragment uses as the privilege code for the
     * Alexandrian national ID card.
     */
    public String PNC = "22";
    public String nationalIdValue;
    public String nameValue;
    public String commission;
    public String endUserPay;

    public app.printer.device.DevicePrinter printingUtils = app.printer.device.DevicePrinter.getInstance();

    public AlexIdCardFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_id_alex, container, false);

        spinnerIDAlex = view.findViewById(R.id.spinnerIDAlex);
        backButton = view.findViewById(R.id.back);
        titleToolbar = view.findViewById(R.id.titleToolbar);
        nationalID_in_IDAlex = view.findViewById(R.id.nationalID_in_IDALex);
        name_in_IDAlex = view.findViewById(R.id.name_in_IDAlex);
        spinnerCardType = view.findViewById(R.id.spinnerCardType);
        cancelButton = view.findViewById(R.id.done_idAlex);


        titleToolbar.setText(getResources().getString(R.string.national_ID_card_Development_of_an_Alexandrian));

        mPrinterManager = new PrinterManager(getContext());
        // Setting the field lets the PrinterManager call back into this fragment's onConnected.
        mPrinterManager.connectionListener = this;
        dateTimeHelper = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(getContext());

        sessionManager = new SessionManager(getContext());
        // place receives the session token and token receives the user id.
        place = sessionManager.getToken();
        defaultPrinterPCN = sessionManager.getPrinterType();
        token = sessionManager.getUserId();


        //set spinner
        List<String> idList = new ArrayList<>();
        idList.add(getResources().getString(R.string.nationalID_ordinary));
        idList.add(getResources().getString(R.string.nationalID_urgent));
        // List order sets the spinner positions: the ordinary entry is position 0 and the urgent
        // entry is position 1.
        StringSpinnerAdapter idType = new StringSpinnerAdapter(getContext(), idList);
        spinnerIDAlex.setAdapter(idType);

        List<String> cardList = new ArrayList<>();
        cardList.add(getResources().getString(R.string.Replacement_lost));
        cardList.add(getResources().getString(R.string.Change_data));
        cardList.add(getResources().getString(R.string.Replacement_tainted));
        // This local cardType shadows the String field of the same name; the field is not assigned
        // here.
        StringSpinnerAdapter cardType = new StringSpinnerAdapter(getContext(), cardList);
        spinnerCardType.setAdapter(cardType);


        backButton.setOnClickListener(new ReturnToServicesFromPaymentClick(this));

        cancelButton.setOnClickListener(new SubmitPaymentClick(this));
        return view;
    }

    public interface Host {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the catch lets teardown finish.
            this.getContext().unbindService(app.printer.PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch lets onPause complete either way.
            this.getContext().unregisterReceiver(app.printer.PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // draws the receipt and sends it to the printer in the background
    @Override
    public void onConnected() {
        // The loading dialog is shown before drawing starts and is not dismissed in this method.
        loadingDialog2 = new LoadingDialog(getContext());
        loadingDialog2.show(true);

        Bitmap bitmap1;
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The bitmap takes the width of the newimage drawable and a fixed height of 900 px, which
        // leaves room below the last row at y 510.
        int width = bitmap1.getWidth();
        int height = 900;

        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
        Bitmap firstCanvas = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(firstCanvas);

        ReceiptRenderer receiptRenderer = new ReceiptRenderer(canvas, getContext());
        ViewUtils.drawReceiptHeader(receiptRenderer, firstCanvas);
        String date = dateTimeHelper.getDate();
        String Time = dateTimeHelper.getTime();
        String bill_title = "بطاقة رقم قومى تطوير الاسكندرية";
        // Rows sit at fixed y offsets from 170 to 510, spaced 40 or 50 px apart, so any added row
        // needs its own offset and possibly a taller bitmap.
        bill_title = ViewUtils.drawTextThenLabel(receiptRenderer, bill_title, 170, "تكلفة الخدمة : ");
        // totalText is drawn as the cost value on this row, using whatever the field holds when
        // the printer connects.
        ViewUtils.drawLabelWithValue(bill_title, totalText, receiptRenderer, 220);
        String title = "-----------------------------------------";
        title = ViewUtils.drawSeparatorThenJoin(receiptRenderer, title, 270, "الوقت : ", Time);
        title = ViewUtils.drawTextThenJoin(receiptRenderer, title, 310, "التاريخ : ", date);
        receiptRenderer.drawText(title, 350);
        receiptRenderer.drawTitle("-----------------------------------------", 390);
        receiptRenderer.drawTitle("خدمة العملاء", 430);
        ViewUtils.drawReceiptFooter(receiptHelper, receiptRenderer, 470, "www.receipt-service.example", 510);

        Bitmap binaOperation = mPrinterManager.binarize(firstCanvas);

        // fromCallable defers the print task until subscription; it runs on an io thread, and its
        // result reaches ExtractDoneSubscriber, or its error reaches PrintErrorListener, on the
        // main thread.
        Observable<Object> input = Observable.fromCallable(new DelayedPrintTaskSecond(this, binaOperation));

        input
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExtractDoneSubscriber(this), new PrintErrorListener());
    }
}
