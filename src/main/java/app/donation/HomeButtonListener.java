/*
 * Click handler that opens the Home activity, building the intent from the given
 * DonationsFragment's activity and starting it through that same fragment.
 */
package app.donation;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;

public class HomeButtonListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public HomeButtonListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(fragment.getActivity(), Home.class);

        fragment.startActivity(intent);
    }
}
