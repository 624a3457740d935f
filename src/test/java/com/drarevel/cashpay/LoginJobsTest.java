package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Authorization.SendCode;
import com.drarevel.cashpay.Activities.Home;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, technical support, device id, SMS code, app update. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Mode 0 is MODE_PRIVATE. This is the same "userinfo" file the app keeps the session in.
     */
    private static SharedPreferences session(Activity activity) {
        return activity.getSharedPreferences("userinfo", 0);
    }

    /** The first login asks for the SMS code; once verified, the next login goes straight to Home. */
    @Test
    public void logInWithSmsCodeThenDirectly() {
        Activity login = Screens.launch();
        assertTrue(login instanceof Login);
        submitLogin(login, "1001", "agent1", "pass1001");
        // The login call is asynchronous, so the next screen exists only after this wait.
        awaitStarted(login);
        Activity sendCode = Screens.next(login);
        assertTrue(sendCode instanceof SendCode);

        type(sendCode, R.id.code, server.smsCode("1001"));
        click(sendCode, R.id.send);
        awaitStarted(sendCode);
        Intent home = shadowOf(sendCode).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertEquals("1001", session(sendCode).getString("userid", "x"));
        assertEquals("Yes", session(sendCode).getString("verified", ""));

        // logged out, the same device logs in again without a code: Login restarts and routes to Home
        session(sendCode).edit().remove("userid").remove("verified").commit();
        Activity again = submitLogin(Screens.launch(), "1001", "agent1", "pass1001");
        awaitStarted(again);
        Activity restarted = Screens.next(again);
        assertTrue(restarted instanceof Login);
        // "NoNeed" marks a login that skipped the code. Login then restarts itself and routes to
        // Home.
        assertEquals("NoNeed", session(restarted).getString("verified", ""));
        assertEquals(Home.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    /** Refusals: empty fields are refused before any call; the server's errors are shown. */
    @Test
    public void loginRefusals() {
        Activity login = Screens.launch();
        // The empty username is refused locally, so the toast is already there without waiting.
        submitLogin(login, "1001", "", "pass1001");
        assertEquals(login.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        submitLogin(login, "9999", "nobody", "x");
        Screens.await(() -> login.getString(R.string.usernotfound).equals(ShadowToast.getTextOfLatestToast()));
        submitLogin(login, "1003", "agent3", "pass1003");
        Screens.await(() -> login.getString(R.string.user_bloked).equals(ShadowToast.getTextOfLatestToast()));
        submitLogin(login, "1001", "agent1", "wrong");
        // This text comes from the server as is, not from a string resource.
        Screens.await(() -> "Wrong Password".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refusals starts another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Refusals and resend: an empty code is refused; a resend sends a new code for the same
     * login, so the replaced code gets the server's "Wrong Code" and the new one, typed on the same
     * screen, opens Home.
     */
    @Test
    public void smsCodeRefusalsAndResend() {
        Activity login = submitLogin(Screens.launch(), "1001", "agent1", "pass1001");
        awaitStarted(login);
        Activity sendCode = Screens.next(login);
        click(sendCode, R.id.send);
        assertEquals(sendCode.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        // Captured before the resend so the replaced code can be typed afterwards.
        String first = server.smsCode("1001");
        click(sendCode, R.id.resend);
        Screens.await(() -> sendCode.getString(R.string.doneSend).equals(ShadowToast.getTextOfLatestToast()));
        String resent = server.smsCode("1001");
        assertNotEquals(first, resent);

        type(sendCode, R.id.code, first);
        click(sendCode, R.id.send);
        Screens.await(() -> "Wrong Code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sendCode).getNextStartedActivity());

        type(sendCode, R.id.code, resent);
        click(sendCode, R.id.send);
        awaitStarted(sendCode);
        assertEquals(Home.class.getName(),
                shadowOf(sendCode).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Yes", session(sendCode).getString("verified", ""));
    }

    /** The technical support dialog opens the chat link and the dialler with the support number Home saved. */
    @Test
    public void technicalSupport() {
        Activity home = logIn("1001", "agent1", "pass1001");
        // The support dialog on Login reads the phone number Home saved. This waits for that save
        // before logging out.
        Screens.await(() -> home.getSharedPreferences("companyData", 0).contains("Phone"));
        click(home, R.id.logout);
        Activity login = Screens.launch();
        click(login, R.id.technicalSupport);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=0225550000",
                shadowOf(login).getNextStartedActivity().getData().toString());
        dialog.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0225550000", dial.getData().toString());
    }

    /** The device id is shown on request. */
    @Test
    public void showDeviceId() {
        // A fixed ANDROID_ID makes the displayed text predictable.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3a9c0d2e71b468");
        Login login = (Login) Screens.launch();
        assertEquals(View.GONE, login.androidIdText.getVisibility());
        click(login, R.id.showID);
        assertEquals(View.VISIBLE, login.androidIdText.getVisibility());
        assertEquals("5f3a9c0d2e71b468", login.androidIdText.getText().toString());
    }

    /** An old version shows the update button; with storage granted the APK downloads and opens in the
     *  installer, from Login's button and from Home's update dialog. */
    @Test
    public void updateDownloadsAndInstallsTheApk() {
        server.setLatestVersion(2);
        Login login = (Login) submitLogin(Screens.launch(), "1001", "agent1", "pass1001");
        // The button appears only after the login response reports a newer version.
        Screens.await(() -> login.updateButton.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.update_now), ShadowToast.getTextOfLatestToast());

        click(login, R.id.btn_update);
        // Login asks for storage with request code 600. The result below is replayed with the same
        // code.
        assertEquals(600, shadowOf(login).getLastRequestedPermission().requestCode);
        // Granted before the callback so that any permission check made there sees it.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login.onRequestPermissionsResult(600, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertInstaller(login, "update.apk");

        // Version 1 lets logIn reach Home. Version 2 then makes the following Home launch show the
        // update dialog.
        server.setLatestVersion(1);
        logIn("1001", "agent1", "pass1001");
        server.setLatestVersion(2);
        Activity home = Screens.next(Screens.launch());
        Screens.clickDialogButton(Screens.awaitAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Home saves the download as "app.apk", while Login uses "update.apk".
        assertInstaller(home, "app.apk");

        // a failed download asks to try again
        System.setProperty("cashpay.server", "http://127.0.0.1:1");
        click(login, R.id.btn_update);
        Screens.await(() -> login.getString(R.string.err_try).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the download's installer intent (past the permission request) and checks it opens the saved file. */
    private static void assertInstaller(Activity activity, String name) {
        // A one-element array because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents started earlier are
        // drained until the installer's ACTION_VIEW shows up.
        Screens.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        assertEquals("content", started[0].getData().getScheme());
        // Matches where the download is saved: the external files directory, or the cache when
        // external storage is unavailable.
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getCacheDir();
        File apk = new File(dir, name);
        assertTrue(apk.length() > 0);
        assertTrue(started[0].getData().getPath().endsWith("/" + name));
    }
}
