/*
 * Sets up the Welletia top-up enquiry form: a governorate spinner filled from a fixed list, a type
 * spinner, a phone field and two buttons. onCreate only binds views, loads session values into
 * public fields and attaches listeners. Each listener receives the activity and does its work from
 * the activity's fields and widgets.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Welletia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.StringSpinnerAdapter;
import app.welletia.listeners.EnquiryConfirmListener;
import app.welletia.listeners.EnquirySubmitListener;
import app.welletia.listeners.OpenBillsCategoriesListener;
import app.services.packages.PackageItem;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

/**
 * Entry screen for a Welletia top-up enquiry: the user picks a region and type and enters a phone
 * number.
 */
public class AddWelletiaEnquiry extends BaseActivity {

    public LoadingDialog progressDialog;
    /**
     * userId is set to the session token in onCreate, not to a user id.
     */
    public String serviceCode, userId;
    public Spinner typeSpinner;
    public Button submitButton, chooseChargeButton;
    public EditText phoneEdit;
    public String userPhone;
    public SessionManager userSession;
    public ArrayList<String> governorates;
    public StringSpinnerAdapter adapter;
    public ArrayList<PackageItem> chargeTypes;
    public DateTimeHelper dateTimeHelper;
    public TextView title;
    public LinearLayout back;
    public LoadingDialog loadingDialog;
    public Spinner governorateSpinner;
    public TextView TypeCcharge;
    public String operatorName, billAmount, billNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_welletia_enquiry);
        title= findViewById(R.id.titleToolbar);
        back= findViewById(R.id.back);
        governorateSpinner =findViewById(R.id.spinner_gov_welletia);
        typeSpinner =findViewById(R.id.spinner_type);
        phoneEdit =findViewById(R.id.tel_welletia);
        submitButton =findViewById(R.id.btn_welletia);
        chooseChargeButton =findViewById(R.id.choose_chargeType);
        TypeCcharge =findViewById(R.id.texttypeCharge);
        dateTimeHelper = new DateTimeHelper();

        title.setText(getResources().getString(R.string.add_welletia));
        // Holds 28 entries, each a numeric prefix, " - " and a name, shown in the spinner in this
        // order; the Kafr El - Sheikh entry contains the separator twice.
        ArrayList<String> governments = new ArrayList<>();
        governments.add("84 - Fayoum");
        governments.add("2 - Cairo");
        governments.add("18 - Badrasheen");
        governments.add("86 - Menia");
        governments.add("66 - Port Said");
        governments.add("96 - Quina");
        governments.add("95 - Luxor");
        governments.add("92 - Wadi");
        governments.add("69 - South");
        governments.add("40 - Gharbia");
        governments.add("3 - Alex");
        governments.add("13 - Qaliobia");
        governments.add("15 - El3sher Men Ramadan");
        governments.add("62 - Suez");
        governments.add("93 - souhag");
        governments.add("82 - Beni Souif");
        governments.add("65 - Red Sea");
        governments.add("50 - Daqahlia");
        governments.add("57 - Damietta");
        governments.add("47 - Kafr El - Sheikh");
        governments.add("88 - Assiut");
        governments.add("97 - Aswan");
        governments.add("64 - Ismalia");
        governments.add("46 - Marsa Matrouh");
        governments.add("48 - Menoufia");
        governments.add("68 - North Sinai");
        governments.add("45 - Behira");
        governments.add("55 - Sharkia");

        // The spinner is bound to the list before any listener is attached, so a governorate is
        // selectable by the time a button is pressed.
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, governments);
        governorateSpinner.setAdapter(adapter);
        userSession = new SessionManager(this);
        userId = userSession.getToken();
        // userPhone comes from the session's user id, not from the phone field the user types
        // into.
        userPhone = userSession.getUserId();

        // chooseChargeButton gets EnquirySubmitListener and submitButton gets
        // EnquiryConfirmListener; both receive this activity and read the spinners, phone field
        // and public fields from it.
        chooseChargeButton.setOnClickListener(new EnquirySubmitListener(this));
        submitButton.setOnClickListener(new EnquiryConfirmListener(this));
        // The toolbar back layout is wired to the listener that opens the bills categories.
        back.setOnClickListener(new OpenBillsCategoriesListener(this));

    }
}
