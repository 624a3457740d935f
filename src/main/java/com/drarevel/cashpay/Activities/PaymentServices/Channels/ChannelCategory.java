/*
 * Builds the channel payment menu from stored privileges and opens the chosen channel's screen.
 * onCreate reads a string set from the "pref_privilage" preferences and splits each entry into a
 * numeric id and a text flag. It sets a visibility boolean for id 127 or 216 when that flag is
 * "true", and the grid gets one tile per enabled channel. Taps come back through onItemClick,
 * because the activity registers itself as the adapter's click listener.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Channels;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.listeners.CategoryHomeListener;
import app.adapters.DonationAdapter;
import app.model.NamedCount;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class ChannelCategory extends BaseActivity implements DonationAdapter.DonationClickListener {

    public LinearLayout backLayout;
    public RecyclerView channelsRecycler;
    public boolean beinSportAvailable;
    public boolean sendSignalAvailable;


    @Override
    public void onItemClick(String data) {
        // Tiles are matched by their display text, using the same string resources that built
        // them, so any other text does nothing. Both targets are started with CLEAR_TOP and
        // CLEAR_TASK, and only the beIN intent carries a channel_name extra.
        if (data.equals(getResources().getString(R.string.beinSport))) {
            Intent m = new Intent(ChannelCategory.this, BeinSportInquiry.class);
            m.putExtra("channel_name", getResources().getString(R.string.beinSport));
            m.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(m);
        } else if (data.equals(getResources().getString(R.string.sendSignal))) {
            Intent m = new Intent(ChannelCategory.this, SendSignal.class);
            m.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(m);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanel_category);
        backLayout = findViewById(R.id.back);
        channelsRecycler = findViewById(R.id.recycleChannels);
        TextView titleView = findViewById(R.id.titleToolbar);

        titleView.setText(getResources().getString(R.string.channels));

        final ArrayList<NamedCount> channelsArray = new ArrayList<>();
        SharedPreferences privilegePref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // A missing set gives an empty list, so neither flag is set and the grid stays empty.
        Set<String> loadPriv = privilegePref.getStringSet("arr_priviliage", null);
        ArrayList<String> privlist = new ArrayList<>();
        if (loadPriv != null) {
            privlist = new ArrayList<>(loadPriv);
        }
        // Set order is not fixed, but the flags are only ever switched on. So if an id appears
        // more than once, a single "true" entry enables it whatever the order.
        for (int i = 0; i < privlist.size(); i++) {
            String privilege = privlist.get(i);
            // collect the non-digit part of the entry, e.g. "true" or "false"
            String flag = "";
            for (int j = 0; j < privilege.length(); j++) {
                if (!Character.isDigit(privilege.charAt(j)))
                    flag = ViewUtils.appendCharAt(privilege, j, ViewUtils.builderOf(flag));

            }
            // Dropping every non-digit gives the id. For "127true" the id is "127" and the flag
            // "true", which enables beIN Sport; "216false" leaves the send-signal flag false. Ids
            // other than 127 and 216 are ignored.
            String privilegeId = privlist.get(i).replaceAll("[^0-9]", "");
            if (privilegeId.equals("127")) {
                if (flag.equals("true")) {
                    beinSportAvailable = true;
                }
            } else if (privilegeId.equals("216")) {
                if (flag.equals("true")) {
                    sendSignalAvailable = true;
                }
            }
        }

        // The two checks are independent, so both tiles can appear, always with beIN Sport first
        // and send signal second.
        if (beinSportAvailable) {
            channelsArray.add(new NamedCount(getResources().getString(R.string.beinSport), R.drawable.bein));
        } if (sendSignalAvailable) {
            channelsArray.add(new NamedCount(getResources().getString(R.string.sendSignal), R.drawable.sha7n_icon));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChannelCategory.this.getApplicationContext(), 2);
        // 1 is the vertical orientation value, so the two columns fill row by row downward.
        gridLayoutManager.setOrientation(1);
        DonationAdapter channelsAdapter = ViewUtils.attachAdapter(channelsRecycler, gridLayoutManager,channelsArray);

        channelsRecycler.setAdapter(channelsAdapter);

        // Without this assignment, tile taps would not reach onItemClick.
        channelsAdapter.clickListener = this;

        backLayout.setOnClickListener(new CategoryHomeListener(this));
    }


}
