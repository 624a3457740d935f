/*
 * Shows the broker menu with two service cards. Both cards start visible. The privilege list
 * stored in the "pref_privilage" preferences can hide either card. Each stored entry is split into
 * its digits, which form the service id, and its other characters, which form the flag. A card is
 * hidden only when its id, 23 or 24, carries the flag "false". Click listeners are then attached
 * to the back button and to both cards; each listener gets this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Advertisment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.broker.ui.listeners.AlexandriaOnlyServiceListener;
import app.broker.ui.listeners.AnnouncementServiceListener;
import app.broker.ui.listeners.BrokerHomeListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class Broker extends BaseActivity {
    public TextView titleText;
    public LinearLayout backButton;
    public CardView alex;
    public CardView ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
        titleText=findViewById(R.id.titleToolbar);
        backButton=findViewById(R.id.back);
        ad=findViewById(R.id.announcement);
        alex=findViewById(R.id.broker_alex_only);
        titleText.setText(getResources().getString(R.string.broker));
        SharedPreferences sharedpreferences_privilage1 =getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // getStringSet returns null when nothing was ever saved, so the list falls back to empty
        // and both cards stay visible.
        Set<String> mySet =  sharedpreferences_privilage1.getStringSet("arr_priviliage",null);
        ArrayList<String> arr_priviliage ;
        if(mySet!=null){
            arr_priviliage = new ArrayList<String>(mySet);
        }else {
            arr_priviliage=new ArrayList<String>();
        }

        // Each entry holds a service id (digits) together with a true/false flag (non-digits)
        for(int j = 0 ; j < arr_priviliage.size(); j++)
        {
            String objL1= arr_priviliage.get(j);
            int flag=0;
            String v="";
            // Keeps only the non-digit characters, so an entry such as "24false" leaves v as
            // "false".
            while(flag<objL1.length())
            {
                char ch=objL1.charAt(flag);
                if(!Character.isDigit(ch)) {
                    v= v +ch;
                }

                flag++;
            }


            String originalString=arr_priviliage.get(j);
            // Strips every non-digit, so "24false" becomes "24". The id is read from this separate
            // pass, not from the loop above.
            String result=originalString.replaceAll("[^0-9]","");
            // Only an explicit "false" hides a card. A missing entry, "true" or any other flag
            // text leaves it visible, which is the reverse of EvriZaCategory, where a tile appears
            // only on "true".
            if (result.equals("23")&&v.equals("false"))
            {
                alex.setVisibility(View.GONE);
            }else if (result.equals("24")&&v.equals("false"))
            {
                ad.setVisibility(View.GONE);

            }

        }
        // Listeners are attached even to cards set to GONE; a gone view cannot be tapped, so those
        // listeners stay idle.
        backButton.setOnClickListener(new BrokerHomeListener(this));
        alex.setOnClickListener(new AlexandriaOnlyServiceListener(this));
        ad.setOnClickListener(new AnnouncementServiceListener(this));
    }
}
