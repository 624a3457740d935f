/*
 * Shows the land-phone category menu for ElneNix, with a bill card and a new-line card, and hides
 * either card when the privilege set saved in shared preferences marks it disabled. onCreate binds
 * the views and reads the stored set. It splits each entry into a number and a state, then
 * attaches click listeners that are given the activity itself.
 */
package com.drarevel.cashpay.Activities.PaymentServices.ElneNix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.elnenix.listeners.CategoryBillClickListener;
import app.elnenix.listeners.CategoryHomeClickListener;
import app.elnenix.listeners.CategoryNewLineClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryElneNix extends BaseActivity {

    public TextView titleView;
    public LinearLayout backLayout;
    public CardView elneNixBillCard, newLineCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_land_phone);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        newLineCard = findViewById(R.id.newLine);
        elneNixBillCard = findViewById(R.id.ElneNixBill);
        titleView.setText(getResources().getString(R.string.elneNix));

        // A missing set gives null, which leaves the list empty and both cards visible.
        SharedPreferences prefs = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        Set<String> priviliage = (Set<String>) prefs.getStringSet("arr_priviliage", null);
        ArrayList<String> arrPrivilaige = new ArrayList<>();

        if (priviliage != null) {
            arrPrivilaige = new ArrayList<>(priviliage);
        }

        // Each entry holds a privilege number and its "true"/"false" state; hide disabled cards
        for (int i = 0; i < arrPrivilaige.size(); i++) {
            // letters collects every non-digit character in order, so "78false" yields "false";
            // any extra character, such as a separator, makes the entry fail the equals checks
            // below.
            String letters = "";
            String s = arrPrivilaige.get(i);
            for (int j = 0; j < s.length(); j++) {
                if (!Character.isDigit(s.charAt(j))) {
                    letters = letters + s.charAt(j);
                }
            }

            // Keeps only the digits, so "78false" gives "78" and hides the new-line card, while
            // "1true" gives "1" with letters "true" and hides nothing.
            String priviligeNumber = arrPrivilaige.get(i).replaceAll("[^0-9]", "");

            if (priviligeNumber.equals("1") && letters.equals("false")) {
                elneNixBillCard.setVisibility(View.GONE);
            } else if (priviligeNumber.equals("78") && letters.equals("false")) {
                newLineCard.setVisibility(View.GONE);
            }
        }

        // Listeners are attached to hidden cards too; a GONE view takes no taps, so they stay
        // idle.
        backLayout.setOnClickListener(new CategoryHomeClickListener(this));
        elneNixBillCard.setOnClickListener(new CategoryBillClickListener(this));
        newLineCard.setOnClickListener(new CategoryNewLineClickListener(this));

    }
}
