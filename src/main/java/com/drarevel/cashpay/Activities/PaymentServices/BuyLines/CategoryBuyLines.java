/*
 * Lets the user choose which operator to buy a new line from. Each of the four operator cards gets
 * its own select listener built with this activity, and the back row returns through
 * HomeNavListener. The screen keeps no other state and makes no network calls.
 */
package com.drarevel.cashpay.Activities.PaymentServices.BuyLines;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.buylines.listeners.HomeNavListener;
import app.payment.buylines.listeners.VodafoneSelectListener;
import app.payment.buylines.listeners.OrangeSelectListener;
import app.payment.buylines.listeners.EtisalatSelectListener;
import app.payment.buylines.listeners.WeSelectListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class CategoryBuyLines extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleView;
    public CardView vodafoneCard, orangeCard, etisalatCard, weCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_buy_lines);
        backLayout = findViewById(R.id.back);
        titleView = findViewById(R.id.titleToolbar);
        vodafoneCard = findViewById(R.id.card_vod);
        orangeCard = findViewById(R.id.card_orange);
        etisalatCard = findViewById(R.id.card_etislat);
        weCard = findViewById(R.id.card_we);

        titleView.setText(getResources().getString(R.string.buyNewLine));

        // Each card has its own listener class instead of one shared handler that switches on the
        // view id, and every listener is handed the activity itself.
        backLayout.setOnClickListener(new HomeNavListener(this));
        vodafoneCard.setOnClickListener(new VodafoneSelectListener(this));
        orangeCard.setOnClickListener(new OrangeSelectListener(this));
        etisalatCard.setOnClickListener(new EtisalatSelectListener(this));
        weCard.setOnClickListener(new WeSelectListener(this));

    }


}
