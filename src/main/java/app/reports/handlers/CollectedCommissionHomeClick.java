/*
 * Clicking the attached view leaves the collected-commission screen for Home.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.CollectedCommission;

public class CollectedCommissionHomeClick implements View.OnClickListener {
    public final CollectedCommission activity;

    public CollectedCommissionHomeClick(CollectedCommission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // CLEAR_TOP finishes any screens above an existing Home in the task and brings that
        // instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
