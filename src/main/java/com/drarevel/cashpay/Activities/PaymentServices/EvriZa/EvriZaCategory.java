/*
 * Builds the air-charge menu as a two-column grid whose tiles depend on stored privileges. Each
 * entry of the "arr_priviliage" set is split into its digit id and its non-digit flag. Only ids
 * flagged "true" turn on their boolean. The booleans are then read in a fixed order to build the
 * tile list, so the grid order never depends on the set's iteration order. A tapped tile's label
 * is matched against the same string resources to choose the activity to open. It is either EvriZa
 * with a key from 1 to 4, a dedicated charge screen, RenewFlex with a service id, or the bulk
 * category.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa;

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
import app.evriza.listeners.HomeOpener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class EvriZaCategory extends BaseActivity implements DonationAdapter.DonationClickListener {
    /**
     * Every tile starts disabled, so a privilege that is missing or flagged anything but "true"
     * keeps its tile out of the grid.
     */
    public boolean vodafoneEnabled = false, orangeEnabled = false, weEnabled = false, etisalatEnabled = false, mardEtisalatEnabled = false,
            mardVodafoneEnabled = false, orangeAhsnNasEnabled = false, renewEtisalatEnabled = false, renewVodafoneEnabled = false;
    // Bulk recharge (privileges 26, 40, 41, counted with air charging on Home) opens EvriZaTotalCategory.
    public boolean totalEnabled = false;
    public TextView titleView;
    public RecyclerView categoryRecycler;
    public LinearLayout backButton;

    @Override
    public void onItemClick(String categoryName) {
        // Tiles are matched by their visible text. Each label must equal the string given to
        // NamedCount in onCreate, and an unmatched label does nothing.
        if (categoryName.equals(getResources().getString(R.string.charge_vod))) {
            Intent intent = new Intent(this, EvriZa.class);
            // Keys 1 to 4 correspond to charge_vod, charge_orange, charge_etisalt and charge_we in
            // EvriZa.
            intent.putExtra("key", 1);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.charge_orange))) {
            Intent intent = new Intent(this, EvriZa.class);
            intent.putExtra("key", 2);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.charge_etisalt))) {
            Intent intent = new Intent(this, EvriZa.class);
            intent.putExtra("key", 3);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.charge_we))) {
            Intent intent = new Intent(this, EvriZa.class);
            intent.putExtra("key", 4);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.chargeMardEtisalat))) {
            Intent intent = new Intent(this, ChargeEtisalatMard.class);
            // The dedicated charge screens and RenewFlex are started with clear flags. EvriZa and
            // EvriZaTotalCategory are started without them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.chargeMardVod))) {
            Intent intent = new Intent(this, ChargeVodafoneMard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.orangeAhsnNas))) {
            Intent intent = new Intent(this, ChargeOrangeAhsnNas.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.renewEtisalat))) {
            Intent intent = new Intent(this, RenewFlex.class);
            intent.putExtra("ServiceName", getResources().getString(R.string.renewEtisalat));
            // RenewFlex serves both renewals, and "ServiceID" selects which one. "526" and "550"
            // are the same ids whose privileges enable these two tiles.
            intent.putExtra("ServiceID", "526");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.renewVodafone))) {
            Intent intent = new Intent(this, RenewFlex.class);
            intent.putExtra("ServiceName", getResources().getString(R.string.renewVodafone));
            intent.putExtra("ServiceID", "550");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (categoryName.equals(getResources().getString(R.string.evriZaTotal))) {
            startActivity(new Intent(this, EvriZaTotalCategory.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_air_charge);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        categoryRecycler = findViewById(R.id.recycleEvriZa);
        titleView.setText(getResources().getString(R.string.Air_charging));
        ArrayList<NamedCount> items = new ArrayList<NamedCount>();
        SharedPreferences sharedpreferences_privilage1 = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // null when no privileges were saved, which leaves the list empty and the grid without
        // tiles.
        Set<String> mySet = sharedpreferences_privilage1.getStringSet("arr_priviliage", null);
        ArrayList<String> arr_priviliage;
        if (mySet != null) {
            arr_priviliage = new ArrayList<>(mySet);
        } else {
            arr_priviliage = new ArrayList<>();
        }
        // Each entry holds a service id (digits) together with a true/false flag (non-digits)
        for (int j = 0; j < arr_priviliage.size(); j++) {
            String objL1 = arr_priviliage.get(j);
            int flag = 0;
            String v = "";
            while (flag < objL1.length()) {
                char ch = objL1.charAt(flag);
                if (!Character.isDigit(ch)) {
                    v = v + ch;
                }
                flag++;
            }
            String originalString = arr_priviliage.get(j);
            String result = originalString.replaceAll("[^0-9]", "");
            // Each entry can enable at most one flag through this else-if chain. Separate entries
            // each enable their own tile, and repeated ids just set the same flag again.
            if (result.equals("7") && v.equals("true")) {
                vodafoneEnabled = true;
            } else if (result.equals("37") && v.equals("true")) {
                orangeEnabled = true;
            } else if (result.equals("39") && v.equals("true")) {
                etisalatEnabled = true;
            } else if (result.equals("38") && v.equals("true")) {
                weEnabled = true;
            } else if (result.equals("291") && v.equals("true")) {
                mardVodafoneEnabled = true;
            } else if (result.equals("292") && v.equals("true")) {
                mardEtisalatEnabled = true;
            } else if (result.equals("376") && v.equals("true")) {
                orangeAhsnNasEnabled = true;
            } else if (result.equals("526") && v.equals("true")) {
                renewEtisalatEnabled = true;
            } else if (result.equals("550") && v.equals("true")) {
                renewVodafoneEnabled = true;
            } else if ((result.equals("26") || result.equals("40") || result.equals("41")) && v.equals("true")) {
                totalEnabled = true;
            }
        }
        // The order of these checks fixes the tile order in the grid, whatever order the stored
        // set returns.
        if (vodafoneEnabled)
            items.add(new NamedCount(getResources().getString(R.string.charge_vod), R.drawable.vod));
        if (orangeEnabled)
            items.add(new NamedCount(getResources().getString(R.string.charge_orange), R.drawable.orange));
        if (etisalatEnabled)
            items.add(new NamedCount(getResources().getString(R.string.charge_etisalt), R.drawable.etisalat));
        if (weEnabled)
            items.add(new NamedCount(getResources().getString(R.string.charge_we), R.drawable.we));
        if (mardVodafoneEnabled)
            items.add(new NamedCount(getResources().getString(R.string.chargeMardVod), R.drawable.vod));
        if (mardEtisalatEnabled)
            items.add(new NamedCount(getResources().getString(R.string.chargeMardEtisalat), R.drawable.etisalat));
        if (orangeAhsnNasEnabled)
            items.add(new NamedCount(getResources().getString(R.string.orangeAhsnNas), R.drawable.orange));
        if (renewEtisalatEnabled)
            items.add(new NamedCount(getResources().getString(R.string.renewEtisalat), R.drawable.etisalat));
        if (renewVodafoneEnabled)
            items.add(new NamedCount(getResources().getString(R.string.renewVodafone), R.drawable.vod));
        if (totalEnabled)
            items.add(new NamedCount(getResources().getString(R.string.evriZaTotal), R.drawable.sha7n_icon));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // 1 is the vertical orientation, so the two columns fill row by row downward.
        gridLayoutManager.setOrientation(1);

        DonationAdapter adapter = ViewUtils.attachGridAdapter(categoryRecycler,
                gridLayoutManager, items);

        categoryRecycler.setAdapter(adapter);
        // Routing the adapter's clicks to this activity sends every tile tap to onItemClick, which
        // matches it by label.
        adapter.clickListener = this;
        backButton.setOnClickListener(new HomeOpener(this));
    }
}
