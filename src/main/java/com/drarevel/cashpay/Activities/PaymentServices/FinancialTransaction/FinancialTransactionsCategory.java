/*
 * Builds a two-column grid of the financial services the user may use and opens the screen for a
 * tapped one. onCreate reads the stored privilege strings and sets one boolean for each known
 * service id marked true. It then adds a tile for each set boolean in a fixed order. onItemClick
 * matches the tapped name against the same string resources and starts the matching activity, so a
 * tile's label is the only link between the grid and the action.
 */
package com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction;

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
import app.payment.handlers.TransactionCategoryHomeListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Grid of financial-transaction services (Home tile Financial_transactions). Only services marked
 * "true" in the stored privileges are shown, and a tap opens the matching screen.
 */
public class FinancialTransactionsCategory extends BaseActivity implements DonationAdapter.DonationClickListener {
    /**
     * Set only by onCreate's privilege loop, one for each tile; these decide which tiles appear,
     * while the if chain below fixes their order.
     */
    public boolean vodafoneCashEnabled = false, etisalatCashEnabled = false, orangeMoneyEnabled = false,
            activeOrangeMoneyEnabled = false, egyptBankEnabled = false, fawryEnabled = false, amanEnabled = false,
            bTechEnabled = false, businessMenEnabled = false;
    public TextView titleView;
    public RecyclerView categoryRecycler;
    public LinearLayout backButton;

    @Override
    public void onItemClick(String categoryName) {
        // The tapped name is compared with the same string resources that label the tiles; a name
        // that matches none of them does nothing.
        if (categoryName.equals(getResources().getString(R.string.vodafoneCash))) {
            // vodafoneCash, etisalatCash and orangeMoney all open FinancialTransaction and differ
            // only in the id passed: 73, 74 or 75.
            openTransaction("73", categoryName);
        } else if (categoryName.equals(getResources().getString(R.string.etisalatCash))) {
            openTransaction("74", categoryName);
        } else if (categoryName.equals(getResources().getString(R.string.orangeMoney))) {
            openTransaction("75", categoryName);
        } else if (categoryName.equals(getResources().getString(R.string.activeOrangeMoney))) {
            startActivity(new Intent(this, ActiveOrangeMoney.class));
        } else if (categoryName.equals(getResources().getString(R.string.payEgyptBank))) {
            startActivity(new Intent(this, PayEgyptBank.class));
        } else if (categoryName.equals(getResources().getString(R.string.machineFawry))) {
            // machineFawry and machineAman share MachineCharge and are told apart only by the
            // typeMachine extra, "fawry" or "aman".
            Intent intent = new Intent(this, MachineCharge.class);
            intent.putExtra("typeMachine", "fawry");
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.machineAman))) {
            Intent intent = new Intent(this, MachineCharge.class);
            intent.putExtra("typeMachine", "aman");
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.bTech))) {
            startActivity(new Intent(this, BTechBill.class));
        } else if (categoryName.equals(getResources().getString(R.string.businessMen))) {
            // Apart from the three ids above, this is the only screen here that gets a service id,
            // 555, and the tapped name as extras.
            Intent intent = new Intent(this, BusinessMenInquiry.class);
            intent.putExtra("serviceID", "555");
            intent.putExtra("serviceName", categoryName);
            startActivity(intent);
        }
    }

    /**
     * Opens the wallet transaction screen for one service id; the id is also the transaction type
     * sent with the payment.
     */
    public void openTransaction(String serviceId, String serviceName) {
        Intent intent = new Intent(this, FinancialTransaction.class);
        intent.putExtra("serviceID", serviceId);
        intent.putExtra("serviceName", serviceName);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_category);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        categoryRecycler = findViewById(R.id.recycleFinancial);
        titleView.setText(getResources().getString(R.string.Financial_transactions));

        SharedPreferences privileges = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // getStringSet returns null when nothing is saved; the empty list then leaves every flag
        // false and the grid empty.
        Set<String> set = privileges.getStringSet("arr_priviliage", null);
        ArrayList<String> entries = set != null ? new ArrayList<>(set) : new ArrayList<String>();
        // Each entry holds a service id (digits) together with a true/false flag (non-digits).
        for (String entry : entries) {
            // Example: "73true" gives flag "true" and code "73", and "true73" gives the same,
            // since digits are stripped wherever they stand. "73false" or "73TRUE" fails the
            // exact, case-sensitive check and is skipped.
            String flag = entry.replaceAll("[0-9]", "");
            String code = entry.replaceAll("[^0-9]", "");
            if (!flag.equals("true")) {
                continue;
            }
            // Ids not listed here are ignored, and a duplicate entry only sets the same flag
            // again.
            if (code.equals("73")) {
                vodafoneCashEnabled = true;
            } else if (code.equals("74")) {
                etisalatCashEnabled = true;
            } else if (code.equals("75")) {
                orangeMoneyEnabled = true;
            } else if (code.equals("77")) {
                activeOrangeMoneyEnabled = true;
            } else if (code.equals("79")) {
                egyptBankEnabled = true;
            } else if (code.equals("164")) {
                fawryEnabled = true;
            } else if (code.equals("204")) {
                amanEnabled = true;
            } else if (code.equals("236")) {
                bTechEnabled = true;
            } else if (code.equals("555")) {
                businessMenEnabled = true;
            }
        }

        // Tiles are added in this fixed order, whatever the order of the stored set; entries
        // 77true and 73true give vodafoneCash first, then activeOrangeMoney.
        ArrayList<NamedCount> items = new ArrayList<>();
        if (vodafoneCashEnabled)
            items.add(new NamedCount(getResources().getString(R.string.vodafoneCash), R.drawable.vod));
        if (etisalatCashEnabled)
            items.add(new NamedCount(getResources().getString(R.string.etisalatCash), R.drawable.etisalat));
        if (orangeMoneyEnabled)
            items.add(new NamedCount(getResources().getString(R.string.orangeMoney), R.drawable.orange));
        if (activeOrangeMoneyEnabled)
            items.add(new NamedCount(getResources().getString(R.string.activeOrangeMoney), R.drawable.orange));
        if (egyptBankEnabled)
            items.add(new NamedCount(getResources().getString(R.string.payEgyptBank), R.drawable.icon_fin));
        if (fawryEnabled)
            items.add(new NamedCount(getResources().getString(R.string.machineFawry), R.drawable.fawry));
        if (amanEnabled)
            items.add(new NamedCount(getResources().getString(R.string.machineAman), R.drawable.aman));
        if (bTechEnabled)
            items.add(new NamedCount(getResources().getString(R.string.bTech), R.drawable.icon_fin));
        if (businessMenEnabled)
            items.add(new NamedCount(getResources().getString(R.string.businessMen), R.drawable.icon_fin));

        // Two columns, as on Home.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The click listener is set after setAdapter, but still within onCreate on the main
        // thread, so no tap can arrive before it.
        DonationAdapter adapter = new DonationAdapter(items);
        categoryRecycler.setAdapter(adapter);
        adapter.clickListener = this;
        // The back listener also receives this activity.
        backButton.setOnClickListener(new TransactionCategoryHomeListener(this));
    }
}
