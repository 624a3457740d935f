/*
 * Runs a bill inquiry for the internet services routed here by id. onCreate binds the form, reads
 * the session token and user id plus the "title" and "ServiceID" extras, shows the extra-code
 * layout only for id 196, and picks the provider logo from the id. The show-button listener gets
 * this activity. sendInquiry reads its public fields to build the request, and the reply goes to
 * an InquiryCallback holding the same activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills.upgrade.InquiryCallback;
import app.bills.upgrade.InquiryCategoriesClickListener;
import app.bills.upgrade.InquiryClickListener;

import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class InternetBillsInquiry extends BaseActivity {
    /**
     * Defaults to empty and is sent only when serviceId is "196"; for every other id an empty
     * extra goes out.
     */
    public String extraCode = "";
    public TextView titleView;
    public LinearLayout backButton;
    public EditText governCodeInput, telNumInput, amountInput;
    public Button showButton;
    public LoadingDialog billHelper;
    public SessionManager sessionHelper;
    public String title, token, customerNumber, accountNumber, serviceId;
    public ImageView companyLogo;
    public LinearLayout newWeLayout;

    /**
     * Static and driven by the passed activity, whose serviceId must be non-null. customerNumber
     * and extraCode are read as they stand at call time, and onCreate assigns neither. The request
     * always carries the "v2" literal and an empty uuId.
     */
    public static void sendInquiry(InternetBillsInquiry inquiry) {
        String extra = "";
        if (inquiry.serviceId.equals("196"))
            extra = inquiry.extraCode;
        String uuId = "";


        ApiClientProvider.getInstance().getService().getInvoiceWithShipping("v2", extra, inquiry.accountNumber, inquiry.token,
                inquiry.serviceId, inquiry.customerNumber, uuId).enqueue(new InquiryCallback(inquiry));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_bills_inquiry);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        governCodeInput = findViewById(R.id.govern_code);
        telNumInput = findViewById(R.id.tel_num);
        showButton = findViewById(R.id.show_res);
        amountInput = findViewById(R.id.amountWe);
        newWeLayout = findViewById(R.id.linNewWe);
        companyLogo = findViewById(R.id.companyLogo);
        billHelper = new LoadingDialog(this);
        sessionHelper = new SessionManager(this);
        token = sessionHelper.getToken();
        accountNumber = sessionHelper.getUserId();
        title = getIntent().getStringExtra("title");
        // A start without the ServiceID extra leaves serviceId null, and the equals call below
        // then throws NullPointerException.
        serviceId = getIntent().getStringExtra("ServiceID");

        titleView.setText(title);

        if (serviceId.equals("196"))
            newWeLayout.setVisibility(View.VISIBLE);
        else newWeLayout.setVisibility(View.GONE);

        // Ids with no case here, such as 31 or 129, keep whatever image the layout sets.
        switch (serviceId) {
            case "3":
            case "195":
            case "196":
            case "33":
                companyLogo.setImageResource(R.drawable.we);
                break;
            case "2":
            case "36":
                companyLogo.setImageResource(R.drawable.etisalat);
                break;
            case "125":
            case "126":
                companyLogo.setImageResource(R.drawable.noor);
                break;
            case "8":
                companyLogo.setImageResource(R.drawable.orange);
                break;
            case "211":
                companyLogo.setImageResource(R.drawable.alfagr);
                break;
        }

        backButton.setOnClickListener(new InquiryCategoriesClickListener(this));
        showButton.setOnClickListener(new InquiryClickListener(this));

    }
}
