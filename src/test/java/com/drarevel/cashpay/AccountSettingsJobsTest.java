/*
 * Drives the account and settings screens end to end against the server from AppTestBase. It
 * covers creating centres and agents, receiving and browsing push notifications, the profile and a
 * password change, language and printer choice, and sending or using the device location. Two
 * nested shadows, listed in @Config with their library packages instrumented, answer the
 * push-token and fused-location requests. The location they return is whatever deviceAt last
 * simulated on Robolectric's LocationManager. Each test checks both what the app shows and what
 * the server recorded.
 */
package com.drarevel.cashpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationDescription;
import com.drarevel.cashpay.Activities.SystemServices.Notification.NotificationList;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.cashpay.Notification.FCMRegistrationService;
import com.drarevel.cashpay.Notification.MyFCMService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Proxy;
import java.util.List;

import app.cache.NotificationDbHelper;
import app.model.AddressInfo;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountEndpoints;

/**
 * New centre / agent account, push notifications, browsing them, profile and password,
 * Language, printer type, sending the location, nearest points of sale. Play services
 * are the device side here: the push token and the fused location come from the two stand-in shadows
 * below, the location itself from Robolectric's LocationManager.
 */
@Config(shadows = {AccountSettingsJobsTest.InstanceIdStandIn.class, AccountSettingsJobsTest.FusedLocationStandIn.class},
        instrumentedPackages = {"com.google.firebase.iid", "com.google.android.gms.location"})
public class AccountSettingsJobsTest extends AppTestBase {

    /** Play services' instance-id on a device: hands out this token. */
    @Implements(FirebaseInstanceId.class)
    public static class InstanceIdStandIn {
        /**
         * The registration test waits until this exact value is saved under fireBaseToken in the
         * userinfo preferences.
         */
        static final String TOKEN = "fcm-token-7f3a";

        @Implementation
        protected static FirebaseInstanceId getInstance() {
            // Robolectric builds the instance without running the library's own setup, so the
            // shadowed getInstanceId below is the only way a token comes out.
            return Shadow.newInstanceOf(FirebaseInstanceId.class);
        }

        @Implementation
        protected com.google.android.gms.tasks.Task<InstanceIdResult> getInstanceId() {
            // An already-completed task, so listeners the app adds get the token at once without
            // waiting on background work.
            return Tasks.forResult(new InstanceIdResult() {
                public String getId() {
                    return "iid-1";
                }

                public String getToken() {
                    return TOKEN;
                }
            });
        }
    }

