package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.cashpay.Activities.Result;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import app.printer.device.DevicePrinter;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** Every job test runs against a fresh stand-in server that the app's server setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        Screens.actAsDevice();
        server = StandInServer.start(0);
        // The app reads its server address from this property, so it is set before any screen
        // starts.
        System.setProperty("cashpay.server", server.url());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so a following test never reaches a stopped server's address.
        System.clearProperty("cashpay.server");
        server.stop();
    }

    /**
     * The server's latest operation is of service {@code serviceId}, and the built-in printer's receipt shows each
     * of {@code shown} and the operation's invoice id. Returns the operation.
     */
    protected StandInServer.Operation assertPrinted(String serviceId, String... shown) {
        List<StandInServer.Operation> operations = server.operations();
        // Operations are kept in order, so the latest is the last one.
        StandInServer.Operation op = operations.get(operations.size() - 1);
        assertEquals(serviceId, op.serviceId);
        String receipt = DevicePrinter.getReceipt();
        for (String text : shown) {
            assertTrue(receipt, receipt.contains(text));
        }
        // The invoice id is always checked, whatever shown holds.
        assertTrue(receipt, receipt.contains(op.invoiceId));
        return op;
    }

    /**
     * Logs in from the launcher (with the agent's SMS code when the server asks for it; a device that confirmed
     * one before logs in directly) and returns the Home screen it opens.
     */
    protected Activity logIn(String centre, String user, String password) {
        Activity login = submitLogin(Screens.launch(), centre, user, password);
        awaitStarted(login);
        Activity sendCode = Screens.next(login);
        Activity home;
        // A device that confirmed a code before is sent on to this Login screen, which opens Home
        // itself without the code step.
        if (sendCode instanceof com.drarevel.cashpay.Activities.Authorization.Login) {
            home = Screens.next(sendCode);
        } else {
            // The code is the one the server issued for this centre.
            type(sendCode, R.id.code, server.smsCode(centre));
            click(sendCode, R.id.send);
            awaitStarted(sendCode);
            home = Screens.next(sendCode);
        }
        // Home has loaded once the privileges it asked for are saved; the service screens read them
        Screens.await(() -> home.getSharedPreferences("pref_privilage", 0).contains("arr_priviliage"));
        return home;
    }

    /** Fills Login's centre, user and password, taps the login button and returns the Login screen. */
    protected static Activity submitLogin(Activity login, String centre, String user, String password) {
        type(login, R.id.centerID, centre);
        type(login, R.id.userName, user);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Taps the tile of a grid whose label is {@code label}, once the grid, laid out whole, shows it. */
    protected static void tapTile(Activity activity, int gridId, String label) {
        // Tiles appear only once the grid's data has loaded and been laid out, so the tap waits
        // for them.
        awaitLaidOutTile(activity.findViewById(gridId), label).performClick();
        // Idling runs the click's work so the screen it starts is recorded.
        Screens.idle();
    }

    protected static View tileWithLabel(ViewGroup grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.itemTitle);
            // getText returns a CharSequence that need not be a String, so it is compared by
            // content.
            if (title != null && label.contentEquals(title.getText())) {
                return grid.getChildAt(i);
            }
        }
        // Null when no laid-out child carries the label; children not yet laid out are not
        // searched.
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

    /** Reads the text that view {@code id} of a screen shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reads the text that view {@code id} of a dialog shows. */
    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until {@code activity} has started another screen (without following it). */
    protected static void awaitStarted(Activity activity) {
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Waits until the grid, laid out whole, shows a tile labelled {@code label}, and returns that tile. */
    protected static View awaitLaidOutTile(ViewGroup grid, String label) {
        // A one-element array, since the lambda can only capture effectively final locals.
        View[] tile = new View[1];
        Screens.await(() -> {
            // Laid out again on each try, because the grid adds children only on layout after its
            // data arrives.
            Screens.layOut(grid);
            return (tile[0] = tileWithLabel(grid, label)) != null;
        });
        return tile[0];
    }

    /** Pairs a POS-58 Bluetooth printer (00:11:22:33:44:55), turns Bluetooth on and lets the app bind the printer service. */
    protected static void pairBluetoothPrinter() {
        // The printer service's records are static, so they are cleared before each use.
        PosprinterService.clear();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Binding PosprinterService hands the app this binder instead of starting a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PosprinterService.class), new PosprinterService.PrinterBinder());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("POS-58");
        // The single bonded device becomes row 0 of the printer list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /** Pairs the Bluetooth printer and makes it the agent's printer type. */
    protected static void useBluetoothPrinter() {
        pairBluetoothPrinter();
        // commit writes at once, so the type is saved before the app next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
                .putString("printerType", "bluetooth").commit();
    }

    /** Picks row 0 (the paired printer) of the printer dialog, waits for the print and checks the printer's address. */
    protected static void pickPairedPrinter() {
        ListView printers = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Only the position matters here; no row view or id is passed.
        printers.performItemClick(null, 0, 0);
        Screens.await(() -> !PosprinterService.getPrintedImages().isEmpty());
        assertEquals("00:11:22:33:44:55", PosprinterService.connectedAddress);
    }

    /** Waits (at most {@code waitMillis}) for the screen the print task opens after its pause, and checks it is Result. */
    protected static void awaitResultAfterPrint(Activity screen, long waitMillis) {
        // A wall-clock deadline, since the print task's pause passes in real time rather than on
        // the looper.
        long end = System.currentTimeMillis() + waitMillis;
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // Idling each pass runs what the task posts back to the main thread, including the
            // start of Result.
            Screens.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // On timeout the loop ends and this check fails.
        assertTrue(Screens.next(screen) instanceof Result);
    }

    /** A stand-in gallery: its pictures' bytes are registered per picture; a .jpg is a JPEG, any other a PNG. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return uri.getPath().endsWith(".jpg") ? "image/jpeg" : "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // No rows are served; pictures are read as the streams pickImage registers.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A blank picture of this size, compressed in {@code format} as a gallery would store it. */
    protected static byte[] picture(int width, int height, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A fresh ARGB_8888 bitmap is blank; PNG is lossless and ignores quality.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, quality, out);
        return out.toByteArray();
    }

    /** Taps an upload button, checks it asks the gallery for a pick, and answers with {@code image} holding {@code bytes}. */
    protected static void pickImage(Activity activity, int buttonId, Uri image, byte[] bytes) {
        click(activity, buttonId);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is also in the started-activities queue; taking it out keeps awaitStarted and
        // Screens.next from seeing it.
        shadowOf(activity).getNextStartedActivity();
        // Registered before the result arrives, so the screen can open the picture while handling
        // it.
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Screens.idle();
    }
}
