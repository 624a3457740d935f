/*
 * Shows the ticket-booking service cards and hides any card that the stored privilege list turns
 * off, then gives every card and the back button its own click listener. Privileges are a string
 * set in shared preferences. Each entry mixes digits with other characters: the digits form a
 * service id, and the other characters form a state. An entry whose state is "false" hides the
 * card mapped to its id. Cards with no matching entry stay visible.
 */
package com.drarevel.cashpay.Activities.PaymentServices.BookingTickets;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.util.ViewUtils;
import app.ticket.listeners.AirCairoServiceClickListener;
import app.ticket.listeners.AlarabiaServiceClickListener;
import app.ticket.listeners.BlueBusServiceClickListener;
import app.ticket.listeners.CinemaServiceClickListener;
import app.ticket.listeners.EgyptAirServiceClickListener;
import app.ticket.listeners.EhgazlyServiceClickListener;
import app.ticket.listeners.GoBusServiceClickListener;
import app.ticket.listeners.HomeClickListener;
import app.ticket.listeners.NesmaServiceClickListener;

import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class TicketsCategory extends AppCompatActivity {

    public LinearLayout  back_btn_ticket;
    public TextView title_Txt;
    public CardView cinema_Card, egyptAir_Card, airCairo_Card, alarabiaAir_Card, nesmaAir_Card, e7gazly_Card, goBus_Card, blueBus_Card;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_category);

        title_Txt = findViewById(R.id.titleToolbar);
        back_btn_ticket = findViewById(R.id.back);
        cinema_Card = findViewById(R.id.cinemaCom);
        egyptAir_Card = findViewById(R.id.egyptAir);
        airCairo_Card = findViewById(R.id.airCairo);
        alarabiaAir_Card = findViewById(R.id.alarabiaAir);
        nesmaAir_Card = findViewById(R.id.nesmaAir);
        e7gazly_Card = findViewById(R.id.e7gazly);
        goBus_Card = findViewById(R.id.goBus);
        blueBus_Card = findViewById(R.id.blueBus);


        title_Txt.setText(getResources().getString(R.string.tickets));

        // When the "arr_priviliage" key is absent, getStringSet returns the null default given
        // here, so no card is hidden.
        SharedPreferences prefs2 = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> arr_temp = prefs2.getStringSet("arr_priviliage", null);

        // Starts empty so the loop below runs zero times when nothing is stored.
        ArrayList<String> privilages=new ArrayList<String>();

        if (arr_temp !=null){
            privilages =new ArrayList<String>(arr_temp);
        }


        for(int x=0;x<privilages.size();x++){
            // Both values are rebuilt for each entry, so one entry's state never carries over to
            // the next.
            String state="";
            String id="";

            String chars =privilages.get(x);
            // Only non-digit characters are passed to the ViewUtils helpers that build the state,
            // so the digits belonging to the id never enter it.
            for(int i =0; i<chars.length(); i++)
            {
                char c = chars.charAt(i);
                if(!Character.isDigit(c))
                    state=ViewUtils.appendCharAt(chars,i,ViewUtils.toBuilder(state));
            }

            // Every non-digit is removed and the remaining digits are joined in order, so
            // "240false" and "false240" both give "240", and "2a4b0" also gives "240".
            id=privilages.get(x).replaceAll("[^0-9]","");

            // Each entry hides at most one card because the tests form an else-if chain. A card is
            // hidden only when the state is exactly "false" and the id is one of 240 to 246 or
            // 543; 543 maps to the blue bus card. Any other id or state leaves the cards
            // untouched.
            if((id.equals("240")) && (state.equals("false")) ){
                cinema_Card.setVisibility(View.GONE);
            }
            else if((id.equals("241")) && (state.equals("false")) )
            {
                egyptAir_Card.setVisibility(View.GONE);
            }

            else if((id.equals("242")) && (state.equals("false")) )
            {
                airCairo_Card.setVisibility(View.GONE);
            }

            else if((id.equals("243")) && (state.equals("false")) )
            {
                alarabiaAir_Card.setVisibility(View.GONE);
            }

            else if((id.equals("244")) && (state.equals("false")) )
            {
                nesmaAir_Card.setVisibility(View.GONE);
            }
            else if((id.equals("245")) && (state.equals("false")) )
            {
                e7gazly_Card.setVisibility(View.GONE);
            }
            else if((id.equals("246")) && (state.equals("false")) )
            {
                goBus_Card.setVisibility(View.GONE);
            }
            else if((id.equals("543")) && (state.equals("false")) )
            {
                blueBus_Card.setVisibility(View.GONE);
            }


        }

        // Every listener gets this activity, so it can act on the activity when its view is
        // tapped.
        back_btn_ticket.setOnClickListener(new HomeClickListener(this));


        // Listeners are attached to hidden cards too; a view set to GONE takes no taps, so their
        // listeners never fire.
        cinema_Card.setOnClickListener(new CinemaServiceClickListener(this));
        egyptAir_Card.setOnClickListener(new EgyptAirServiceClickListener(this));
        airCairo_Card.setOnClickListener(new AirCairoServiceClickListener(this));
        alarabiaAir_Card.setOnClickListener(new AlarabiaServiceClickListener(this));
        nesmaAir_Card.setOnClickListener(new NesmaServiceClickListener(this));
        e7gazly_Card.setOnClickListener(new EhgazlyServiceClickListener(this));
        goBus_Card.setOnClickListener(new GoBusServiceClickListener(this));
        blueBus_Card.setOnClickListener(new BlueBusServiceClickListener(this));


    }

}
