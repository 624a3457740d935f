/*
 * Leaves the Result screen for Home on tap. Home is started with CLEAR_TOP, so a Home already in
 * the task is brought forward and the screens above it are removed.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.Result;

public class ResultHomeClickListener implements View.OnClickListener {
    public final Result result;

    public ResultHomeClickListener(Result result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(result, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.startActivity(intent);
    }
}
