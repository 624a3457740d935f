/*
 * Shows the menu of three total-charge services, hiding each card whose privilege entry in the
 * "pref_privilage" preferences is switched off, and sends each card's click to its own listener
 * object.
 */
package com.drarevel.cashpay.Activities.PaymentServices.EvriZa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.evriza.listeners.EvriZaTotalOrangeOpener;
import app.evriza.listeners.EvriZaTotalEtisalatOpener;
import app.evriza.listeners.CategoryClickListener;
import app.evriza.listeners.ServiceClickListener;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvriZaTotalCategory extends BaseActivity {

    public CardView vod,etislat,orange;
    public LinearLayout layoutBack;
    public TextView titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_total_category);

        etislat =findViewById(R.id.card_charge_etislat);
        vod =findViewById(R.id.card_charge_vod);
        orange =findViewById(R.id.card_charge_orange);
        titleText =findViewById(R.id.titleToolbar);
        layoutBack =findViewById(R.id.back);


        titleText.setText(getResources().getString(R.string.evriZaTotal));

        // READ PRIVILAGES  .  SUPPORTED PRPPLAGES >> 26 ,40 ,41
        SharedPreferences s = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // When the stored set is missing, the list stays empty, so no card is hidden.
        Set<String> privilagesList = s.getStringSet("arr_priviliage", null);
        List<String> privilages = new ArrayList<String>();

        if (privilagesList != null) {
            privilages = new ArrayList<String>(privilagesList);
        }

        // GET PRIVILIGES ON AND OFF
        String arrPrv;
        String resSTR ;
        for(int i = 0; i< privilages.size(); i++){
            arrPrv = "";
            resSTR = privilages.get(i);


            // Gathers the non-digit part of the entry into arrPrv, while prv below keeps only its
            // digits. For example, "40false" gives prv "40".
            for(int j=0; j< resSTR.length(); j++){
                if(!Character.isDigit(resSTR.charAt(j))){
                    arrPrv = ViewUtils.appendCharAt(resSTR,j, ViewUtils.copyString(arrPrv));
                }
            }

            String prv = privilages.get(i).replaceAll("[^0-9]", "");
            // A card is hidden only when the digits are exactly 26, 40 or 41 and arrPrv equals
            // "false". Any other entry leaves every card visible.
            if(prv.equals("26") && arrPrv.equals("false") ){
                vod.setVisibility(View.GONE);
            }
            else if(prv.equals("40") && arrPrv.equals("false")){
                orange.setVisibility(View.GONE);
            }
            else if(prv.equals("41") && arrPrv.equals("false")){
                etislat.setVisibility(View.GONE);
            }
        }


        layoutBack.setOnClickListener(new CategoryClickListener(this));

        vod.setOnClickListener(new ServiceClickListener(this));
        orange.setOnClickListener(new EvriZaTotalOrangeOpener(this));
        etislat.setOnClickListener(new EvriZaTotalEtisalatOpener(this));
    }
}
