/*
 * Copies a spinner selection into EgyptDonationFragment as a 1-based position string plus the
 * matching entry of projectNames.
 */
package app.donation;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    public final EgyptDonationFragment owner;

    public SpinnerItemListener(EgyptDonationFragment donationFragment){
        this.owner = donationFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // position is 0-based, so the first item gives "1" and the third gives "3".
        this.owner.operationRef = ""+(position+1);

        this.owner.projectIndex = this.owner.projectNames.get(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
