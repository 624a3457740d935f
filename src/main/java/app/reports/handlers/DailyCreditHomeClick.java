/*
 * Returns from the daily-credit screen to Home on click.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.DailyCredit;

public class DailyCreditHomeClick implements View.OnClickListener {
    public final DailyCredit activity;

    public DailyCreditHomeClick(DailyCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // Because of CLEAR_TOP, a Home already in the back stack is reused and everything above it
        // closes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
