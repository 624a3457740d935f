/*
 * Answers a button on the update dialog. It shows the update-now message, clears the session in
 * home.manager, and starts Login in a fresh task with the old one cleared, passing keyVersion set
 * to update. The button index i is ignored, so every button wired to this listener behaves the
 * same.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.R;

public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final Home home;

    public UpdateDialogListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(home, home.getResources().getString(R.string.update_now), Toast.LENGTH_SHORT).show();
        home.manager.clear();
        Intent intent = new Intent(home, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyVersion", "update");
        home.startActivity(intent);
    }
}
