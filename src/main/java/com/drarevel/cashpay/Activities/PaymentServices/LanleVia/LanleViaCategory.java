/*
 * Builds a two-column grid of charge-card operators from the privilege set saved under
 * "pref_privilage", then opens LanleVia for the tapped card. Each stored entry is split into its
 * digits and its other characters. An entry whose digits are 10, 42, 43 or 44 and whose text part
 * is "true" sets one enabled flag. Cards are then added from the flags in a fixed order, so
 * duplicate entries or the set's iteration order don't change the grid.
 */
package com.drarevel.cashpay.Activities.PaymentServices.LanleVia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DonationAdapter;
import app.lanlevia.listeners.HomeButtonClickListener;
import app.model.NamedCount;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists only the charge-card operators the stored privileges enable, and forwards a tapped card to
 * LanleVia with a numeric card key.
 */
public class LanleViaCategory extends BaseActivity implements DonationAdapter.DonationClickListener {

    public RecyclerView cardsRecycler;
    public LinearLayout backLayout;
    public boolean vodEnabled = false, orangeEnabled = false, weEnabled = false, etisalatEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_charge_card);
        backLayout = findViewById(R.id.back);
        cardsRecycler = findViewById(R.id.recycleLanleVia);
        TextView titleToolbar = findViewById(R.id.titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.Shipping_Cards));
        ArrayList<NamedCount> cards = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage",
                Context.MODE_PRIVATE);
        // With no saved set, getStringSet returns the null default, mCon stays empty and the grid
        // shows no cards.
        Set<String> arr_con = sharedPreferences.getStringSet("arr_priviliage",null);
        ArrayList<String> mCon = new ArrayList<>();
        if (arr_con != null) {
            mCon = new ArrayList<>(arr_con);
        }
        // Each privilege entry holds a numeric id and a textual flag mixed together
        for (int i = 0; i < mCon.size(); ++i) {

            String permession = mCon.get(i);
            String text = "";
            for (int x = 0; x < permession.length(); ++x) {
                char c = permession.charAt(x);

                if (!Character.isDigit(c)) {
                    // The text part is built through ViewUtils.collectChar from the non-digit
                    // characters, in string order.
                    text = ViewUtils.collectChar(permession, x, ViewUtils.toText(text));
                }
            }
            // replaceAll keeps every digit wherever it sits, so "42true" and "true42" both give
            // "42".
            String onlyNum = mCon.get(i).replaceAll("[^0-9]", "");
            // Both parts must match exactly: an entry with id 10 but another text part leaves
            // vodEnabled false, and ids other than these four are ignored.
            if (onlyNum.equals("10") && text.equals("true")) {
                vodEnabled = true;
            } else if (onlyNum.equals("42") && text.equals("true")) {
                orangeEnabled = true;
            } else if (onlyNum.equals("43") && text.equals("true")) {
                etisalatEnabled = true;
            } else if (onlyNum.equals("44") && text.equals("true")) {
                weEnabled = true;
            }
        }

        // Flags are read only after the whole loop, so each operator appears at most once, in the
        // order vod, orange, etisalat, we.
        if (vodEnabled) {
            cards.add(new NamedCount(getResources().getString(R.string.card_vod), R.drawable.vod));
        }
        if (orangeEnabled) {
            cards.add(new NamedCount(getResources().getString(R.string.card_orange), R.drawable.orange));
        }
        if (etisalatEnabled) {
            cards.add(new NamedCount(getResources().getString(R.string.card_etislat), R.drawable.etisalat));
        }
        if (weEnabled) {
            cards.add(new NamedCount(getResources().getString(R.string.card_we), R.drawable.we));
        }
        GridLayoutManager layoutManager =
                new GridLayoutManager(getApplicationContext(), 2);
        // 1 is RecyclerView's vertical orientation; with a span count of 2 the cards fill two
        // columns row by row.
        layoutManager.setOrientation(1);
        DonationAdapter adapter = ViewUtils.createAdapter(cardsRecycler, layoutManager, cards);
        cardsRecycler.setAdapter(adapter);
        // Taps reach onItemClick through adapter.clickListener, which is set here after
        // setAdapter.
        adapter.clickListener = this;
        backLayout.setOnClickListener(new HomeButtonClickListener(this));

    }

    @Override
    public void onItemClick(String cardCategory) {
        // The tapped name is compared with the same string resources used to build the cards; vod,
        // orange, etisalat and we map to key_card 1 to 4, not to the privilege ids, and an
        // unmatched name starts nothing.
        if (cardCategory.equals(getResources().getString(R.string.card_vod))) {
            Intent intent = new Intent(this, LanleVia.class);
            intent.putExtra("key_card", 1);
            startActivity(intent);
        } else if (cardCategory.equals(getResources().getString(R.string.card_orange))) {
            Intent intent = new Intent(this, LanleVia.class);
            intent.putExtra("key_card", 2);
            startActivity(intent);
        } else if (cardCategory.equals(getResources().getString(R.string.card_etislat))) {
            Intent intent = new Intent(this, LanleVia.class);
            intent.putExtra("key_card", 3);
            startActivity(intent);
        } else if (cardCategory.equals(getResources().getString(R.string.card_we))) {
            Intent intent = new Intent(this, LanleVia.class);
            intent.putExtra("key_card", 4);
            startActivity(intent);
        }
    }
}
