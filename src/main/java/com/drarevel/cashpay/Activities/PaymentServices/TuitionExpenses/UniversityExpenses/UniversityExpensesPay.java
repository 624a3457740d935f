/*
 * Shows an inquired university bill, splits its notes text into labelled invoice items, and prints
 * a receipt once the printer is connected. onCreate copies amounts and flags from the
 * "BillDetails" parcelable, parses billDetails.notes into invoiceItems, loads session values, and
 * wires the back and pay buttons to listeners that get this activity. onPrinterReady draws a
 * header, one row per invoice item, the amount and total, then the operation number, time, date
 * and center name. It then prints the binarized bitmap on an IO thread and hands the result to
 * PrintResultCallback on the main thread.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ViewUtils;
import app.tuition.listeners.OpenCategoryFromPayListener;
import app.tuition.listeners.PaySubmitListener;
import app.tuition.listeners.PrintBitmapTask;
import app.tuition.listeners.PrintResultCallback;
import app.model.KeyValuePair;
import app.model.enquiry.ModelEnquiry;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UniversityExpensesPay extends AppCompatActivity implements PrinterManager.ConnectionListener{

    /**
     * These public fields are shared with the listeners; operationNumber is not assigned here and
     * is printed as whatever it holds when onPrinterReady runs.
     */
    public String serviceName, serviceId, userToken,userId,nationalId,paymentRef,amount,serviceCost,totalAmount,operationNumber,billId,invoiceDetails;
    public Boolean payable;
    public TextView titleView, amountView, serviceCostView, nationalIdView, totalView;
    public LinearLayout backButton;
    public Button payButton;
    public ArrayList<KeyValuePair> invoiceItems;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;
    public SessionManager session;
    public ReceiptHelper requestHelper;
    public PrinterManager printerManager;
    public DateTimeHelper clock;
    public String centerName;
    public boolean busy  = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_pay);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        payButton = findViewById(R.id.payExpenses);
        amountView = findViewById(R.id.amountExp);
        totalView = findViewById(R.id.totalExp);
        serviceCostView = findViewById(R.id.serviceExp);
        nationalIdView = findViewById(R.id.nationalID);

        loadingDialog = new LoadingDialog(this);
        clock = new DateTimeHelper();
        requestHelper = new ReceiptHelper(this);
        printerManager = new PrinterManager(this);
        // Registers this activity so PrinterManager reports readiness through onPrinterReady.
        printerManager.connectionListener = this;

        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleView.setText(serviceName);

        ModelEnquiry billDetails = getIntent().getParcelableExtra("BillDetails");

        if (billDetails != null) {
            amount = billDetails.amountInServiceProvider;
            serviceCost = billDetails.serviceCost;
            // billId takes the bill's commission field, and invoiceDetails takes the bill's notes
            // text, which is parsed below.
            billId = billDetails.commission;
            totalAmount = billDetails.endUserPay;
            payable = billDetails.balancePayable;
            invoiceDetails=billDetails.notes;
        }

        // The national id comes from the "Number" extra, not "NationalID" as on the
        // ExhaustionAbsence payment screen.
        nationalId=getIntent().getStringExtra("Number");

        amountView.setText(amount);
        serviceCostView.setText(serviceCost);
        totalView.setText(totalAmount);
        nationalIdView.setText(nationalId);

        // payable is a Boolean; when it is missing the pay button is hidden.
        if(Boolean.TRUE.equals(payable)) payButton.setVisibility(View.VISIBLE);
        else payButton.setVisibility(View.GONE);

        // The returned value is discarded; the text that gets parsed is invoiceDetails from
        // billDetails.notes.
        getIntent().getStringExtra("InvoiceDetails");

        invoiceItems=new ArrayList<>();
        int startIndex=0;
        List<String> invoiceDetail=new ArrayList<String>();
        // Splits at each '/'. Each piece after the first begins at the slash, which is then turned
        // into a space. Example: "a/b-c" gives "a" and " b-c". Without a slash the list stays
        // empty and no items are added below.
        if(invoiceDetails != null && invoiceDetails.contains("/")){
            for(int i=0; i<invoiceDetails.length(); i++){
                if(invoiceDetails.charAt(i)=='/'){
                    String result=invoiceDetails.substring(startIndex,i);
                    result=result.replace('/',' ');
                    invoiceDetail.add(result);
                    startIndex=i;
                }
            }
            // The tail from the last slash to the end is always added, so n slashes give n+1
            // pieces.
            String result=invoiceDetails.substring(startIndex);
            result=result.replace('/',' ');
            invoiceDetail.add(result);
        }

        // Items are built only when there are at least two pieces. The first item's value is piece
        // 0 with its literal key word and every space removed.
        if(invoiceDetail.size()>1){
        KeyValuePair data1=new KeyValuePair();
        data1.key="كلية";
        data1.value=invoiceDetail.get(0).replace("كلية","").replace(" ","");
        invoiceItems.add(data1);
        // Each item is logged at error level under the same tag.
        Log.e("** ex",invoiceItems.get(0).key+" : "+invoiceItems.get(0).value);

        KeyValuePair data2=new KeyValuePair();
        data2.key="الفرقة";
        // Piece 1 is split on '-' several times below and needs at least five parts, since index 4
        // is read; with fewer, an ArrayIndexOutOfBoundsException is thrown. For piece 1 "
        // p-q-r-s-t", the second item is "p", the third "q r-s" and the fourth "t".
        String[] temp=invoiceDetail.get(1).replace("الفرقة","").split("-");
        data2.value=(temp[0]).replace(" ","");
        invoiceItems.add(data2);
        Log.e("** ex",invoiceItems.get(1).key+" : "+invoiceItems.get(1).value);

        KeyValuePair data3=new KeyValuePair();
        data3.key="الفصل الدراسي";
        // Unlike the second item, the third and fourth values keep their spaces.
        temp=invoiceDetail.get(1).replace("الفصل الدراسي","").split("-");
        String temp1=temp[1];
        String temp2=invoiceDetail.get(1).split("-")[2];
        String temp3=invoiceDetail.get(1).split("-")[3];
        data3.value=temp1+" "+temp2+"-"+temp3;
        invoiceItems.add(data3);
        Log.e("** ex",invoiceItems.get(2).key+" : "+invoiceItems.get(2).value);

        KeyValuePair data4=new KeyValuePair();
        data4.key="النوع";
        temp=invoiceDetail.get(1).split("-");
        data4.value=temp[4];
        invoiceItems.add(data4);
        Log.e("** ex",invoiceItems.get(3).key+" : "+invoiceItems.get(3).value);
        }

        session = new SessionManager(this);
        userToken = session.getToken();
        userId = session.getUserId();
        centerName = session.centerName;
        // paymentRef holds the printer type from the session.
        paymentRef = session.getPrinterType();

        backButton.setOnClickListener(new OpenCategoryFromPayListener(this));
        payButton.setOnClickListener(new PaySubmitListener(this));

    }

    @Override
    public void onPrinterReady() {
        progressDialog = new LoadingDialog(this);
        progressDialog.show(true);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.newimage);

        // The bitmap width comes from the decoded drawable, and the height is a fixed 900 pixels.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        ReceiptRenderer paymentRenderer = new ReceiptRenderer(canvas, this);

        paymentRenderer.drawBitmap(bmp);
        paymentRenderer.drawLogo(bmp.getWidth());

        String date = clock.getDate();
        String time = clock.getTime();
        String universityExpense = serviceName;
        int topMargin = 50;
        // drawServiceHeader receives sizes 30 and 25, the service name and y 170. Its
        // StringBuilder result gets the label appended and is then drawn with nationalId at y 220;
        // rows begin at 270.
        ViewUtils.drawLabelLineAt(ViewUtils.drawServiceHeader(paymentRenderer, 30, universityExpense,  170, 25)
                .append(" : الرقم القومي : "), nationalId, paymentRenderer, 220);
        int y = 270;
        String summaryText;
        // With no invoice items the loop draws nothing and the amount row starts at 270. Item keys
        // are not passed through ViewUtils.reshape.
        for(int i=0; i<invoiceItems.size(); i++){
            summaryText = invoiceItems.get(i).key;
            y = ViewUtils.drawLabelValue(new StringBuilder().append(summaryText).append(" : "), invoiceItems.get(i).value,
                    paymentRenderer, y, y, topMargin);
        }

        summaryText = "قيمة الشحن : ";

        // Only the amount and total are printed; serviceCost shows on screen but has no receipt
        // row.
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), amount,
                paymentRenderer, y, y, topMargin);

        summaryText = "اجمالي التكلفة : ";
        y = ViewUtils.drawLabelValue(ViewUtils.reshape(summaryText), totalAmount,
                paymentRenderer, y, y, topMargin);

        summaryText = "رقم العملية : ";
        String divider = "-----------------------------------------";
        // Each helper returns the next row's y, which feeds the following call.
        y = ViewUtils.drawLabelValueWithDivider(ViewUtils.reshape(summaryText), operationNumber,
                paymentRenderer, y, y, topMargin, divider, 40);

        summaryText = "الوقت : ";
        y = ViewUtils.drawLabelLine(summaryText, time,
                paymentRenderer, y, y, 40);

        summaryText = "التاريخ : ";
        y = ViewUtils.drawLabelLine(summaryText, date,
                paymentRenderer, y, y, 40);


        summaryText = "اسم المركز : ";
        y = ViewUtils.drawLabelValueWithDivider(ViewUtils.reshape(summaryText), centerName,
                paymentRenderer, y, y, 40, divider, 40);

        String supportLabel = "خدمة العملاء";
        paymentRenderer.drawCenteredText(supportLabel, y);

        // Bottom Part
        int bottomMargin = 40;
        String customerServicePhone = requestHelper.getCustomerServicePhone();
        // The footer lines are 40 and 80 pixels below the support label.
        paymentRenderer.drawCenteredText(customerServicePhone, y + bottomMargin);
        paymentRenderer.drawCenteredText("www.service-portal.example", y + 2 * bottomMargin);

        // The binarized copy, not bmp, is what PrintBitmapTask sends.
        Bitmap punchedBitmap = printerManager.binarize(bmp);

        // Printing runs on an IO thread; PrintResultCallback receives the result on the main
        // thread.
        Observable.fromCallable(new PrintBitmapTask(this, punchedBitmap))
                .subscribeOn(Schedulers.io()) // Run on Thread A (IO)
                .observeOn(AndroidSchedulers.mainThread()) // Receive on Thread B (UI)
                .subscribe(new PrintResultCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // An IllegalArgumentException from an unbound connection is caught so destruction
            // completes.
            this.unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws; the catch keeps onStop from
            // crashing.
            unregisterReceiver(PrinterManager.deviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
