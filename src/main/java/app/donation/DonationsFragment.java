/*
 * Builds the donations screen as a two-column grid of tiles and routes taps on those tiles. When
 * the view is created it reads a stored string set of privileges, splits each entry into a numeric
 * service id and a flag, and raises one boolean field for each known id whose flag is "true". The
 * raised fields then decide, in a fixed order, which title-and-image tiles go into the list handed
 * to DonationAdapter. A tap comes back through onItemClick as the tile's title. That title is
 * matched against the same string resources, and the match either swaps a host fragment into
 * frame_donations or asks the host to show details for the tile's id.
 */
package app.donation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DonationAdapter;
import app.model.NamedCount;
import app.util.ViewUtils;
import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as its own adapter click listener. onCreateView and onItemClick look titles up from the
 * same string resources, so the tile title is the only key that links a tap back to its service
 * id.
 */
public class DonationsFragment extends Fragment implements DonationAdapter.DonationClickListener {

    /**
     * onItemClick casts this to Donations and calls into it, so it must reference a Donations
     * instance before any tile is tapped. Nothing in this class assigns it.
     */
    public DonationHost host;
    public TextView titleView;
    public LinearLayout backButton;

    public RecyclerView donationsRecycler;

    /**
     * One flag per service id, filled by the parse loop in onCreateView. Each flag is only ever
     * set to true, so once raised it stays raised if the same instance builds its view again.
     */
    public boolean foodBankSelected = false , longLiveEgyptSelected=false , beitZakahSelected=false ,hospital25Selected=false , hospital500Selected=false , oncologySelected=false ,ammarLandSelected=false ;
    /**
     * These flags work the same way. The id-to-flag mapping lives in the else-if chain in
     * onCreateView and the flag-to-tile mapping in the if-blocks after it, so adding a service
     * means changing both of those and also onItemClick.
     */
    public boolean aboRayashSelected = false , zewailCitySelected = false,ainShamsSelected =false , liverFoundationSelected=false
            , nourFoundationSelected = false ,magdyYaqoubSelected=false , bankAlshefaSelected=false , reslaClubSelected = false,
            masrAl5eerSelected =false,oncology777Selected=false , ormanSelected=false ,hospital57357Selected=false,bahiaSelected=false
            ,alQasrSelected=false,eyeAssociationSelected=false,hospital333Selected=false,upperEgyptSelected=false,
            nourHopeSelected=false,liverPatientsSelected=false,basmatSelected=false,liveUpSelected=false;



    /**
     * Declares no methods. onItemClick needs the host to be a Donations and gets it by casting,
     * not through this interface.
     */
    public interface DonationHost {

    }

