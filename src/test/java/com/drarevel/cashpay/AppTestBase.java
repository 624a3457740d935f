package com.drarevel.cashpay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Every job test runs against a fresh stand-in server that the app's server setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        Screens.actAsDevice();
        server = StandInServer.start(0);
        System.setProperty("cashpay.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("cashpay.server");
        server.stop();
    }

    /**
     * Logs in from the launcher (with the agent's SMS code when the server asks for it; a device that confirmed
     * one before logs in directly) and returns the Home screen it opens.
     */
    protected Activity logIn(String centre, String user, String password) {
        Activity login = Screens.launch();
        type(login, R.id.centerID, centre);
        type(login, R.id.userName, user);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        Screens.await(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Activity sendCode = Screens.next(login);
        Activity home;
        if (sendCode instanceof com.drarevel.cashpay.Activities.Authorization.Login) {
            home = Screens.next(sendCode);
        } else {
            type(sendCode, R.id.code, server.smsCode(centre));
            click(sendCode, R.id.send);
            Screens.await(() -> org.robolectric.Shadows.shadowOf(sendCode).peekNextStartedActivity() != null);
            home = Screens.next(sendCode);
        }
        // Home has loaded once the privileges it asked for are saved; the service screens read them
        Screens.await(() -> home.getSharedPreferences("pref_privilage", 0).contains("arr_priviliage"));
        return home;
    }

    /** Taps the tile of a grid whose label is {@code label}, once the grid shows it. */
    protected static void tapTile(Activity activity, int gridId, String label) {
        ViewGroup grid = activity.findViewById(gridId);
        View[] tile = new View[1];
        Screens.await(() -> (tile[0] = tileWithLabel(grid, label)) != null);
        tile[0].performClick();
        Screens.idle();
    }

    protected static View tileWithLabel(ViewGroup grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.itemTitle);
            if (title != null && label.contentEquals(title.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Screens.idle();
    }
}
