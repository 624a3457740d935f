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
import app.settings.PrinterSettings;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class MechanicalMarriageFragment extends Fragment implements PrinterManager.ConnectionListener {

    public DatePickerDialog datePickerDialog;
    public Button payButton, printButton;
    public String husbandIdText, wifeIdText, marriageDateText;
    public String sessionUserId, sessionToken, sessionAgentId;
    public boolean marriageFlag;
    public LinearLayout backLayout;
    public EditText husbandNameField, wifeNameField, husbandMotherField, wifeMotherField, clientNumField, nationalIdHusbandField, nationalIdWifeField, dateField;
    public String husbandNameValue, wifeNameValue, husbandMotherValue, wifeMotherValue, clientNumValue, nationalIdHusbandValue, nationalIdWifeValue, dateValue;
    public String serviceCost;
    public SessionManager sessionStore;
    public TextView titleView;

    /**
     * Century prefix for this form is "19", unlike "20" in the birth form.
     */
    public String centuryPrefix = "19";
    //Dialog
    public LoadingDialog printProgressDialog;
    public LoadingDialog loadingDialog;
    //services
    public ReceiptHelper receiptHelper;
    public PrinterManager printerService;
    //data
    public DateTimeHelper timeProvider;
    public ServiceHost serviceHost;
    /**
     * Guards against printing twice; it is set by BirthBitmapPrintTask and is never reset in this
     * class.
     */
    public boolean printed = false;

    public PrinterSettings printerSettings = PrinterSettings.getInstance();

    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound from the marriage layout; pay is the only action button wired here.
        View view = inflater.inflate(R.layout.frg_mechnical_marriage, container, false);

        backLayout = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.titleToolbar);
        husbandMotherField = view.findViewById(R.id.husbandMother);
        wifeMotherField = view.findViewById(R.id.wifeMother);
        husbandNameField = view.findViewById(R.id.husband_name_mar);
        wifeNameField = view.findViewById(R.id.wife_name_mar);
        nationalIdWifeField = view.findViewById(R.id.nationa_id_wife);
        nationalIdHusbandField = view.findViewById(R.id.national_id_husband);
        clientNumField = view.findViewById(R.id.clientNum_marr);
        dateField = view.findViewById(R.id.date_marriage);
        payButton = view.findViewById(R.id.pay_marriage);

        titleView.setText(w().getString(R.string.mechanical_marriage_certificate));
        // A new printer manager is made per view, with this fragment receiving its connection
        // events.
        printerService = new PrinterManager(k());
        printerService.connectionListener = this;

        timeProvider = new DateTimeHelper();
        receiptHelper = new ReceiptHelper(k());


        sessionStore = new SessionManager(k());
        // Session identifiers are cached when the view is created and sent with later requests.
        sessionUserId = sessionStore.getUserId();
        sessionToken = sessionStore.getToken();
        sessionAgentId = sessionStore.getAgentId();

        backLayout.setOnClickListener(new OpenServicesFromFormCListener(this));
        dateField.setOnClickListener(new EndDatePickerListener(this));
        payButton.setOnClickListener(new SubmitClickListener2(this));

        return view;
    }

    @Override
    public void I() {
        E = true;
        // Unbinding may throw if nothing is bound, so the exception is logged and teardown
        // continues.
        try {
            k().unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Q() {
        E = true;

        // The receiver may not be registered, so failure to unregister is tolerated.
        try {
            k().unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public interface ServiceHost {
    }

    @Override
    public void printReceipt() {
        printProgressDialog = new LoadingDialog(k());
        printProgressDialog.setVisible(true);

        String headerTitle = "قيد زواج ممكن";
        String footerHeader = "خدمة العملاء";
        String url = "www.company.example";

        Bitmap icon = BitmapFactory
                .decodeResource(w(), R.drawable.newimage);
        // The canvas is as wide as the logo and 900 pixels tall, and all drawing positions below
        // must stay under 900.
        Bitmap bmp = Bitmap.createBitmap(icon.getWidth(), 900, Bitmap.Config.ARGB_4444);

        Canvas cs = new Canvas(bmp);
        ReceiptRenderer receiptRenderer = new ReceiptRenderer(cs, k());

        c.a.a.a.a_2.F(receiptRenderer, bmp);

        String date = timeProvider.getDate();
        String time = timeProvider.getTime();

        //service cost
        int textHeight = 220;
        int labelHeight = 170;
        String head1 = "تكلفة الخدمة : ";

        // serviceCost is the end-user amount from the enquiry; if it is null, the drawn value is
        // whatever J does with it.
        c.a.a.a.a_2.J(c.a.a.a.a_2.p(receiptRenderer, headerTitle, labelHeight, head1), serviceCost,
                receiptRenderer, textHeight);

        //footer and the (time and date)
        int timeHeight = 270;
        String partitionName = "-----------------------------------------";
        String date1 = "التاريخ : ";
        String timeName = "الوقت : ";

        // Footer rows are offsets from 310, for example 310 + 160 = 470 and 310 + 200 = 510.
        int dateAndTimeHeight = 310;
        String dateFinal = c.a.a.a.a_2.c(receiptRenderer,
                c.a.a.a.a_2.S(receiptRenderer, partitionName, timeHeight, timeName, time), dateAndTimeHeight, date1, date);
        receiptRenderer.drawRightText(dateFinal, 350);

        receiptRenderer.drawText(partitionName, timeHeight + 120);
        receiptRenderer.drawText(footerHeader, dateAndTimeHeight + 120);
        c.a.a.a.a_2.G(receiptHelper, receiptRenderer, dateAndTimeHeight + 160, url, dateAndTimeHeight + 200);

        // Binarized to one bit per pixel for the thermal printer.
        final Bitmap binarized = printerService.binarize(bmp);

        // The print task runs on io, and navigation then happens through ResultNavigationCallback.
        h.a_2.b(new BirthBitmapPrintTask(this, binarized))
                .e(Schedulers.io()).c(h.f.b.a_2.a()
                ).d(new ResultNavigationCallback(this));
    }
}
