/*
 * Shows the four syndicate cards and hides the ones that stored privileges switch off. Privilege
 * entries are read as a string set from the pref_privilage preferences; each entry is split into
 * its digits, taken as an id, and its non-digit characters, compared with the text false. A card
 * is hidden only when its id matches and that text equals false; anything else leaves it visible.
 * Click listeners are then attached to all four cards, hidden or not.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Syndicates;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.ViewUtils;
import app.ui.syndicates.listeners.DentalSyndicateListener;
import app.ui.syndicates.listeners.DoctorsSyndicateListener;
import app.ui.syndicates.listeners.PharmacistsSyndicateListener;
import app.ui.syndicates.listeners.SyndicatesCategoryHomeListener;
import app.ui.syndicates.listeners.VeterinariansSyndicateListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class SyndicatesCategory extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public CardView doctorsCard;
    public CardView pharmacistsCard;
    public CardView veterinariansCard;
    public CardView dentalCard;
    public TextView titleView;
    public LinearLayout backLayout;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syndicates_category);

        doctorsCard = findViewById(R.id.doctors_syndicate);
        pharmacistsCard = findViewById(R.id.pharmacists_syndicate);
        veterinariansCard = findViewById(R.id.veterinarians_syndicate);
        dentalCard = findViewById(R.id.dental_syndicate);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);

        titleView.setText(getResources().getString(R.string.syndicates));
        SharedPreferences sharedPreferences =
                getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set yields an empty list, so the loop does nothing and all four cards stay
        // visible.
        Set<String> set = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> privilage = new ArrayList<>();
        if (set != null) {
            privilage = new ArrayList<>(set);
        }
        String priviliageValue;
        String priviliageId;
        for (int j = 0; j < privilage.size(); j++) {
            priviliageValue = privilage.get(j);
            String resultValue = "";
            // appendNonDigit is called only at positions that are not digits, so resultValue is
            // built from the non-digit characters alone.
            for (int i = 0; i < priviliageValue.length(); i++) {
                if (!Character.isDigit(priviliageValue.charAt(i))) {
                    resultValue = ViewUtils.appendNonDigit(priviliageValue, i,
                            ViewUtils.newBuilder(resultValue));
                }
            }

            priviliageId = privilage.get(j);
            // For example "546false" gives the id "546"; digits spread through an entry are joined
            // the same way.
            priviliageId = priviliageId.replaceAll("[^0-9]", "");

            // Each entry can hide at most one card and nothing here shows a card again, so with
            // several entries for one id a single false is enough to hide it, whatever the set
            // order.
            if (priviliageId.equals("549") && resultValue.equals("false")) {
                dentalCard.setVisibility(View.GONE);
            } else if (priviliageId.equals("547") && resultValue.equals("false")) {
                pharmacistsCard.setVisibility(View.GONE);
            } else if (priviliageId.equals("546") && resultValue.equals("false")) {
                doctorsCard.setVisibility(View.GONE);
            } else if (priviliageId.equals("548") && resultValue.equals("false")) {
                veterinariansCard.setVisibility(View.GONE);
            }
        }

        backLayout.setOnClickListener(new SyndicatesCategoryHomeListener(this));
        doctorsCard.setOnClickListener(new DoctorsSyndicateListener(this));
        veterinariansCard.setOnClickListener(new VeterinariansSyndicateListener(this));
        pharmacistsCard.setOnClickListener(new PharmacistsSyndicateListener(this));
        dentalCard.setOnClickListener(new DentalSyndicateListener(this));
    }
    // </editor-fold>
}
