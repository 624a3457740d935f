/*
 * Click handler for the list screen's back button. It starts the home activity with flags that
 * clear the activities above it, so the user does not land back on this list.
 */
package app.payment.subscription;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;

public class GoHomeClick implements View.OnClickListener {
    public final SubscriptionListFragment owner;

    public GoHomeClick(SubscriptionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.startActivity(intent);
    }
}
