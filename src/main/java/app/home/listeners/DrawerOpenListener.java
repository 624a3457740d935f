/*
 * Opens the Home navigation drawer when the attached view is tapped. The drawer slides in from the
 * start edge, which GravityCompat resolves to the left in left-to-right layouts and to the right
 * in right-to-left layouts.
 */
package app.home.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.Home;

public class DrawerOpenListener implements View.OnClickListener {
    public final Home home;

    public DrawerOpenListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        DrawerLayout drawerLayout = home.drawerLayout;
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
