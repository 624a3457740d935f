/*
 * Loads the companies for one facility bill type and opens the enquiry screen for the one picked.
 * onCreate reads billsID and billsName and, if the device is online, shows the progress layout and
 * sends one request. Bill type "25" uses the electricity request; any other id uses the bills-list
 * request with that id. The callbacks receive this activity; setupCompaniesList then shows
 * companyList as a vertical list, and onServiceSelected passes the company and bill type on as
 * extras.
 */
package com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.net.ApiClientProvider;
import app.payment.facilities.CompaniesBillCallback;
import app.payment.facilities.CompaniesCategoryClickListener;
import app.payment.facilities.CompaniesLoggingCallback;
import app.services.general.ServiceItem;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

/**
 * Companies of one facility bill type (extras billsID and billsName); picking a company opens
 * GeneralFacilitiesEnquiry for it.
 */
public class GeneralFacilitiesCompanies extends BaseActivity implements CategoryAdapter.ServiceAdapterListener {
    public TextView titleView;
    public LinearLayout backLayout;
    public LinearLayout progressLayout;
    public RecyclerView companiesList;

    /**
     * Filled by the request callbacks before setupCompaniesList runs; onCreate never sets it.
     */
    public ArrayList<ServiceItem> companyList;
    /**
     * userId holds the session token and userCode holds the user id; both go with each request.
     */
    public String billsId, billsName, userId, userCode;
    public SessionManager sessionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilities_companies);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        progressLayout = findViewById(R.id.layoutProgress);
        companiesList = findViewById(R.id.recycleCompanies);

        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        titleView.setText(billsName);

        sessionHelper = new SessionManager(this);
        userId = sessionHelper.getToken();
        userCode = sessionHelper.getUserId();

        // Offline, only a toast is shown: no request is sent, the progress layout is not made
        // visible, and the list stays empty.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            // The callbacks hide the progress layout when the answer arrives.
            progressLayout.setVisibility(View.VISIBLE);
            // The billsID extra must be present, since equals is called on it.
            if (billsId.equals("25")) {
                ApiClientProvider.getInstance().createApi().getElectricityBills(userId, userCode)
                        .enqueue(new CompaniesBillCallback(this));
            } else {
                ApiClientProvider.getInstance().createApi().getBillsList(billsId, userId, userCode)
                        .enqueue(new CompaniesLoggingCallback(this));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        backLayout.setOnClickListener(new CompaniesCategoryClickListener(this));
    }

    /**
     * Shows companyList, which the callbacks fill before calling this.
     */
    public static void setupCompaniesList(GeneralFacilitiesCompanies companies) {
        // Static and given the activity, so a callback holding the instance can call it; it
        // touches views, so it belongs on the main thread.
        companies.companiesList.setLayoutManager(new LinearLayoutManager(companies, LinearLayoutManager.VERTICAL, false));
        companies.companiesList.setAdapter(new CategoryAdapter(companies, companies.companyList));
    }

    @Override
    public void onServiceSelected(String serviceId, String serviceName) {
        // The extras are the four keys GeneralFacilitiesEnquiry reads in onCreate, and serviceName
        // becomes that screen's title.
        Intent intent = new Intent(this, GeneralFacilitiesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same keys the pay screen uses to return to the enquiry.
        intent.putExtra("title", serviceName);
        intent.putExtra("serviceID", serviceId);
        intent.putExtra("billsID", billsId);
        intent.putExtra("billsName", billsName);
        startActivity(intent);
    }
}