    /** Play services' fused location on a device: the last location the device's LocationManager knows. */
    @Implements(LocationServices.class)
    public static class FusedLocationStandIn {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            // The cast picks the Context overload below; without it the call would resolve to this
            // same method and recurse.
            return getFusedLocationProviderClient((Context) activity);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            // Captured once per client, but the last known location is read on each
            // getLastLocation call, so a fix simulated after the client exists is still returned.
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The proxy implements only the no-argument getLastLocation; any other method,
            // including overloads that take arguments, throws UnsupportedOperationException, so an
            // unexpected use fails loudly.
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getLastLocation") && method.getParameterCount() == 0) {
                            // Only the GPS provider is read; with nothing simulated the task's
                            // result is null.
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        }
                        throw new UnsupportedOperationException(method.getName());
                    });
        }
    }

    // Fills every field of the centre/agent form, deriving password, centre name, full name and
    // email from user. For example, user "newshop" gives password "pw-newshop", which
    // createAccountAndAddAgent then logs in with. City, governorate and village are fixed.
    private static void fillCenter(Activity form, String user, String mobile, String nationalId) {
        type(form, R.id.Agent_Name, user);
        type(form, R.id.Agent_Password, "pw-" + user);
        type(form, R.id.Agent_center_Name, "Center of " + user);
        type(form, R.id.Agent_full_Name, "Full " + user);
        type(form, R.id.Agent_Email, user + "@mail.com");
        type(form, R.id.Agent_Mobile, mobile);
        type(form, R.id.Agent_NationalIdNumber, nationalId);
        type(form, R.id.city, "Tanta");
        type(form, R.id.gov, "Gharbia");
        type(form, R.id.village, "Kafr Essam");
    }

    // Waits until the screen starts something, then takes that intent off the shadow's queue, so a
    // later call sees only newer starts.
    private static Intent nextStartedIntent(Activity from) {
        awaitStarted(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** An account made from Login logs in; an agent added from Home's menu is the adder's. */
    @Test
    public void createAccountAndAddAgent() {
        Activity login = Screens.launch();
        click(login, R.id.createAcc);
        Activity form = Screens.next(login);
        assertTrue(form instanceof CreateNewCenter);
        assertEquals(form.getString(R.string.createNewAcc), text(form, R.id.titleToolbar));
        // An 11-digit mobile the server does not know yet; createAccountRefusals shows both other
        // cases refused.
        fillCenter(form, "newshop", "01500000001", "29001011234567");
        click(form, R.id.Add_Agent_Button);
        assertEquals(Login.class.getName(), nextStartedIntent(form).getComponent().getClassName());
        assertEquals(form.getString(R.string.doneReqSuccess), ShadowToast.getTextOfLatestToast());
        AccountEndpoints accounts = AccountEndpoints.of(server);
        String centre = accounts.centerOf("newshop");
        assertEquals("29001011234567", accounts.profileOf(centre).nationalId);
        assertEquals("Tanta", accounts.profileOf(centre).city);
        // An account made from Login is expected to carry "en" as its language on the server.
        assertEquals("en", accounts.profileOf(centre).language);
        Activity own = logIn(centre, "newshop", "pw-newshop");
        assertTrue(own instanceof Home);
        click(own, R.id.logout);
        assertEquals(Login.class.getName(), nextStartedIntent(own).getComponent().getClassName());

        // Second route: an existing agent adds one from the drawer (group 1, entry 2), and the
        // form returns to Home rather than Login.
        Activity home = logIn("1001", "agent1", "pass1001");
        Activity add = Screens.openDrawerEntry(home, 1, 2);
        assertEquals(add.getString(R.string.add_agent), text(add, R.id.titleToolbar));
        fillCenter(add, "subagent", "01500000002", "29001011234568");
        click(add, R.id.Add_Agent_Button);
        assertEquals(Home.class.getName(), nextStartedIntent(add).getComponent().getClassName());
        // The server records the adding centre's id on the new account.
        assertEquals("1001", accounts.profileOf(accounts.centerOf("subagent")).addedBy);
    }

    /** Refusals: a short phone number is refused in the app, a registered one by the server. */
    @Test
    public void createAccountRefusals() {
        Activity login = Screens.launch();
        click(login, R.id.createAcc);
        Activity form = Screens.next(login);
        // "0150000" has only 7 digits and is refused in the app before any request, so the toast
        // is checked without waiting.
        fillCenter(form, "newshop", "0150000", "29001011234567");
        click(form, R.id.Add_Agent_Button);
        assertEquals(form.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        // This mobile belongs to an existing account, so the refusal comes back from the server
        // asynchronously and needs Screens.await.
        fillCenter(form, "newshop", "01012345678", "29001011234567");
        click(form, R.id.Add_Agent_Button);
        Screens.await(() -> form.getString(R.string.phoneExist).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal started a screen or created a centre.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(AccountEndpoints.of(server).centerOf("newshop"));
    }

    // Builds the messaging service directly and hands it a message whose "message" data is a JSON
    // object; address becomes the title and description the text.
    private static void push(String title, String description) {
        MyFCMService service = Robolectric.buildService(MyFCMService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("cashpay@fcm.googleapis.com")
                .addData("message", "{\"address\":\"" + title + "\",\"description\":\"" + description + "\"}").build());
    }

    /** The registration service Login starts stores the push token; a push is stored for the agent and shown. */
    @Test
    public void receivePushNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        // Launching Login starts the registration service; its intent is taken from the shadow and
        // replayed so the service actually runs.
        Intent started = shadowOf(Screens.launch()).getNextStartedService();
        assertEquals(FCMRegistrationService.class.getName(), started.getComponent().getClassName());
        // Start id 1 with no flags runs onStartCommand, which asks InstanceIdStandIn for the
        // token.
        Robolectric.buildService(FCMRegistrationService.class, started).create().startCommand(0, 1);
        Screens.await(() -> InstanceIdStandIn.TOKEN.equals(
                app.getSharedPreferences("userinfo", 0).getString("fireBaseToken", "")));

        // The pushes need a logged-in agent (1001) to be stored under.
        logIn("1001", "agent1", "pass1001");
        // a push without the message data (a console notification) is passed over
        Robolectric.buildService(MyFCMService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("cashpay@fcm.googleapis.com").build());
        push("Maintenance", "The service stops at 2 am");
        push("Credit added", "100.00 was added to your credit");
        // Rows are read back in the order they arrived, so index 1 holds the second push.
        List<AddressInfo> rows = new NotificationDbHelper(app).getNotifications("1001");
        assertEquals(2, rows.size());
        assertEquals("100.00 was added to your credit", rows.get(1).description);

        // the second push replaces the first, and a tap opens its own message
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Credit added", shadowOf(shown.get(0)).getContentText().toString());
        // The tap is read from the PendingIntent's saved intent and started by hand, because
        // nothing sends it here.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationDescription.class.getName(), open.getComponent().getClassName());
        Activity description = Screens.start(open);
        assertEquals("100.00 was added to your credit", text(description, R.id.descNotification));
    }

    /** Home's bell lists the agent's notifications (none at first); a row opens its text. */
    @Test
    public void browseNotifications() {
        Activity home = logIn("1001", "agent1", "pass1001");
        click(home, R.id.notfy);
        // With no pushes yet, the list shows its empty-state layout.
        Activity empty = Screens.next(home);
        assertTrue(empty instanceof NotificationList);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layNoNotify).getVisibility());

        // Stored for agent 1001. The list is reopened from Home so it loads again and shows the
        // new row.
        push("Maintenance", "The service stops at 2 am");
        click(home, R.id.notfy);
        Activity list = Screens.next(home);
        assertEquals(View.GONE, list.findViewById(R.id.layNoNotify).getVisibility());
        tapTile(list, R.id.recycleNotification, "Maintenance");
        Activity description = Screens.next(list);
        assertTrue(description instanceof NotificationDescription);
        assertEquals("Maintenance", text(description, R.id.titleNotification));
        assertEquals("The service stops at 2 am", text(description, R.id.descNotification));
    }

    // Fills the three fields of the dialog the changePassword button opened, submits it, and idles
    // the main looper so the app's own check runs before the caller asserts. Returns the dialog.
    private static Dialog changePassword(Activity profile, String old, String fresh, String again) {
        click(profile, R.id.changePassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.oldPass)).setText(old);
        ((TextView) dialog.findViewById(R.id.newPass)).setText(fresh);
        ((TextView) dialog.findViewById(R.id.retryNewPass)).setText(again);
        dialog.findViewById(R.id.doneChange).performClick();
        Screens.idle();
        return dialog;
    }

    /** The profile shows the server's data; a changed password logs out and is the one that works. */
    @Test
    public void profileAndChangePassword() {
        Activity home = logIn("1001", "agent1", "pass1001");
        Activity profile = Screens.openDrawerEntry(home, 2, 0);
        // The profile fills in from the server after it opens, so the test waits on the phone; the
        // name and email arrive with it.
        Screens.await(() -> text(profile, R.id.phoneNav).equals("01012345678"));
        assertEquals("Ahmed Samir", text(profile, R.id.nameNav));
        assertEquals("ahmed.samir@nilemobile.example", text(profile, R.id.emailNav));

        changePassword(profile, "pass1001", "newpass9", "newpass9");
        assertEquals(Login.class.getName(), nextStartedIntent(profile).getComponent().getClassName());
        // The default "x" comes back, which shows the userid preference was removed when the
        // password changed.
        assertEquals("x", profile.getSharedPreferences("userinfo", 0).getString("userid", "x"));
        assertTrue(logIn("1001", "agent1", "newpass9") instanceof Home);
    }

    /** Refusals: new passwords that differ are refused in the app, a wrong old one by the server. */
    @Test
    public void changePasswordRefusals() {
        // Drawer group 2, entry 0 is the profile.
        Activity profile = Screens.openDrawerEntry(logIn("1001", "agent1", "pass1001"), 2, 0);
        // Mismatched new passwords are caught in the app, so the toast is there at once.
        changePassword(profile, "pass1001", "newpass9", "newpass8");
        assertEquals(profile.getString(R.string.valdPass), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "wrong", "newpass9", "newpass9");
        // The wrong old password is refused with the server's own text, which arrives later.
        Screens.await(() -> "Wrong Old Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** Arabic by default; English chosen, the next Home shows English texts. */
    @Test
    public void changeLanguage() {
        Activity home = logIn("1001", "agent1", "pass1001");
        // Home's recharge tile first shows its Arabic label.
        assertNotNull(awaitLaidOutTile(home.findViewById(R.id.recycle_home), "شحن رصيد"));
        Activity language = Screens.openDrawerEntry(home, 2, 1);
        assertTrue(((RadioButton) language.findViewById(R.id.lang_arabic)).isChecked());
        ((RadioButton) language.findViewById(R.id.lang_english)).setChecked(true);
        click(language, R.id.done_chang_lang);
        // The choice is saved before the screen moves on to Home.
        assertEquals("en", language.getSharedPreferences("lang", 0).getString("key_lang", ""));
        Activity english = Screens.next(language);
        assertTrue(english instanceof Home);
        // The new Home shows the same tile with its English label.
        assertNotNull(awaitLaidOutTile(english.findViewById(R.id.recycle_home), "Mobile recharge"));
    }

    /** The chosen printer type is saved and shown the next time. */
    @Test
    public void choosePrinterType() {
        Activity home = logIn("1001", "agent1", "pass1001");
        Activity printer = Screens.openDrawerEntry(home, 2, 2);
        // The wireless printer is preselected when nothing was chosen before.
        assertTrue(((RadioButton) printer.findViewById(R.id.wirless_printer)).isChecked());
        ((RadioButton) printer.findViewById(R.id.bluetooth_printer)).setChecked(true);
        click(printer, R.id.done_choosePrinter);
        assertEquals("bluetooth", printer.getSharedPreferences("userinfo", 0).getString("printerType", ""));
        assertTrue(Screens.next(printer) instanceof Home);
        // Reopened from the first Home, so the radio reflects the saved preference.
        Activity again = Screens.openDrawerEntry(home, 2, 2);
        assertTrue(((RadioButton) again.findViewById(R.id.bluetooth_printer)).isChecked());
    }

    // Grants both location permissions, turns the GPS provider on or off, and simulates a fix at
    // the given point, stamped with the current time.
    private static Location deviceAt(double latitude, double longitude, boolean gpsOn) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        return location;
    }

    /** The device's location is sent for the agent and the server keeps it. */
    @Test
    public void sendMyLocation() {
        // Latitude 30.7865, longitude 31.0004.
        deviceAt(30.7865, 31.0004, true);
        Activity place = Screens.openDrawerEntry(logIn("1001", "agent1", "pass1001"), 3, 0);
        click(place, R.id.send_myPlace);
        Screens.await(() -> "Location Saved".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps longitude first: 31.0004, then 30.7865.
        assertArrayEquals(new String[]{"31.0004", "30.7865"}, AccountEndpoints.of(server).locationOf("1001"));
    }

    /** With GPS on, the map screen takes the device's location; with GPS off it offers the settings. */
    @Test
    public void nearestPointsOfSale() {
        deviceAt(30.0444, 31.2357, true);
        Activity home = logIn("1001", "agent1", "pass1001");
        // Cast so the test can read the screen's latitude, longitude and markerPoints fields,
        // which it fills as strings from the fused location.
        LocationNearest nearest = (LocationNearest) Screens.openDrawerEntry(home, 3, 1);
        Screens.await(() -> "30.0444".equals(nearest.latitude));
        assertEquals("31.2357", nearest.longitude);
        // A single marker, for the device's own position.
        assertEquals(1, nearest.markerPoints.size());

        // Same point with GPS off: the screen asks to open the settings instead of reading the
        // location.
        deviceAt(30.0444, 31.2357, false);
        LocationNearest off = (LocationNearest) Screens.openDrawerEntry(home, 3, 1);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is expected to start the location source settings, and the latitude
        // stays unset.
        Screens.clickDialogButton(ask, android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
        assertNull(off.latitude);
    }
}
