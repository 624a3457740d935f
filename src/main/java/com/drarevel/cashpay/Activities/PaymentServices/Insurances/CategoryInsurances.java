/*
 * Shows the insurance provider cards, hides each card whose service the stored privilege list
 * marks disabled, then sets a click listener on all eight cards and on the back area. Privileges
 * come from the "arr_priviliage" string set in the "pref_privilage" preferences. Each entry is
 * split into its digits, which are matched against eight fixed service ids, and its other
 * characters, which must read exactly "false" to hide the card. Each listener is built with this
 * activity, so it can reach the public card and title fields.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Insurances;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.insurance.AecInquiryClickListener;
import app.insurance.AllianzInquiryClickListener;
import app.insurance.CategoryHomeClickListener;
import app.insurance.GiscoInquiryClickListener;
import app.insurance.GoldInquiryClickListener;
import app.insurance.MasrAlhayaInquiryClickListener;
import app.insurance.MetLifeInquiryClickListener;
import app.insurance.QnbInquiryClickListener;
import app.insurance.SouthInsuranceInquiryClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryInsurances extends BaseActivity {
    /**
     * Each of these eight cards is tied to one service id in the privilege loop below, and stays
     * visible unless an entry for its id carries the flag "false".
     */
    public CardView allianzCard;
    public CardView masrLifeCard;
    public CardView metLifeCard;
    public CardView qnbAlAhliCard;
    public CardView goldCard;
    public CardView giscoCard;
    public CardView aecCard;
    public CardView southCard;

    public LinearLayout backLayout;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_insurances);
        allianzCard = findViewById(R.id.InsurancesAllianz);
        titleText = findViewById(R.id.titleToolbar);
        masrLifeCard = findViewById(R.id.masrLifeInsurances);
        aecCard = findViewById(R.id.AECInsurances);
        southCard = findViewById(R.id.southInsurance);
        giscoCard = findViewById(R.id.GiscoInsurances);
        qnbAlAhliCard = findViewById(R.id.QNBAlAhliInsurances);
        goldCard = findViewById(R.id.GoldInsurances);
        metLifeCard = findViewById(R.id.metLifeInsurances);
        backLayout = findViewById(R.id.back);

        titleText.setText(getResources().getString(R.string.Insurances));

        // A missing set reads as null, which leaves the list empty, so the loop does nothing and
        // every card keeps the visibility the layout gives it.
        SharedPreferences prefs = getSharedPreferences("pref_privilage", MODE_PRIVATE);

        Set<String> set = prefs.getStringSet("arr_priviliage", null);
        ArrayList<String> arr = new ArrayList<>();
        if (set != null)
            arr = new ArrayList<>(set);

        // Each entry mixes a service id (digits) with its enabled flag (the remaining characters)
        for (int i = 0; i < arr.size(); i++) {
            String privilege = arr.get(i);

            // Digits and other characters are separated wherever they sit. The entry "220false"
            // gives value "220" and flag "false" and hides the Allianz card, while "220true" gives
            // flag "true" and changes nothing. Digits spread through an entry are joined, so
            // "2x20" also gives value "220".
            String enabled = "";
            for (int x = 0; x < privilege.length(); x++) {
                char c = privilege.charAt(x);

                if (!Character.isDigit(c)) {
                    enabled += privilege.charAt(x);
                }
            }
            String value = arr.get(i).replaceAll("[^0-9]", "");

            // Only an exact, case-sensitive "false" hides a card. Ids outside this list are
            // ignored, and a repeated entry just sets GONE again. Nothing here makes a card
            // visible, so a "true" entry cannot undo a "false" one.
            if (value.equals("220") && enabled.equals("false")) {
                allianzCard.setVisibility(View.GONE);
            } else if (value.equals("419") && enabled.equals("false")) {
                masrLifeCard.setVisibility(View.GONE);
            } else if (value.equals("535") && enabled.equals("false")) {
                metLifeCard.setVisibility(View.GONE);
            } else if (value.equals("536") && enabled.equals("false")) {
                aecCard.setVisibility(View.GONE);
            } else if (value.equals("537") && enabled.equals("false")) {
                qnbAlAhliCard.setVisibility(View.GONE);
            } else if (value.equals("538") && enabled.equals("false")) {
                goldCard.setVisibility(View.GONE);
            } else if (value.equals("539") && enabled.equals("false")) {
                giscoCard.setVisibility(View.GONE);
            } else if (value.equals("540") && enabled.equals("false")) {
                southCard.setVisibility(View.GONE);
            }
        }

        // Listeners are attached after the visibility pass whatever its outcome, so hidden cards
        // also carry one.
        backLayout.setOnClickListener(new CategoryHomeClickListener(this));

        this.allianzCard.setOnClickListener(new AllianzInquiryClickListener(this));

        this.masrLifeCard.setOnClickListener(new MasrAlhayaInquiryClickListener(this));

        this.metLifeCard.setOnClickListener(new MetLifeInquiryClickListener(this));

        this.aecCard.setOnClickListener(new AecInquiryClickListener(this));

        this.qnbAlAhliCard.setOnClickListener(new QnbInquiryClickListener(this));

        this.goldCard.setOnClickListener(new GoldInquiryClickListener(this));

        this.giscoCard.setOnClickListener(new GiscoInquiryClickListener(this));

        this.southCard.setOnClickListener(new SouthInsuranceInquiryClickListener(this));
    }

}
