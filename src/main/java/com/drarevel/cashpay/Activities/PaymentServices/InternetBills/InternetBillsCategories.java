/*
 * Builds the internet bill provider menu from stored privileges and routes taps on it. onCreate
 * reads the "arr_priviliage" string set from the "pref_privilage" preferences and splits each
 * entry into a numeric service id and a text flag. It sets one has-flag for each known id whose
 * flag is exactly "true", then adds a tile for each set flag, in a fixed order, to a two-column
 * grid and registers itself as the adapter's click listener. onItemClick matches the tapped tag
 * against the same string resources used for the tile labels and starts the matching inquiry
 * screen, usually passing "ServiceID" and "title" extras.
 */
package com.drarevel.cashpay.Activities.PaymentServices.InternetBills;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DonationAdapter;
import app.bills.upgrade.CategoriesHomeClickListener;
import app.model.NamedCount;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InternetBillsCategories extends BaseActivity implements DonationAdapter.DonationClickListener {

    /**
     * Each flag starts false per instance and is only set to true while onCreate parses the
     * privilege set; a true flag means its tile is shown.
     */
    public boolean hasTedata = false;
    public boolean hasEtisalat = false;
    public boolean hasLinkDotNet = false;
    public boolean hasEtislatKh = false;
    public boolean hasTedataDis = false;
    public boolean hasOrangeDsl = false;
    public boolean hasAdslNor = false;
    public boolean hasDistributorNor = false;
    public boolean hasUpgradeDown = false;
    public boolean hasVodafoneDsl = false;
    public boolean hasNewWe = false;
    public boolean hasManualNewWe = false;
    public boolean hasAlfager = false;
    public boolean hasWelletia = false;
    public RecyclerView recycler;
    public TextView titleView;
    public LinearLayout backButton;

    /**
     * tag must not be null, since tag.equals is called first; a tag that matches no branch starts
     * nothing. Branches are tested top to bottom, so if two string resources ever had the same
     * text, only the first branch would run.
     */
    @Override
    public void onItemClick(String tag) {
        if (tag.equals(getResources().getString(R.string.newWe))) {
            Intent we = new Intent(this, InternetBillsInquiry.class);
            // InternetBillsInquiry reads this ServiceID to choose its logo, its extra-code layout
            // and the id it sends with the inquiry request.
            we.putExtra("ServiceID", "195");
            we.putExtra("title", getResources().getString(R.string.newWe));
            // The same CLEAR_TOP | CLEAR_TASK pair is added on every branch but upgradeDown.
            we.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(we);
        } else if (tag.equals(getResources().getString(R.string.manualNewWe))) {
            Intent newManualWe = new Intent(this, InternetBillsInquiry.class);
            // InternetBillsInquiry shows its extra-code layout only for 196 and sends extraCode
            // with the request only for this id.
            newManualWe.putExtra("ServiceID", "196");
            newManualWe.putExtra("title", getResources().getString(R.string.manualNewWe));
            newManualWe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newManualWe);
        } else if (tag.equals(getResources().getString(R.string.tedata))) {
            Intent tedata = new Intent(this, InternetBillsInquiry.class);
            tedata.putExtra("ServiceID", "3");
            tedata.putExtra("title", getResources().getString(R.string.tedata));
            tedata.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(tedata);
        } else if (tag.equals(getResources().getString(R.string.tedata_dis))) {
            Intent tedataDis = new Intent(this, InternetBillsInquiry.class);
            tedataDis.putExtra("ServiceID", "33");
            tedataDis.putExtra("title", getResources().getString(R.string.tedata_dis));
            tedataDis.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(tedataDis);
        } else if (tag.equals(getResources().getString(R.string.orangeDsl))) {
            Intent orangeDsl = new Intent(this, InquiryOrangeDSL.class);
            // InquiryOrangeDSL fixes its own service id to 31 and does not read this extra; only
            // "title" is used there.
            orangeDsl.putExtra("ServiceID", "31");
            orangeDsl.putExtra("title", getResources().getString(R.string.orangeDsl));
            orangeDsl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(orangeDsl);
        } else if (tag.equals(getResources().getString(R.string.linkdotnet))) {
            Intent optical = new Intent(this, InternetBillsInquiry.class);
            optical.putExtra("ServiceID", "8");
            optical.putExtra("title", getResources().getString(R.string.linkdotnet));
            optical.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(optical);
        } else if (tag.equals(getResources().getString(R.string.upgradeDown))) {
            // The up/down flow starts UpDownStep1 with no extras and no flags.
            Intent upDown = new Intent(this, UpDownStep1.class);
            startActivity(upDown);
        } else if (tag.equals(getResources().getString(R.string.adsl_nor))) {
            Intent norDis = new Intent(this, InternetBillsInquiry.class);
            norDis.putExtra("ServiceID", "126");
            norDis.putExtra("title", getResources().getString(R.string.adsl_nor));
            norDis.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(norDis);
        } else if (tag.equals(getResources().getString(R.string.distrubutor_nor))) {
            Intent norDsl = new Intent(this, InternetBillsInquiry.class);
            norDsl.putExtra("ServiceID", "125");
            norDsl.putExtra("title", getResources().getString(R.string.distrubutor_nor));
            norDsl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(norDsl);
        } else if (tag.equals(getResources().getString(R.string.etisalat))) {
            Intent etesal = new Intent(this, InternetBillsInquiry.class);
            etesal.putExtra("ServiceID", "36");
            etesal.putExtra("title", getResources().getString(R.string.etisalat));
            etesal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(etesal);
        } else if (tag.equals(getResources().getString(R.string.etislat_kh))) {
            Intent etespon = new Intent(this, InternetBillsInquiry.class);
            etespon.putExtra("ServiceID", "2");
            etespon.putExtra("title", getResources().getString(R.string.etislat_kh));
            etespon.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(etespon);
        } else if (tag.equals(getResources().getString(R.string.vodDsl))) {
            Intent vodafoneDsl = new Intent(this, InquiryVodafoneDsl.class);
            // As with Orange, InquiryVodafoneDsl sets its own id (129) and only reads "title".
            vodafoneDsl.putExtra("ServiceID", "129");
            vodafoneDsl.putExtra("title", getResources().getString(R.string.vodDsl));
            vodafoneDsl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(vodafoneDsl);
        } else if (tag.equals(getResources().getString(R.string.alfager))) {
            Intent vodafoneDsl = new Intent(this, InternetBillsInquiry.class);
            vodafoneDsl.putExtra("ServiceID", "211");
            vodafoneDsl.putExtra("title", getResources().getString(R.string.alfager));
            vodafoneDsl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(vodafoneDsl);
        } else if (tag.equals(getResources().getString(R.string.add_welletia))) {
            // The Welletia screen gets no extras; AddWelletiaEnquiry is started with only the
            // clear flags.
            Intent vodafoneDsl = new Intent(this, AddWelletiaEnquiry.class);
            vodafoneDsl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(vodafoneDsl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internet_bills);

        recycler = findViewById(R.id.recycleInternetBills);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.internet_bills));

        // Tiles are collected here and handed to the adapter only after parsing, so the grid is
        // built once per onCreate.
        List<NamedCount> namedCountList = new ArrayList<>();

        SharedPreferences mPrefs = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        // A missing set yields null, which leaves listServices empty: no flag is set and the grid
        // has no tiles.
        Set<String> myList = mPrefs.getStringSet("arr_priviliage", null);
        List<String> listServices = new ArrayList<>();

        // check if myList is not null before parsing
        if (myList != null)
            listServices = new ArrayList<>(myList);

        // Entries come from a Set, so their order is not fixed; that does not matter, because each
        // entry only sets a flag and tile order is decided below. Duplicate ids just set the same
        // flag again.
        for (int i = 0; i < listServices.size(); i++) {
            // each entry holds a service id (digits) followed by its privilege flag (non-digits)
            String check = "";
            // On each non-digit character, check is rebuilt by ViewUtils from its current text and
            // the entry's character at j; digit positions leave it unchanged.
            for (int j = 0; j < listServices.get(i).length(); j++) {
                char temp = listServices.get(i).charAt(j);
                if (!Character.isDigit(temp))
                    check = ViewUtils.appendCharAt(listServices.get(i), j, ViewUtils.builderOf(check));

            }

            // replaceAll keeps every digit wherever it sits. So "31true" gives "31" with the flag
            // "true", which sets hasOrangeDsl, while "31false" gives the same id but sets nothing.
            String removeChar = listServices.get(i).replaceAll("[^0-9]", "");
            // Both id and flag must match exactly: an id not listed here, or a flag other than
            // "true" such as "True" or "false", leaves every has-flag unchanged. The else-if chain
            // stops at the first matching id.
            if (removeChar.equals("36") && check.equals("true"))
                hasEtisalat = true;
            else if (removeChar.equals("8") && check.equals("true"))
                hasLinkDotNet = true;
            else if (removeChar.equals("3") && check.equals("true"))
                hasTedata = true;
            else if (removeChar.equals("2") && check.equals("true"))
                hasEtislatKh = true;
            else if (removeChar.equals("33") && check.equals("true"))
                hasTedataDis = true;
            else if (removeChar.equals("31") && check.equals("true"))
                hasOrangeDsl = true;
            else if (removeChar.equals("125") && check.equals("true"))
                hasDistributorNor = true;
            else if (removeChar.equals("126") && check.equals("true"))
                hasAdslNor = true;
            else if (removeChar.equals("129") && check.equals("true"))
                hasVodafoneDsl = true;
            else if (removeChar.equals("34") && check.equals("true"))
                hasUpgradeDown = true;
            else if (removeChar.equals("195") && check.equals("true"))
                hasNewWe = true;
            else if (removeChar.equals("211") && check.equals("true"))
                hasAlfager = true;
            else if (removeChar.equals("196") && check.equals("true"))
                hasManualNewWe = true;
            else if (removeChar.equals("35") && check.equals("true"))
                hasWelletia = true;
        }

        // This order fixes tile order in the grid. Ids 34 and 35 get a tile here but have no
        // "ServiceID" routing in onItemClick.
        if (hasNewWe)
            namedCountList.add(new NamedCount(getResources().getString(R.string.newWe), R.drawable.we));
        if (hasManualNewWe)
            namedCountList.add(new NamedCount(getResources().getString(R.string.manualNewWe), R.drawable.we));
        if (hasTedata)
            namedCountList.add(new NamedCount(getResources().getString(R.string.tedata), R.drawable.we));
        if (hasTedataDis)
            namedCountList.add(new NamedCount(getResources().getString(R.string.tedata_dis), R.drawable.we));
        if (hasOrangeDsl)
            namedCountList.add(new NamedCount(getResources().getString(R.string.orangeDsl), R.drawable.orange));
        // linkdotnet shows the orange drawable, matching the orange logo InternetBillsInquiry
        // picks for id 8.
        if (hasLinkDotNet)
            namedCountList.add(new NamedCount(getResources().getString(R.string.linkdotnet), R.drawable.orange));
        if (hasEtislatKh)
            namedCountList.add(new NamedCount(getResources().getString(R.string.etislat_kh), R.drawable.etisalat));
        if (hasEtisalat)
            namedCountList.add(new NamedCount(getResources().getString(R.string.etisalat), R.drawable.etisalat));
        if (hasVodafoneDsl)
            namedCountList.add(new NamedCount(getResources().getString(R.string.vodDsl), R.drawable.vod));
        if (hasAdslNor)
            namedCountList.add(new NamedCount(getResources().getString(R.string.adsl_nor), R.drawable.noor));
        if (hasDistributorNor)
            namedCountList.add(new NamedCount(getResources().getString(R.string.distrubutor_nor), R.drawable.noor));
        if (hasUpgradeDown)
            namedCountList.add(new NamedCount(getResources().getString(R.string.upgradeDown), R.drawable.we));
        if (hasAlfager)
            namedCountList.add(new NamedCount(getResources().getString(R.string.alfager), R.drawable.alfagr));
        if (hasWelletia)
            namedCountList.add(new NamedCount(getResources().getString(R.string.add_welletia), R.drawable.we));

        // The grid has two columns and scrolls vertically, so n tiles fill ceil(n/2) rows; for
        // example, 5 enabled services give 3 rows with one empty cell on the last.
        RecyclerView.LayoutManager RecyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        ((GridLayoutManager) RecyclerViewLayoutManager).setOrientation(GridLayoutManager.VERTICAL);

        // ViewUtils.createAdapter receives the recycler, layout manager and tile list, and
        // setAdapter is then called here on the returned adapter.
        DonationAdapter adapter = ViewUtils.createAdapter(recycler, RecyclerViewLayoutManager, namedCountList);
        recycler.setAdapter(adapter);
        // Registering this activity as clickListener is how tile taps reach onItemClick.
        adapter.clickListener = this;

        // Back is handled by a listener built with this activity rather than by onItemClick.
        backButton.setOnClickListener(new CategoriesHomeClickListener(this));

    }


}
