package com.drarevel.cashpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test-side helpers: start the program as the launcher does, follow started screens, read what a screen shows. */
public final class Screens {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private Screens() {
    }

    /**
     * Retrofit (and OkHttp) choose their platform by the VM's name: on a device ("Dalvik") Retrofit hands its
     * callbacks to the main thread, as the app's callbacks expect. Under Robolectric the JVM's name would make
     * them run on a network thread, so the host says it is a device before the first call.
     */
    public static void actAsDevice() {
        // This sets a JVM-wide property, so it stays in force for every later test in the same
        // JVM, not only the one that calls it.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Starts the launcher activity that the manifest names, as the home screen would. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity for this package. Without one the intent
        // is null and start fails on it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent has to name an explicit component whose class is on the test classpath.
            // An implicit intent has no component, so this line throws.
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume. The idle that follows
            // runs the work those callbacks posted to the main looper.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the next activity that {@code from} started, or returns null when it started none. */
    public static Activity next(Activity from) {
        // The shadow removes the intent it returns, so a second call gives the following started
        // activity, or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper until {@code done} holds, letting network threads answer (10 s at most). */
    public static void await(java.util.function.BooleanSupplier done) {
        // The deadline uses wall-clock time, not the looper's clock, because network threads
        // answer in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that turns true on
            // the last pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            try {
                // The 20 ms pause lets background threads post their results, which the next idle
                // then runs. That is at most about 500 passes in 10 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the screen draw for a while, as a display would, so animations such as a drawer's run to their end. */
    public static void render(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                        android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the looper clock 960 ms ahead. An animation longer than that
        // does not reach its end.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** Measures and lays a view out on 1000 x 10000 px, so that all the rows of a list or grid exist. */
    public static void layOut(View view) {
        // A measure spec of 0 means UNSPECIFIED, so each view takes the size it asks for.
        view.measure(0, 0);
        // The 10000 px height makes a list create rows for all its items. Items past 10000 px
        // still get no row.
        view.layout(0, 0, 1000, 10000);
    }

    /** Expands group {@code group} of Home's drawer and taps its entry {@code child}. */
    public static void clickDrawerEntry(Activity home, int group, int child) {
        ExpandableListView menu = home.findViewById(R.id.expandableListView);
        // A child has a flat list position only once its group is expanded, so the group is
        // expanded before the position is looked up.
        menu.expandGroup(group);
        // The click reaches the listener with a null view and the adapter's own id for that child.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)),
                menu.getExpandableListAdapter().getChildId(group, child));
    }

    /** Taps entry {@code child} of group {@code group} in Home's drawer and returns the screen it opens. */
    public static Activity openDrawerEntry(Activity home, int group, int child) {
        clickDrawerEntry(home, group, child);
        return next(home);
    }

    /** Waits until the latest dialog shows and holds view {@code id}, and returns it. */
    public static Dialog awaitDialogWith(int id) {
        // The latest dialog may still be an earlier one until the wanted dialog appears, so
        // showing and holding the view are both required.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the printer dialog (its list of paired printers, listView1) is the latest dialog. */
    public static void awaitPrinterChoice() {
        // Unlike awaitDialogWith, this does not require the dialog to be showing.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView1) != null);
    }

    /** Waits until the latest dialog is a showing AlertDialog (such as the "print?" question), and returns it. */
    public static AlertDialog awaitAlertDialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The cast holds because the wait ends only when the latest dialog is an androidx
        // AlertDialog. A framework AlertDialog never satisfies it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps button {@code which} (DialogInterface.BUTTON_...) of an AlertDialog and lets the screen react. */
    public static void clickDialogButton(AlertDialog dialog, int which) {
        // getButton returns null for a button the dialog never set, so a wrong which fails here.
        dialog.getButton(which).performClick();
        idle();
    }

    /** Taps button {@code which} (DialogInterface.BUTTON_...) of a framework AlertDialog and lets the screen react. */
    public static void clickDialogButton(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * This runs only the main-looper tasks already due. Tasks posted with a delay stay queued.
     */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Each visible view's id and text, one a line, as a person would read the screen. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    /**
     * Works the same as dump(Activity), but walks the dialog's own window.
     */
    public static String dump(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        dump(dialog.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not in the resources, such as generated ones, make this throw, so
                // the number is printed instead.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        // An empty field shows its hint in parentheses, so hint "Amount" prints as (Amount).
        if (text.isEmpty() && view instanceof TextView && ((TextView) view).getHint() != null) {
            text = "(" + ((TextView) view).getHint() + ")";
        }
        // A view with neither id nor text prints no line, but its children are still walked.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                dump(group.getChildAt(i), out, indent + "  ");
            }
        }
    }
}
