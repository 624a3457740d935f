/*
 * Builds the online-payment menu from a grid of service cards. It hides the cards that the stored
 * privilege list marks as denied, then attaches a click listener to every card and to the back
 * control. Privileges are read from a string set in the "pref_privilage" preferences file. Each
 * entry mixes a numeric service code with non-digit flag characters, and only an entry whose flag
 * is exactly "false" removes a card. The hiding pass runs before the listeners are set, and hidden
 * cards get listeners too.
 */
package com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.drarevel.cashpay.R;

import app.util.ViewUtils;

import app.payment.listeners2.AmazonClickListener;
import app.payment.listeners2.CaptainCareemDepositListener;
import app.payment.listeners2.CashUClickListener;
import app.payment.listeners2.ChargeCashuListener;
import app.payment.listeners2.ClientCareemDepositListener;
import app.payment.listeners2.ConcerClickListener;
import app.payment.listeners2.CrossFireClickListener;
import app.payment.listeners2.Edf3lyServiceListener;
import app.payment.listeners2.FawryPayServiceListener;
import app.payment.listeners2.FreeFireServiceListener;
import app.payment.listeners2.GooglePlayClickListener;
import app.payment.listeners2.HomeNavigationListener;
import app.payment.listeners2.InstallmentInitiativeListener;
import app.payment.listeners2.ItunesClickListener;
import app.payment.listeners2.LinxServiceListener;
import app.payment.listeners2.MicrosoftServiceListener;
import app.payment.listeners2.OlxClickListener;
import app.payment.listeners2.PlaystationClickListener;
import app.payment.listeners2.PubgCardsServiceListener;
import app.payment.listeners2.PubgServiceListener;
import app.payment.listeners2.SkypeClickListener;
import app.payment.listeners2.SonyServiceListener;
import app.payment.listeners2.UberBusDuesClickListener;
import app.payment.listeners2.UberPartnersDepositListener;
import app.payment.listeners2.ValuClickListener;
import app.payment.listeners2.VezeetaServiceListener;
import app.payment.listeners2.WafrhaComServiceListener;
import app.payment.listeners2.WolfteamClickListener;
import app.payment.listeners2.XboxClickListener;

import java.util.ArrayList;
import java.util.Set;

/**
 * Keeps one public CardView field per service, so each card is looked up once in onCreate and then
 * hidden and wired through the same reference.
 */
public class CategoryOnlinePayment extends AppCompatActivity {
    public TextView titleText;

    //back
    public LinearLayout backLayout;

    /**
     * Every card in this group except olxCard has a code in the privilege chain in onCreate, so
     * olxCard stays visible whatever the stored privileges say.
     */
    public CardView fawryPayCard, vezetaCard, edf3lyCard, wafrhaCard, linxCard, crossFireCard, wolfteamCard,
            concerCard, amazonCard, skypeCard ,googlePlayCard , xboxCard , playstationCard , itunesCard ,
            olxCard, uberBusDuesCard,valuCard , cashUCard  ,pubgCard, pubgCardsCard ,freeFireCard ,
            depositCaptainCareemCard , depositClientCareemCard , installmentInitiativeCard  ;