    /**
     * Inflates the layout, wires the views, turns the stored privileges into the tile list and
     * hands that list to the grid. The preferences are read on every call, so the tiles reflect
     * the set stored when the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.frg_donations, container, false);
        this.titleView = view.findViewById(R.id.titleToolbar);
        this.backButton = view.findViewById(R.id.back);
        this.donationsRecycler = view.findViewById(R.id.recycleDon);
        this.titleView.setText(this.getResources().getString(R.string.Donations));

        Context context = this.getActivity();
        this.getActivity();


        // Starts empty. If no stored entry raises a flag, the grid shows no tiles.
        ArrayList<NamedCount> donations = new ArrayList<NamedCount>();



        // The file and key names must match, spelling included, the ones the privileges are stored
        // under. getStringSet returns null when the key is absent, which leaves list empty and the
        // grid bare.
        SharedPreferences prefs = context.getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        Set<String> privileges = prefs.getStringSet("arr_priviliage", null);
        ArrayList<String> list = new ArrayList<String>();
        if (privileges != null) {
            // Copied into a list only so it can be indexed. A Set has no guaranteed order, but
            // that does not affect the screen, because tile order is fixed by the if-blocks below.
            list = new ArrayList<String>(privileges);


        }
        // each entry holds a service id (its digits) and an enabled flag (its other characters)
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            // Collects the entry's non-digit characters, built up through the ViewUtils helpers
            // one position j at a time, starting from an empty string.
            String code = "";
            for (int j = 0; j < s.length(); j++) {
                char c = s.charAt(j);
                if (!Character.isDigit(c)) {
                    code = ViewUtils.appendCharAt(s, j, ViewUtils.builderOf(code));

                }


            }
            // Keeps only the digits, wherever they appear in the entry. For an entry "169true", ID
            // is "169" and code is "true", so hospital25Selected is raised. "169false", or an id
            // not listed below, raises nothing.
            String ID = list.get(i).replaceAll("[^0-9]", "");

            // Each id matches at most one branch, and the flag must equal "true" exactly, case
            // included. A duplicate id only sets the same field to true again.
            if (ID.equals("28") && code.equals("true")) {

                foodBankSelected = true;
            } else if (ID.equals("29") && code.equals("true")) {

                longLiveEgyptSelected = true;
            }else if (ID.equals("30") && code.equals("true")) {

                beitZakahSelected = true;
            }else if (ID.equals("169") && code.equals("true")) {

                hospital25Selected = true;
            }else if (ID.equals("170") && code.equals("true")) {

                hospital500Selected = true;
            }else if (ID.equals("171") && code.equals("true")) {

                oncologySelected = true;
            }else if (ID.equals("172") && code.equals("true")) {

                ammarLandSelected = true;
            }else if (ID.equals("173") && code.equals("true")) {

                aboRayashSelected = true;
            }else if (ID.equals("174") && code.equals("true")) {

                zewailCitySelected = true;
            }else if (ID.equals("175") && code.equals("true")) {

                ainShamsSelected = true;
            }else if (ID.equals("176") && code.equals("true")) {

                liverFoundationSelected = true;
            }else if (ID.equals("177") && code.equals("true")) {

                nourFoundationSelected = true;
            }else if (ID.equals("178") && code.equals("true")) {

                magdyYaqoubSelected = true;
            }else if (ID.equals("179") && code.equals("true")) {

                bankAlshefaSelected = true;
            }else if (ID.equals("180") && code.equals("true")) {

                reslaClubSelected = true;
            }else if (ID.equals("181") && code.equals("true")) {

                masrAl5eerSelected = true;
            }else if (ID.equals("182") && code.equals("true")) {

                oncology777Selected = true;
            }else if (ID.equals("343") && code.equals("true")) {

                ormanSelected = true;
            }else if (ID.equals("344") && code.equals("true")) {

                hospital57357Selected = true;
            }else if (ID.equals("345") && code.equals("true")) {

                bahiaSelected = true;
            }else if (ID.equals("346") && code.equals("true")) {

                alQasrSelected = true;
            }else if (ID.equals("347") && code.equals("true")) {

                eyeAssociationSelected = true;
            }else if (ID.equals("348") && code.equals("true")) {

                hospital333Selected = true;
            }else if (ID.equals("349") && code.equals("true")) {

                upperEgyptSelected = true;
            }else if (ID.equals("350") && code.equals("true")) {

                nourHopeSelected = true;
            }else if (ID.equals("351") && code.equals("true")) {

                liverPatientsSelected = true;
            }else if (ID.equals("352") && code.equals("true")) {

                basmatSelected = true;
            }else if (ID.equals("353") && code.equals("true")) {

                liveUpSelected = true;
            }


        }

        // Tiles are added in this fixed sequence, each pairing a localized title with a drawable.
        // The title is what onItemClick receives back, so it must come from the same string
        // resource that onItemClick checks.
        if (foodBankSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.Food_Bank_donations), R.drawable.bank_food_egypt));
        }

        if (longLiveEgyptSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.Donations_Long_live_Egypt), R.drawable.ta7ya_masr));
        }

        if (beitZakahSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.beit_zakah), R.drawable.bank_alzaka));
        }

        if (hospital25Selected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.hospital_25), R.drawable.hospital_25));
        }
        if (hospital500Selected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.hospital_500), R.drawable.hospital_500));
        }
        if (oncologySelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.oncology_institute), R.drawable.awram));
        }
        if (ammarLandSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.ammar_land), R.drawable.aamar_alard));
        }
        if (aboRayashSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.abo_rayash), R.drawable.abo_resh));
        }
        if (zewailCitySelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.zewail_city), R.drawable.zewail));
        }
        if (ainShamsSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.hospital_ainShams), R.drawable.ain_shams));
        }
        if (liverFoundationSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.liver_foundation), R.drawable.el_kabd));
        }

        if (nourFoundationSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.nour_foundation), R.drawable.nor));
        }
        if (magdyYaqoubSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.magdyYaqoub_foundation), R.drawable.magdy_y3oub));
        }
        if (bankAlshefaSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.bank_alshefa), R.drawable.bank_alshefa));
        }
        if (reslaClubSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.resla_club), R.drawable.resala));
        }
        if (masrAl5eerSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.masr_al5eer), R.drawable.masr_al5air));
        }
        if (oncology777Selected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.oncology_institute_777), R.drawable.hospital_777));
        }

        if (ormanSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.ormanDonations), R.drawable.orman));
        }
        if (hospital57357Selected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.hospitalDonation57357), R.drawable.hospital_57));
        }
        if (bahiaSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.baheyaFoundationDonations), R.drawable.bahia));
        }
        if (alQasrSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsAlQasr), R.drawable.alqasr));
        }

        if (eyeAssociationSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsEyeAssociation), R.drawable.donation3yon));
        }
        if (hospital333Selected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsHospital333), R.drawable.hospital333));
        }
        if (upperEgyptSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsUpperEgyptAssociation), R.drawable.sa3ed_masr));
        }

        if (nourHopeSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsNourHopeSociety), R.drawable.alnour_alamal));
        }
        if (liverPatientsSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsCareLiverPatients), R.drawable.liver_donation));
        }
        if (basmatSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsBasmatAlHayatFoundation), R.drawable.basma));
        }
        if (liveUpSelected) {
            donations.add(new NamedCount(this.getResources().getString(R.string.donationsLiveUp), R.drawable.liveup));
        }

        // Two tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity().getApplicationContext(), 2);
        // 1 is RecyclerView.VERTICAL, so rows stack downward and the grid scrolls vertically.
        layoutManager.setOrientation(1);

        // The adapter is built from the finished list, so every flag must be parsed and every tile
        // added before this call.
        DonationAdapter adapter = ViewUtils.attachAdapter(this.donationsRecycler, layoutManager, donations);
        this.donationsRecycler.setAdapter(adapter);
        // Registers this fragment as the receiver of tile taps, which arrive in onItemClick as the
        // tapped tile's title.
        adapter.clickListener = this;

        this.backButton.setOnClickListener(new HomeButtonListener(this));






        return view;




    }


    /**
     * Finds the tapped tile by comparing its title with each tile's string resource through
     * ViewUtils.matchesString, and acts on the first match only; a title that matches none does
     * nothing. The first three services swap a host-owned fragment into frame_donations. The rest
     * call showDonationDetails on the host with the same id string the parse loop used, the
     * localized title, and a flag that is true only for ids 178 to 181.
     */
    @Override
    public void onItemClick(String title) {
        if (ViewUtils.matchesString(this, R.string.Food_Bank_donations, title)) {
            // The cast throws ClassCastException if host is set to anything other than a
            // Donations.
            Donations donationsHost = (Donations) host;
            FragmentManager frgManager = (FragmentManager) donationsHost.getSupportFragmentManager();
            FragmentTransaction transaction = frgManager.beginTransaction();
            // replace removes whatever fragment sits in frame_donations and installs
            // categoriesFragment there. The three fragment-swapping branches differ only in which
            // host fragment they install.
            transaction.replace(R.id.frame_donations , donationsHost.categoriesFragment);

            // commit schedules the transaction instead of running it at once, and nothing here
            // adds it to the back stack.
            transaction.commit();
        } else if (ViewUtils.matchesString(this, R.string.Donations_Long_live_Egypt, title)) {
            Donations donationsHost = (Donations) host;
            FragmentManager frgManager = (FragmentManager) donationsHost.getSupportFragmentManager();
            FragmentTransaction transaction = frgManager.beginTransaction();
            transaction.replace(R.id.frame_donations , donationsHost.paymentFragment);

            transaction.commit();
        } else if (ViewUtils.matchesString(this, R.string.beit_zakah, title)) {
            Donations donationsHost = (Donations) host;
            FragmentManager frgManager = (FragmentManager) donationsHost.getSupportFragmentManager();
            FragmentTransaction transaction = frgManager.beginTransaction();
            transaction.replace(R.id.frame_donations , donationsHost.childrenFragment);

            transaction.commit();
        } else if (ViewUtils.matchesString(this, R.string.hospital_25, title)) {
            ((Donations)this.host).showDonationDetails("169" ,this.getResources().getString(R.string.hospital_25) , false);

        } else if (ViewUtils.matchesString(this, R.string.hospital_500, title)) {
            ((Donations)this.host).showDonationDetails("170" ,this.getResources().getString(R.string.hospital_500),false);

        } else if (ViewUtils.matchesString(this, R.string.oncology_institute, title)) {
            ((Donations)this.host).showDonationDetails("171" ,this.getResources().getString(R.string.oncology_institute),false);

        } else if (ViewUtils.matchesString(this, R.string.ammar_land, title)) {
            ((Donations)this.host).showDonationDetails("172" ,this.getResources().getString(R.string.ammar_land),false);

        } else if (ViewUtils.matchesString(this, R.string.abo_rayash, title)) {
            ((Donations)this.host).showDonationDetails("173" ,this.getResources().getString(R.string.abo_rayash),false);

        } else if (ViewUtils.matchesString(this, R.string.zewail_city, title)) {
            ((Donations)this.host).showDonationDetails("174" ,this.getResources().getString(R.string.zewail_city),false);

        } else if (ViewUtils.matchesString(this, R.string.hospital_ainShams, title)) {
            ((Donations)this.host).showDonationDetails("175" ,this.getResources().getString(R.string.hospital_ainShams),false);

        } else if (ViewUtils.matchesString(this, R.string.liver_foundation, title)) {
            ((Donations)this.host).showDonationDetails("176" ,this.getResources().getString(R.string.liver_foundation),false);

        } else if (ViewUtils.matchesString(this, R.string.nour_foundation, title)) {
            ((Donations)this.host).showDonationDetails("177" ,this.getResources().getString(R.string.nour_foundation),false);

        } else if (ViewUtils.matchesString(this, R.string.magdyYaqoub_foundation, title)) {
            ((Donations)this.host).showDonationDetails("178" ,this.getResources().getString(R.string.magdyYaqoub_foundation),true);

        } else if (ViewUtils.matchesString(this, R.string.bank_alshefa, title)) {
            ((Donations)this.host).showDonationDetails("179" ,this.getResources().getString(R.string.bank_alshefa),true);

        } else if (ViewUtils.matchesString(this, R.string.resla_club, title)) {
            ((Donations)this.host).showDonationDetails("180" ,this.getResources().getString(R.string.resla_club),true);

        } else if (ViewUtils.matchesString(this, R.string.masr_al5eer, title)) {
            ((Donations)this.host).showDonationDetails("181" ,this.getResources().getString(R.string.masr_al5eer),true);

        }else if (ViewUtils.matchesString(this, R.string.oncology_institute_777, title)) {
            ((Donations)this.host).showDonationDetails("182" ,this.getResources().getString(R.string.oncology_institute_777),false);

        }else if (ViewUtils.matchesString(this, R.string.ormanDonations, title)) {
            ((Donations)this.host).showDonationDetails("343" ,this.getResources().getString(R.string.ormanDonations),false);

        }else if (ViewUtils.matchesString(this, R.string.hospitalDonation57357, title)) {
            ((Donations)this.host).showDonationDetails("344" ,this.getResources().getString(R.string.hospitalDonation57357),false);

        }else if (ViewUtils.matchesString(this, R.string.baheyaFoundationDonations, title)) {
            ((Donations)this.host).showDonationDetails("345" ,this.getResources().getString(R.string.baheyaFoundationDonations),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsAlQasr, title)) {
            ((Donations)this.host).showDonationDetails("346" ,this.getResources().getString(R.string.donationsAlQasr),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsEyeAssociation, title)) {
            ((Donations)this.host).showDonationDetails("347" ,this.getResources().getString(R.string.donationsEyeAssociation),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsHospital333, title)) {
            ((Donations)this.host).showDonationDetails("348" ,this.getResources().getString(R.string.donationsHospital333),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsUpperEgyptAssociation, title)) {
            ((Donations)this.host).showDonationDetails("349" ,this.getResources().getString(R.string.donationsUpperEgyptAssociation),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsNourHopeSociety, title)) {
            ((Donations)this.host).showDonationDetails("350" ,this.getResources().getString(R.string.donationsNourHopeSociety),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsCareLiverPatients, title)) {
            ((Donations)this.host).showDonationDetails("351" ,this.getResources().getString(R.string.donationsCareLiverPatients),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsBasmatAlHayatFoundation, title)) {
            ((Donations)this.host).showDonationDetails("352" ,this.getResources().getString(R.string.donationsBasmatAlHayatFoundation),false);

        }else if (ViewUtils.matchesString(this, R.string.donationsLiveUp, title)) {
            ((Donations)this.host).showDonationDetails("353" ,this.getResources().getString(R.string.donationsLiveUp),false);

        }




    }
}
