/*
 * Lists the bill services the user may use in a two-column grid and opens the payment screen for
 * the chosen one. Privileges come from the string set "arr_priviliage" in the "pref_privilage"
 * preferences. Each entry is split into its digits, the service number, and its other characters,
 * and a flag is turned on only when those other characters are exactly "true". The flags decide
 * which tiles the grid gets, and onItemClick maps the tapped tile's title back to a ServiceID
 * extra for WellaVik, or to WellaVikOrange for 483.
 */
package com.drarevel.cashpay.Activities.PaymentServices.WellaVik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.adapters.DonationAdapter;
import app.model.NamedCount;
import app.wellavik.handlers.WellaVikCategoryHomeClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class WellaVikCategory extends BaseActivity implements DonationAdapter.DonationClickListener {
    public TextView titleView;
    public LinearLayout backLayout;
    public RecyclerView recyclerView;

    /**
     * One flag for each service number recognised below: 4, 5, 6, 71, 109 and 483.
     */
    public boolean hasVodafone = false, hasOrange = false, hasWe = false, hasEtisalat = false,
            hasEtisalatDis = false, hasOrangeCompanies = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills_category);
        bindViews();

        titleView.setText(getResources().getString(R.string.mobile_bills));

        ArrayList<NamedCount> itemsArray = new ArrayList<>();

        SharedPreferences sp = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set gives null; the list below then stays empty and the grid shows no tiles.
        Set<String> privilagesHashMap = sp.getStringSet("arr_priviliage", null);
        ArrayList<String> items = new ArrayList<String>();
        if (null != privilagesHashMap) {
            items = new ArrayList<String>(privilagesHashMap);
        }

        // For example, "4true" gives the name "true" and the number "4" and sets the flag for 4,
        // while "4false" sets nothing. Flags are only ever turned on, so the order of entries in
        // the set does not matter.
        for (int i = 0; i < items.size(); i++) {
            String privilagesTempString = items.get(i);
            String privilageName = "";
            // Digits anywhere in the entry are left out, so "true4" yields the same name and
            // number as "4true".
            for (int j = 0; j < privilagesTempString.length(); j++) {
                if (!Character.isDigit(privilagesTempString.charAt(j))) {
                    privilageName = ViewUtils.appendCharAt(privilagesTempString, j, ViewUtils.newBuilder(privilageName));
                }
            }
            // Stripping every non-digit character gives the number; an entry with two separate
            // digit runs, such as "1true09", joins them into "109".
            String privilageNumber = items.get(i).replaceAll("[^0-9]", "");
            if (privilageNumber.equals("4") && privilageName.equals("true")) {
                hasVodafone = true;
            } else if (privilageNumber.equals("5") && privilageName.equals("true")) {
                hasOrange = true;
            } else if (privilageNumber.equals("6") && privilageName.equals("true")) {
                hasEtisalat = true;
            } else if (privilageNumber.equals("71") && privilageName.equals("true")) {
                hasEtisalatDis = true;
            } else if (privilageNumber.equals("109") && privilageName.equals("true")) {
                hasWe = true;
            } else if (privilageNumber.equals("483") && privilageName.equals("true")) {
                hasOrangeCompanies = true;
            }
        }

        // Tiles are added in a fixed order (4, 5, 6, 71, 109, then 483), whatever order the set
        // returns.
        if (hasVodafone)
            itemsArray.add(new NamedCount(getResources().getString(R.string.Vodafone_mobile_bill), R.drawable.vod));
        if (hasOrange)
            itemsArray.add(new NamedCount(getResources().getString(R.string.orange_mobile_bill), R.drawable.orange));
        if (hasEtisalat)
            itemsArray.add(new NamedCount(getResources().getString(R.string.etislat_mobile_bill), R.drawable.etisalat));
        if (hasEtisalatDis)
            itemsArray.add(new NamedCount(getResources().getString(R.string.etislat_mobile_bill_dis), R.drawable.etisalat));
        if (hasWe)
            itemsArray.add(new NamedCount(getResources().getString(R.string.we_mobile_bill), R.drawable.we));
        // This tile is shown whenever the companies-bill privilege is enabled.
        if (hasOrangeCompanies)
            itemsArray.add(new NamedCount(getResources().getString(R.string.orangeCompaniesBill), R.drawable.orange));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The grid has two columns and scrolls vertically; setUpGrid builds the adapter from the
        // tile list.
        DonationAdapter adapter = ViewUtils.setUpGrid(recyclerView, gridLayoutManager, itemsArray);
        recyclerView.setAdapter(adapter);
        // Assigning this activity as clickListener routes tile taps to onItemClick below.
        adapter.clickListener = this;
        onClick();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycleMobile);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
    }

    private void onClick() {
        backLayout.setOnClickListener(new WellaVikCategoryHomeClickListener(this));
    }

    @Override
    public void onItemClick(String value) {
        Intent intent;
        if (value.equals(getResources().getString(R.string.Vodafone_mobile_bill))) {
            intent = new Intent(this, WellaVik.class);
            intent.putExtra("ServiceID", "4");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (value.equals(getResources().getString(R.string.orange_mobile_bill))) {
            intent = new Intent(this, WellaVik.class);
            intent.putExtra("ServiceID", "5");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (value.equals(getResources().getString(R.string.etislat_mobile_bill))) {
            intent = new Intent(this, WellaVik.class);
            intent.putExtra("ServiceID", "6");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (value.equals(getResources().getString(R.string.etislat_mobile_bill_dis))) {
            intent = new Intent(this, WellaVik.class);
            intent.putExtra("ServiceID", "71");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (value.equals(getResources().getString(R.string.we_mobile_bill))) {
            intent = new Intent(this, WellaVik.class);
            intent.putExtra("ServiceID", "109");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (value.equals(getResources().getString(R.string.orangeCompaniesBill))) {
            // Service 483 goes to a separate screen and also receives its title as the ServiceName
            // extra.
            intent = new Intent(this, WellaVikOrange.class);
            intent.putExtra("ServiceName", getResources().getString(R.string.orangeCompaniesBill));
            intent.putExtra("ServiceID", "483");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