    /**
     * chargeCashUCard has no code in the privilege chain, so no stored entry can hide it; the
     * other three cards here can be hidden.
     */
    public CardView microsoftCard,depositUberPartnersCard, sonyCard ,chargeCashUCard ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, because findViewById searches it.
        // Every card field is dereferenced later in this method, so each id must exist in this
        // layout.
        setContentView(R.layout.activity_category_online_payment);



        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);


        //online
        fawryPayCard = findViewById(R.id.fawryPay);
        vezetaCard  = findViewById(R.id.vezeta);
        edf3lyCard  = findViewById(R.id.edf3ly);
        wafrhaCard  = findViewById(R.id.wafrha);
        linxCard = findViewById(R.id.linx);
        crossFireCard = findViewById(R.id.crossFire);
        concerCard = findViewById(R.id.concer);
        amazonCard = findViewById(R.id.amazon);
        wolfteamCard = findViewById(R.id.wolfteam);
        skypeCard = findViewById(R.id.skype);
        googlePlayCard = findViewById(R.id.googlePlay);
        xboxCard = findViewById(R.id.xbox);
        playstationCard = findViewById(R.id.playstation);
        itunesCard = findViewById(R.id.itones);
        olxCard = findViewById(R.id.olx);
        valuCard = findViewById(R.id.valu);
        cashUCard = findViewById(R.id.cashU);
        depositUberPartnersCard = findViewById(R.id.depositUberpartners);
        uberBusDuesCard = findViewById(R.id.uberBusDues);

        sonyCard = findViewById(R.id.sony);
        microsoftCard = findViewById(R.id.microsoft);

        pubgCard = findViewById(R.id.pubg);
        pubgCardsCard = findViewById(R.id.pubgCards);
        freeFireCard = findViewById(R.id.freeFire);

        chargeCashUCard = findViewById(R.id.chargeCashU);

        depositClientCareemCard = findViewById(R.id.depositClientCareem);
        depositCaptainCareemCard = findViewById(R.id.depositCaptainCareem);
        installmentInitiativeCard = findViewById(R.id.installmentInitiative);



        titleText.setText(getResources().getString(R.string.onlinePayment));
        //restore privilege
        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // getStringSet returns null when the key has never been written. In that case the list
        // stays empty, the loop does nothing and every card remains visible.
        Set<String> myHashSet = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String>serviceCodeList = new ArrayList<>();
        if (myHashSet !=null){
            // The copy into a list only gives index access. Set order is not defined, but that is
            // harmless: an entry can only hide a card, never show one, so order and duplicates
            // change nothing.
            serviceCodeList = new ArrayList<String>(myHashSet);
        }
        for(int weqi = 0;weqi < serviceCodeList.size(); weqi++) {
            // collect the non-digit characters (the privilege flag)
            String keyService = "";
            // The inner loop walks every character of the same entry and re-reads
            // serviceCodeList.get(weqi) on each step, so the list must not change while the loop
            // runs.
            for (int j=0;j<serviceCodeList.get(weqi).length();j++){
                if (!Character.isDigit(serviceCodeList.get(weqi).charAt(j)))
                    keyService = ViewUtils.appendChar(serviceCodeList.get(weqi) ,j, ViewUtils.builderOf(keyService));
            }
            // The digits are pulled out separately to form the code. Example: "237false" gives
            // service "237" and flag "false", so the card for 237 is hidden. "237true" gives flag
            // "true", which matches no branch, so that card stays visible.
            String service = serviceCodeList.get(weqi).replaceAll("[^0-9]", "");
            // Each branch needs both an exact code match and the exact flag "false". The else-if
            // chain stops at the first matching code. A code found nowhere in the chain, such as
            // the empty string left by an entry with no digits, is ignored.
            if (service.equals("237") && keyService.equals("false")) {
                vezetaCard.setVisibility(View.GONE);
            }
            else if (service.equals("239") && keyService.equals("false")) {
                fawryPayCard.setVisibility(View.GONE);
            }
            else if (service.equals("238") && keyService.equals("false")) {
                edf3lyCard.setVisibility(View.GONE);
            }
            else if (service.equals("248") && keyService.equals("false")) {
                wafrhaCard.setVisibility(View.GONE);
            }else if (service.equals("247") && keyService.equals("false")) {
                linxCard.setVisibility(View.GONE);
            }
            else if (service.equals("249") && keyService.equals("false")) {
                crossFireCard.setVisibility(View.GONE);
            }
            else if (service.equals("250") && keyService.equals("false")) {
                wolfteamCard.setVisibility(View.GONE);
            }else if (service.equals("251") && keyService.equals("false")) {
                concerCard.setVisibility(View.GONE);
            }
            else if (service.equals("252") && keyService.equals("false")) {
                amazonCard.setVisibility(View.GONE);
            }
            else if (service.equals("253") && keyService.equals("false")) {
                skypeCard.setVisibility(View.GONE);
            }else if (service.equals("254") && keyService.equals("false")) {
                googlePlayCard.setVisibility(View.GONE);
            }
            else if (service.equals("255") && keyService.equals("false")) {
                xboxCard.setVisibility(View.GONE);
            }
            else if (service.equals("256") && keyService.equals("false")) {
                playstationCard.setVisibility(View.GONE);
            }else if (service.equals("257") && keyService.equals("false")) {
                itunesCard.setVisibility(View.GONE);
            }
            else if (service.equals("366") && keyService.equals("false")) {
                cashUCard.setVisibility(View.GONE);
            }else if (service.equals("364") && keyService.equals("false")) {
                valuCard.setVisibility(View.GONE);
            }else if (service.equals("365") && keyService.equals("false")) {
                sonyCard.setVisibility(View.GONE);
            }
            else if (service.equals("367") && keyService.equals("false")) {
                microsoftCard.setVisibility(View.GONE);
            }
            else if (service.equals("421") && keyService.equals("false")) {
                pubgCard.setVisibility(View.GONE);
            }
            else if (service.equals("541") && keyService.equals("false")) {
                 depositCaptainCareemCard.setVisibility(View.GONE);
            }
            else if (service.equals("542") && keyService.equals("false")) {
                depositClientCareemCard.setVisibility(View.GONE);
            }
            else if (service.equals("544") && keyService.equals("false")) {
                installmentInitiativeCard.setVisibility(View.GONE);
            }
            else if (service.equals("491") && keyService.equals("false")) {
                pubgCardsCard.setVisibility(View.GONE);
            }
            else if (service.equals("558") && keyService.equals("false")) {
                freeFireCard.setVisibility(View.GONE);
            }
            else if (service.equals("423") && keyService.equals("false")) {
                uberBusDuesCard.setVisibility(View.GONE);
            }
            else if (service.equals("422") && keyService.equals("false")) {
                depositUberPartnersCard.setVisibility(View.GONE);
            }
        }
        // Listeners are attached after the hiding pass, to hidden and visible cards alike. Each
        // listener is built with this activity as its only argument. A card set GONE keeps its
        // listener but cannot be tapped while it is not shown.
        backLayout.setOnClickListener(new HomeNavigationListener(this));

        vezetaCard.setOnClickListener(new VezeetaServiceListener(this));

        fawryPayCard.setOnClickListener(new FawryPayServiceListener(this));

        edf3lyCard.setOnClickListener(new Edf3lyServiceListener(this));

        wafrhaCard.setOnClickListener(new WafrhaComServiceListener(this));

        linxCard.setOnClickListener(new LinxServiceListener(this));

        crossFireCard.setOnClickListener(new CrossFireClickListener(this));

        wolfteamCard.setOnClickListener(new WolfteamClickListener(this));

        concerCard.setOnClickListener(new ConcerClickListener(this));

        amazonCard.setOnClickListener(new AmazonClickListener(this));

        skypeCard.setOnClickListener(new SkypeClickListener(this));

        googlePlayCard.setOnClickListener(new GooglePlayClickListener(this));

        xboxCard.setOnClickListener(new XboxClickListener(this));

        playstationCard.setOnClickListener(new PlaystationClickListener(this));

        itunesCard.setOnClickListener(new ItunesClickListener(this));

        olxCard.setOnClickListener(new OlxClickListener(this));

        valuCard.setOnClickListener(new ValuClickListener(this));

        uberBusDuesCard.setOnClickListener(new UberBusDuesClickListener(this));

        depositUberPartnersCard.setOnClickListener(new UberPartnersDepositListener(this));

        cashUCard.setOnClickListener(new CashUClickListener(this));

        sonyCard.setOnClickListener(new SonyServiceListener(this));

        // This card is wired the same way as the rest, and because no privilege code reaches it,
        // it is always tappable.
        chargeCashUCard.setOnClickListener(new ChargeCashuListener(this));

        microsoftCard.setOnClickListener(new MicrosoftServiceListener(this));

        pubgCard.setOnClickListener(new PubgServiceListener(this));

        pubgCardsCard.setOnClickListener(new PubgCardsServiceListener(this));

        freeFireCard.setOnClickListener(new FreeFireServiceListener(this));

        depositCaptainCareemCard.setOnClickListener(new CaptainCareemDepositListener(this));

        depositClientCareemCard.setOnClickListener(new ClientCareemDepositListener(this));

        installmentInitiativeCard.setOnClickListener(new InstallmentInitiativeListener(this));

    }

}
