/*
 * Shows the company-invoice enquiry form: it binds the phone field, the enquiry button and the
 * back area, sets the toolbar title, and loads the user id and token from the session. The enquiry
 * and the navigation run in the two click listeners, which receive this activity and read its
 * public fields.
 */
package com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

import app.payment.companyinvoice.EnquiryHomeClickListener;
import app.payment.companyinvoice.EnquirySubmitClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class CompanyInvoiceEnquiry extends BaseActivity {
    public EditText phoneComp;
    public LinearLayout backLayout;
    public Button puyInvoices;
    public LoadingDialog loadingDialog;
    /**
     * companyCode is never assigned in this class, so it stays null unless another class sets it.
     */
    public String userId, companyCode, key;
    public SessionManager sm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_invoice);

        phoneComp = findViewById(R.id.phone_company);
        puyInvoices = findViewById(R.id.enquiry_invoice);
        backLayout = findViewById(R.id.back);
        TextView titleToolbar = findViewById(R.id.titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.companyInvoices));

        sm = new SessionManager(this);
        // These fields are read by the click listeners.
        userId = sm.getUserId();
        key = sm.getToken();

        // Both listeners are attached after userId and key are loaded, so any click sees them
        // filled.
        backLayout.setOnClickListener(new EnquiryHomeClickListener(this));
        puyInvoices.setOnClickListener(new EnquirySubmitClickListener(this));
    }



}
