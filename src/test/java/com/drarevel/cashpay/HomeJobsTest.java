/*
 * Drives the Home screen and the Result screen under Robolectric against the test server held in
 * the base class's server field, through the same login and screen helpers the other tests use.
 * Privileges and credit are set on the server first, then the agent logs in, and Home is
 * relaunched so it reads what the first visit stored. The two private readers turn views into
 * strings for assertions. The helper opens starts each launched screen and gathers its failures,
 * so one test can report every broken entry at once.
 */
package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Home dashboard and the result screen. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Home fills this view asynchronously, so callers poll it inside Screens.await and never read
     * it right after launch.
     */
    private static String credit(Activity home) {
        return ((TextView) home.findViewById(R.id.creditHome)).getText().toString();
    }

    /**
     * Reads only the rows the RecyclerView has attached after layout, so a tile off screen would
     * be missing from the list.
     */
    private static List<String> tiles(Activity home) {
        RecyclerView grid = home.findViewById(R.id.recycle_home);
        Screens.layOut(grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.itemTitle)).getText().toString());
        }
        return titles;
    }

    /** Credit, the tiles the privileges allow, refresh, the drawer's sections and logout. */
    @Test
    public void homeDashboard() {
        // every code of the shipping-cards group switched off
        for (String code : new String[]{"43", "42", "10", "44"}) {
            server.setPrivilege("1001", code, false);
        }
        // seven of the eight ticket codes switched off: the Blue Bus tickets (543) keep the tile
        for (String code : new String[]{"240", "241", "242", "243", "244", "245", "246"}) {
            server.setPrivilege("1001", code, false);
        }
        Activity first = logIn("1001", "agent1", "pass1001");
        assertTrue(first instanceof Home);
        // The first login fetches the credit in the background, so the test waits until the label
        // matches the server's value.
        Screens.await(() -> credit(first).equals(server.credit("1001")));
        // the header shows the centre's name that login sent
        assertEquals("Nile Mobile Center", ((TextView) first.findViewById(R.id.centerName)).getText().toString());

        // the privileges the first visit saved decide the grid of the next one
        Activity home = Screens.next(Screens.launch());
        // Titles are compared with string resources, so the check does not depend on the text of
        // the current locale.
        List<String> tiles = tiles(home);
        assertTrue(tiles.contains(home.getString(R.string.Air_charging)));
        assertFalse(tiles.contains(home.getString(R.string.Shipping_Cards)));
        assertTrue(tiles.contains(home.getString(R.string.offer)));
        assertTrue(tiles.contains(home.getString(R.string.tickets)));

        // The refresh button must fetch the new value from the server; the wait fails if the label
        // keeps the value from login.
        server.setCredit("1001", "321.50");
        click(home, R.id.refreshCredit);
        Screens.await(() -> credit(home).equals("321.50"));

        click(home, R.id.menu);
        Screens.render(home);
        // 8388611 is the value of Gravity.START, so this checks the drawer opened from the start
        // edge.
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(8388611));
        // Index i holds the screen that the first child of drawer group i is expected to start.
        Class<?>[] opened = {ProcessesReports.class, CreditTransfer.class, ProfileUser.class, SendMyPlace.class};
        for (int group = 0; group < opened.length; group++) {
            Screens.clickDrawerEntry(home, group, 0);
            assertEquals(opened[group].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        click(home, R.id.logout);
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout removed userid, so the lookup falls back to its default "x".
        assertEquals("x", home.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    /** Every tile and every drawer entry opens a screen that starts. */
    @Test
    public void everyEntryOpensItsScreen() {
        logIn("1001", "agent1", "pass1001");
        Activity home = Screens.next(Screens.launch());
        RecyclerView grid = home.findViewById(R.id.recycle_home);
        // The adapter's count includes tiles that are not laid out. Scrolling to each one and
        // laying out again makes its view holder exist before the click.
        int tiles = grid.getAdapter().getItemCount();
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < tiles; i++) {
            grid.scrollToPosition(i);
            Screens.layOut(grid);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            opens(home, "tile " + i, failed);
        }
        ExpandableListView menu = home.findViewById(R.id.expandableListView);
        for (int group = 0; group < menu.getExpandableListAdapter().getGroupCount(); group++) {
            menu.expandGroup(group);
            for (int child = 0; child < menu.getExpandableListAdapter().getChildrenCount(group); child++) {
                // A child only has a flat position while its group is expanded. Group header rows
                // count in that position, so the packed group and child are converted rather than
                // counted by hand.
                int row = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                menu.performItemClick(null, row, menu.getExpandableListAdapter().getChildId(group, child));
                opens(home, "menu " + group + "/" + child, failed);
            }
        }
        // Failures are collected rather than asserted one by one, so the message names every entry
        // that failed to start.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Entries that start nothing, or whose intent has no component (such as a dialler intent), are
     * skipped. The intent is taken with getNextStartedActivity, so each entry reads only its own
     * launch.
     */
    private static void opens(Activity home, String entry, List<String> failed) {
        Screens.idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        try {
            Screens.start(intent);
        } catch (RuntimeException | LinkageError e) {
            StringBuilder trace = new StringBuilder(entry + " " + intent.getComponent().getClassName() + ": " + e);
            for (Throwable c = e.getCause(); c != null; c = c.getCause()) {
                trace.append(" / ").append(c);
            }
            failed.add(trace.toString());
        }
    }

    /** An old app version gets the update dialog; a session the server no longer knows logs out. */
    @Test
    public void updateDialogAndUnknownSession() {
        Activity home = logIn("1001", "agent1", "pass1001");
        // Waiting for the credit makes sure the first login has finished before the server
        // advertises version 2.
        Screens.await(() -> !credit(home).isEmpty());
        server.setLatestVersion(2);
        Activity again = Screens.next(Screens.launch());
        AlertDialog update = Screens.awaitAlertDialog();
        assertEquals(home.getString(R.string.update_now),
                text(update, android.R.id.message));
        Screens.clickDialogButton(update, AlertDialog.BUTTON_NEGATIVE);
        Context owner = update.getContext();
        // The dialog's context can be a wrapper around the activity, so base contexts are
        // unwrapped until the owning Activity is found to read its started intent.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        Intent login = shadowOf((Activity) owner).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("update", login.getStringExtra("keyVersion"));

        // The version is set back to 1 so this login is not interrupted by the update dialog.
        server.setLatestVersion(1);
        Activity known = logIn("1001", "agent1", "pass1001");
        // commit writes synchronously, so the relaunched Home reads the stale token the server no
        // longer knows.
        known.getSharedPreferences("userinfo", 0).edit().putString("usertoken", "stale").commit();
        Activity stale = Screens.next(Screens.launch());
        awaitStarted(stale);
        assertEquals(Login.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertEquals("x", stale.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    /** The result screen's exit goes Home. */
    @Test
    public void resultGoesHome() {
        logIn("1001", "agent1", "pass1001");
        Activity result = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Result.class));
        click(result, R.id.exit);
        assertEquals(Home.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
