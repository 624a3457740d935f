/*
 * Click handler on the administrative services screen that starts the Home activity with flags
 * that clear activities above an existing Home instance.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;

public class GoHomeClick implements View.OnClickListener {
    public final AdministrativeServicesFragment currentFragment;

    public GoHomeClick(final AdministrativeServicesFragment r) {
        this.currentFragment = r;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(currentFragment.getActivity(), Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentFragment.startActivity(intent);

    }
}
