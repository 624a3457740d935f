/*
 * Refreshes the account balance on tap. When offline it only shows a toast. When online it shows a
 * new loading dialog and queues getAccountData for the center number and user id with a
 * TokenCallback in mode 1.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.NetworkUtils;
import app.utils.LoadingDialog;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.R;

public class RefreshClickListener implements View.OnClickListener {
    public final Home home;

    public RefreshClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.from(home.getApplicationContext()).isConnected()) {
            // home.helper must be assigned before the call is queued, because TokenCallback
            // dismisses whatever dialog home.helper holds when the call ends.
            home.helper = new LoadingDialog(home);
            home.helper.show(Boolean.TRUE);
            home.service.getAccountData(
                    home.centerNumber,
                    home.userId
            ).enqueue(new TokenCallback(home, 1));
        } else {
            Toast.makeText(home, home.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
