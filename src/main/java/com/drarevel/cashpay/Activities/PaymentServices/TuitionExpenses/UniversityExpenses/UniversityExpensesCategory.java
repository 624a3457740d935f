/*
 * Lists universities and forwards the chosen one to the university inquiry screen. When online, it
 * shows the progress layout and enqueues a university-list request with no parameters, handing the
 * response to CategoryListCallback with this activity; when offline it only shows a toast. The
 * adapter's selection callback, onServiceSelected, starts UniversityExpensesInquiry with the
 * service id and name.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.tuition.listeners.CategoryListCallback;
import app.tuition.listeners.OpenCategoryListener;
import app.main.core.adapters.UniversityCategoryAdapter;
import app.net.ApiClientProvider;
import app.util.NetworkUtils;

import com.drarevel.cashpay.R;

public class UniversityExpensesCategory extends AppCompatActivity implements UniversityCategoryAdapter.UniversityServiceAdapterListener{
    public RecyclerView recyclerView;
    public TextView titleView;
    public LinearLayout backButton;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_category);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        progressLayout = findViewById(R.id.layoutProgress);
        recyclerView = findViewById(R.id.recycleUniversity);
        titleView.setText(getResources().getString(R.string.univerisityExpenses));

        // The back button listener at the end is wired whether or not the request is sent.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            progressLayout.setVisibility(View.VISIBLE);

            ApiClientProvider.getInstance().createApi().getUniversityList().enqueue(new CategoryListCallback(this));

        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
        backButton.setOnClickListener(new OpenCategoryListener(this));
    }

    @Override
    public void onServiceSelected(String serviceId, String serviceName) {
        Intent intent=new Intent(this, UniversityExpensesInquiry.class);
        // The extra keys "ServiceID" and "ServiceName" are the ones UniversityExpensesInquiry
        // reads; they differ from the keys used between the ExhaustionAbsence screens.
        intent.putExtra("ServiceID",serviceId);
        intent.putExtra("ServiceName",serviceName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
