/*
 * Builds the administrative services menu: it inflates the menu layout, binds eleven service
 * cards, a back button and the toolbar title, hides the cards that the stored privilege list marks
 * false, and then gives every card and the back button its own listener holding this fragment. The
 * privilege list is read from shared preferences each time the view is created, so a changed list
 * takes effect the next time the view is built. Listeners reach the activity through the host
 * field.
 */
package app.payment.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.util.ViewUtils;

import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

public class AdministrativeServicesFragment extends Fragment {
    /**
     * One card per service; each is hidden when its privilege code is marked false and otherwise
     * keeps the visibility set by the layout.
     */
    public CardView passport, extractSuccessStatement, CommercialRegister,
            NationalIdCard, externalDocumentationOfMechanizedBirthCertificates,
            nationalIDcardDevelopmentOfAnAlexandrian, firstBirthCertificate,
            documentMechanizedBirthCertificate, documentMechanizedMarriageCertificate,
            documentMechanizedDivorceCertificate, documentMechanizedDeathCertificate;

    public LinearLayout backButton;
    public TextView titleToolbar;
    public Host host;

    public AdministrativeServicesFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_adminstrative_services, container, false);

        passport = view.findViewById(R.id.passport);
        extractSuccessStatement = view.findViewById(R.id.extract_a_success_statement);
        CommercialRegister = view.findViewById(R.id.Commercial_Register_Extractor);
        NationalIdCard = view.findViewById(R.id.National_ID_card);
        externalDocumentationOfMechanizedBirthCertificates = view.findViewById(R.id.external_documentation_of_mechanized_birth_certificates);
        nationalIDcardDevelopmentOfAnAlexandrian = view.findViewById(R.id.national_ID_card_Development_of_an_Alexandrian);
        firstBirthCertificate = view.findViewById(R.id.first_birth_certificate);
        documentMechanizedBirthCertificate = view.findViewById(R.id.mechanical_birth_certificate);
        documentMechanizedMarriageCertificate = view.findViewById(R.id.mechanical_marriage_certificate);
        documentMechanizedDivorceCertificate = view.findViewById(R.id.mechanical_divorce_certificate);
        documentMechanizedDeathCertificate = view.findViewById(R.id.mechanical_death_certificate);
        backButton = view.findViewById(R.id.back);
        titleToolbar = view.findViewById(R.id.titleToolbar);

        titleToolbar.setText(getResources().getString(R.string.adminstrative_services));

        // hide the services the user has no privilege for
        Context context = getContext();
        // Privileges are stored as a string set under key arr_priviliage in the pref_privilage
        // file; when the key is absent the set is null, listAll stays empty and no card is hidden.
        SharedPreferences prefs = context.getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        Set<String> set2 = prefs.getStringSet("arr_priviliage", null);
        ArrayList<String> listAll = new ArrayList<>();
        if (set2 != null) {
            listAll = new ArrayList<>(set2);
        }

        String IDValue;
        String pID;
        // Each entry is handled on its own and can only hide a card, so the set's iteration order
        // and any duplicate codes make no difference.
        for (int i = 0; i < listAll.size(); i++) {
            IDValue = "";
            pID = listAll.get(i);
            // Splits the entry: this loop gathers its non-digit characters into IDValue through
            // ViewUtils, and the replaceAll below keeps only its digits in pID.
            for (int j = 0; j < pID.length(); j++) {
                if (!Character.isDigit(pID.charAt(j))) {
                    IDValue = ViewUtils.appendCharAt(pID, j, ViewUtils.newBuilder(IDValue));
                }
            }
            // For the entry "13false", pID becomes "13" and IDValue becomes "false", so the
            // mechanized death card is hidden; "13true" leaves it shown.
            pID = (listAll.get(i)).replaceAll("[^0-9]", "");
            // find permission passport 11
            if (pID.equals("11") && IDValue.equals("false")) {
                passport.setVisibility(View.GONE);
            }
            // find permission commercial register extractor 12
            else if (pID.equals("12") && IDValue.equals("false")) {
                CommercialRegister.setVisibility(View.GONE);
            }
            // find permission mechanized death 13
            else if (pID.equals("13") && IDValue.equals("false")) {
                documentMechanizedDeathCertificate.setVisibility(View.GONE);
            }
            // find permission mechanized divorce 14
            else if (pID.equals("14") && IDValue.equals("false")) {
                documentMechanizedDivorceCertificate.setVisibility(View.GONE);
            }  // find permission external documentation of birth certificates 15
            else if (pID.equals("15") && IDValue.equals("false")) {
                externalDocumentationOfMechanizedBirthCertificates.setVisibility(View.GONE);
            }  // find permission success statement 16
            else if (pID.equals("16") && IDValue.equals("false")) {
                extractSuccessStatement.setVisibility(View.GONE);
            }
            // find permission first birth certificate 18
            else if (pID.equals("18") && IDValue.equals("false")) {
                firstBirthCertificate.setVisibility(View.GONE);
            }
            // find permission mechanized marriage 19
            else if (pID.equals("19") && IDValue.equals("false")) {
                documentMechanizedMarriageCertificate.setVisibility(View.GONE);
            }
            // find permission mechanized birth 20
            else if (pID.equals("20") && IDValue.equals("false")) {
                documentMechanizedBirthCertificate.setVisibility(View.GONE);
            }
            // find permission national ID card 21
            else if (pID.equals("21") && IDValue.equals("false")) {
                NationalIdCard.setVisibility(View.GONE);
            }
            // find permission Alexandria national ID card 22
            else if (pID.equals("22") && IDValue.equals("false")) {
                nationalIDcardDevelopmentOfAnAlexandrian.setVisibility(View.GONE);
            }
        }


        // Listeners are attached to hidden cards as well; a GONE card is not laid out, so it
        // cannot be tapped.
        backButton.setOnClickListener(new GoHomeClick(this));
        passport.setOnClickListener(new AdminServiceOpenListener(this));
        extractSuccessStatement.setOnClickListener(new BillServiceOpenListener(this));
        CommercialRegister.setOnClickListener(new ServiceOpenListener(this));
        NationalIdCard.setOnClickListener(new OpenFirstServiceListener(this));
        externalDocumentationOfMechanizedBirthCertificates.setOnClickListener(new OpenSecondServiceListener(this));
        nationalIDcardDevelopmentOfAnAlexandrian.setOnClickListener(new OpenThirdServiceListener(this));
        firstBirthCertificate.setOnClickListener(new OpenFourthServiceListener(this));
        // ServicesFrameOpenListener casts host to AdministrativeServices, so host must hold that
        // activity before this card is tapped.
        documentMechanizedBirthCertificate.setOnClickListener(new ServicesFrameOpenListener(this));
        documentMechanizedMarriageCertificate.setOnClickListener(new AdministrativeClickListener(this) );
        documentMechanizedDivorceCertificate.setOnClickListener(new OpenAdminFragmentAListener(this));
        documentMechanizedDeathCertificate.setOnClickListener(new OpenAdminFragmentVListener(this));

        return view;
    }




    public interface Host {
    }

}
