/*
 * Opens the internet-codes enquiry screen. onCreate asks the server for the code list when the
 * device is online and hands the reply to EnquiryCallback, then wires the back and show-result
 * buttons to their listeners. getBillDetails is the next step: it sends the chosen code and passes
 * the reply to BillDetailsCallback.
 */
package com.drarevel.cashpay.Activities.PaymentServices.QuabeVia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.offers.placeholders.AmountPlaceholder;
import app.net.ApiClientProvider;
import app.quabevia.listeners.BillDetailsCallback;
import app.quabevia.listeners.EnquiryCallback;
import app.quabevia.listeners.EnquirySubmitListener;
import app.quabevia.listeners.HomeNavigationListener;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class InternetCodesEnquiry extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleView;
    public Button showResultButton;
    public Spinner quabeViaSpinner;
    public ArrayList<AmountPlaceholder> codeList;
    public SessionManager sessionManager;
    /**
     * customerName is filled from the session token, not from a display name.
     */
    public String customerId, customerName;
    public LoadingDialog loadingDialog;
    public String serviceId = "527";

    public String selectedCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_codes_enquiry);

        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        showResultButton = findViewById(R.id.showResult);
        quabeViaSpinner = findViewById(R.id.spinnerQuabeVia);

        sessionManager = new SessionManager(this);
        customerId = sessionManager.getUserId();
        customerName = sessionManager.getToken();

        titleView.setText(getResources().getString(R.string.internetCodes));

        // When offline, only a toast appears and no request is sent, so loadingDialog is never
        // created and stays null.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            loadingDialog = new LoadingDialog(this);
            // Shown before the request is queued, so it covers the wait for EnquiryCallback.
            loadingDialog.show(false);

            ApiClientProvider.getInstance().createApi().getInternetCodesServiceList().enqueue(new EnquiryCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        backLayout.setOnClickListener(new HomeNavigationListener(this));

        showResultButton.setOnClickListener(new EnquirySubmitListener(this));
    }

    /**
     * Asks the server for the bill of the selected code (the secret key comes before the agent
     * id, as the caller passes them), and BillDetailsCallback opens the payment screen.
     */
    public void getBillDetails(String code, String key, String agent, String service, String phone, String customerPhone) {
        // The version string "v2" goes first and the code second, then agent and key are passed in
        // the order the API method takes, which is the reverse of this method's parameters.
        ApiClientProvider.getInstance().createApi()
                .getInvoiceWithShipping("v2", code, agent, key, service, phone, customerPhone)
                .enqueue(new BillDetailsCallback(this));
    }


}
