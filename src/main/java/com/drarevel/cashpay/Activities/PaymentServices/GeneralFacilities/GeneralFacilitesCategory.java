/*
 * Shows a two-column grid of the facility bill types the user may pay and opens the company list
 * for a tapped one. onCreate turns the stored privilege strings into three flags, for ids 25, 232
 * and 234, and adds a tile for each set flag. onItemClick maps the tapped label back to its id
 * through the same string resources.
 */
package com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DonationAdapter;
import app.model.NamedCount;
import app.payment.facilities.CategoryHomeClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Grid of general facilities (electricity, gas, water; Home tile generalFacilites). Only bills
 * marked "true" in the stored privileges are shown; a tap opens the companies list of that bill
 * type with the extras billsID and billsName.
 */
public class GeneralFacilitesCategory extends BaseActivity implements DonationAdapter.DonationClickListener {
    /**
     * Set only by onCreate for entries marked true; with none of them set, the grid is empty.
     */
    public boolean electricityEnabled = false, gasEnabled = false, waterEnabled = false;
    public TextView titleView;
    public RecyclerView categoryRecycler;
    public LinearLayout backButton;

    @Override
    public void onItemClick(String categoryName) {
        // A label that matches none of the three resources does nothing.
        if (categoryName.equals(getResources().getString(R.string.electricity))) {
            openCompanies("25", categoryName);
        } else if (categoryName.equals(getResources().getString(R.string.gas))) {
            openCompanies("232", categoryName);
        } else if (categoryName.equals(getResources().getString(R.string.water))) {
            openCompanies("234", categoryName);
        }
    }

    /**
     * GeneralFacilitiesCompanies sends its electricity request for billsId "25"; 232 and 234 go
     * through getBillsList with the id.
     */
    public void openCompanies(String billsId, String billsName) {
        Intent intent = new Intent(this, GeneralFacilitiesCompanies.class);
        intent.putExtra("billsID", billsId);
        intent.putExtra("billsName", billsName);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilities_category);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        categoryRecycler = findViewById(R.id.recycleFacilities);
        titleView.setText(getResources().getString(R.string.generalFacilites));

        // This is the same file and key that FinancialTransactionsCategory reads, so one saved
        // privilege set drives both grids.
        SharedPreferences privileges = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // This is null when nothing was saved, and then no bills are shown.
        Set<String> set = privileges.getStringSet("arr_priviliage", null);
        ArrayList<String> entries = set != null ? new ArrayList<>(set) : new ArrayList<String>();
        // Each entry holds a service id (digits) together with a true/false flag (non-digits).
        for (String entry : entries) {
            // Example: "232true" gives flag "true" and code "232", which enables gas; "232false"
            // is skipped. An id outside the three, such as 73, sets nothing here.
            String flag = entry.replaceAll("[0-9]", "");
            String code = entry.replaceAll("[^0-9]", "");
            if (!flag.equals("true")) {
                continue;
            }
            if (code.equals("25")) {
                electricityEnabled = true;
            } else if (code.equals("232")) {
                gasEnabled = true;
            } else if (code.equals("234")) {
                waterEnabled = true;
            }
        }

        // Tiles always come in the order electricity, gas, water, and all three use the
        // icon_electrical image.
        ArrayList<NamedCount> items = new ArrayList<>();
        if (electricityEnabled)
            items.add(new NamedCount(getResources().getString(R.string.electricity), R.drawable.icon_electrical));
        if (gasEnabled)
            items.add(new NamedCount(getResources().getString(R.string.gas), R.drawable.icon_electrical));
        if (waterEnabled)
            items.add(new NamedCount(getResources().getString(R.string.water), R.drawable.icon_electrical));

        categoryRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        DonationAdapter adapter = new DonationAdapter(items);
        categoryRecycler.setAdapter(adapter);
        adapter.clickListener = this;
        backButton.setOnClickListener(new CategoryHomeClickListener(this));
    }
}
