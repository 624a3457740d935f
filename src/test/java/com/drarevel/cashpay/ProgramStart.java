package com.drarevel.cashpay;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * The program's start in its host: runs the stand-in server on 127.0.0.1, points the app's server setting at
 * it, starts the launcher activity under Robolectric and prints what the screen shows (each visible view's id
 * and text). With the system property {@code start.login} ("centre,user,password") it then logs in as a person
 * would, types the SMS code the stand-in sent when the server asks for one, and prints the toast and each screen
 * that opens. Run it with the README's start command; surefire does not pick it up as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    public static void main(String[] args) {
        // Running the class through JUnitCore lets RobolectricTestRunner set up the host. The exit
        // code is 0 only when the run passed.
        Result result = JUnitCore.runClasses(ProgramStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Waits for the server's answer, prints the toast and the screens it opens, typing the code on SendCode. */
    private static void follow(Activity screen, java.util.function.Supplier<String> code) {
        try {
            // The caught AssertionError means no screen started in time, so the server's answer is
            // left only as a toast.
            Screens.await(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        } catch (AssertionError timedOut) {
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity next = Screens.next(screen);
        // When the next screen is Login, step once more to the screen Login opens.
        if (next instanceof com.drarevel.cashpay.Activities.Authorization.Login) {
            next = Screens.next(next);
        }
        Screens.await(() -> true);
        System.out.println("== " + next.getClass().getName());
        System.out.print(Screens.dump(next));
        if (next instanceof com.drarevel.cashpay.Activities.Authorization.SendCode && code != null) {
            ((android.widget.TextView) next.findViewById(R.id.code)).setText(code.get());
            next.findViewById(R.id.send).performClick();
            // A null code ends the recursion after one SendCode round.
            follow(next, null);
        }
    }

    @Test
    public void start() throws Exception {
        Screens.actAsDevice();
        // With port 0 the server takes any free port, and url() reports it.
        StandInServer server = StandInServer.start(0);
        System.setProperty("cashpay.server", server.url());
        try {
            Activity screen = Screens.launch();
            System.out.println("== stand-in server: " + server.url());
            System.out.println("== " + screen.getClass().getName());
            System.out.print(Screens.dump(screen));
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                // Limit -1 keeps trailing empty fields, so "c,u," still gives three entries with
                // an empty password.
                String[] fields = login.split(",", -1);
                ((android.widget.TextView) screen.findViewById(R.id.centerID)).setText(fields[0]);
                ((android.widget.TextView) screen.findViewById(R.id.userName)).setText(fields[1]);
                ((android.widget.TextView) screen.findViewById(R.id.password)).setText(fields[2]);
                screen.findViewById(R.id.btn_login).performClick();
                // The code is fetched only when SendCode shows, after the server has sent it for
                // this centre.
                follow(screen, () -> server.smsCode(fields[0]));
            }
        } finally {
            // This runs in finally so the port is released even when the launch or the login
            // throws.
            server.stop();
        }
    }
}
