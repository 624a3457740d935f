/*
 * Shows the list of services for one fixed category and hands the chosen one to the inquiry
 * screen. On creation it reads the token and user id from the "userinfo" preferences. If the
 * device is online, it shows the progress layout and enqueues a bills-list request, and the
 * response goes to ExhaustionCategoryCallback, which is given this activity. When the adapter
 * reports a selection through onServiceSelected, the service name and id are sent as extras to
 * ExhaustionAbsenceInquiry.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.tuition.exhaustion.CategoryClickListener;
import app.payment.tuition.exhaustion.ExhaustionCategoryCallback;
import app.adapters.CategoryAdapter;
import app.services.general.ServiceItem;
import app.net.ApiClientProvider;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class ExhaustionAbsenceCategory extends AppCompatActivity implements CategoryAdapter.ServiceAdapterListener{

    public RelativeLayout progressLayout;
    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout backButton;

    public ArrayList<ServiceItem> serviceList;
    public String userToken;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_list);

        progressLayout = findViewById(R.id.layoutProgress);
        recyclerView = findViewById(R.id.recycleView);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.ExhaustionAbsence));
        // A missing token becomes an empty string and a missing user id becomes "x"; both are sent
        // as they are with the request below.
        this.userToken = this.getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        this.userId = this.getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        // When offline, only a toast is shown: no request is made and the progress layout is left
        // as it was, but the back button is still wired below.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            this.progressLayout.setVisibility(View.VISIBLE);
            ApiClientProvider.getInstance().createApi().getBillsList("322", this.userToken, this.userId).enqueue(new ExhaustionCategoryCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        backButton.setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public void onServiceSelected(String serviceId, String serviceName) {
        Intent intent = new Intent(this, ExhaustionAbsenceInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The keys "title" and "serviceID" must match what ExhaustionAbsenceInquiry reads in its
        // onCreate.
        intent.putExtra("title", serviceName);
        intent.putExtra("serviceID", serviceId);
        startActivity(intent);
    }
}
