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
 * and text). Run it with the README's start command; surefire does not pick it up as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ProgramStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Screens.actAsDevice();
        StandInServer server = StandInServer.start(0);
        System.setProperty("cashpay.server", server.url());
        try {
            Activity screen = Screens.launch();
            System.out.println("== stand-in server: " + server.url());
            System.out.println("== " + screen.getClass().getName());
            System.out.print(Screens.dump(screen));
        } finally {
            server.stop();
        }
    }
}
