/*
 * The class has no fields, so the only state these static helpers touch is what callers pass in.
 * The main such state is the ReceiptRenderer, whose current text size persists between calls; a
 * header routine that ends by setting the row size must therefore run before any rows are drawn. A
 * receipt is drawn from top to bottom by passing each returned builder into the next call with a
 * larger y. Every row routine draws right-aligned, while titles and dividers are centred. Resource
 * lookups resolve strings at call time, in the current locale.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DonationAdapter;
import app.model.KeyValueEntry;
import app.model.NamedCount;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.ReceiptHelper;

/**
 * Short routines shared by many screens: drawing the rows, title and footer of a receipt on a
 * {@link ReceiptRenderer}, checking an input field, setting up dialogs, lists and grids, and
 * reading string resources. Receipt rows are chained: a routine draws the pending row ("label : "
 * followed by its value, right-aligned) at the y it is given and returns a builder holding the next
 * row's label. Each routine is written once; the other names screens call it by delegate to it.
 */
public class ViewUtils {

    // ---------------------------------------------------------------------------------------
    // Receipt rows
    // ---------------------------------------------------------------------------------------

    /**
     * Draws the receipt title centred at y in titleSize, then sets rowSize for the rows below and
     * returns an empty builder for the first row.
     */
    public static StringBuilder appendHeaderLine(ReceiptRenderer renderer, int titleSize, String title, int y, int rowSize) {
        // The title size applies only to the title, because the size switches to rowSize straight
        // after. For example, titleSize 30 and rowSize 22 give a title drawn at 30 and every later
        // row drawn at 22.
        renderer.setTextSize(titleSize);
        renderer.drawCenteredText(title, y);
        renderer.setTextSize(rowSize);
        // The builder is empty, so the caller appends the first label itself before passing it to
        // a row routine.
        return new StringBuilder();
    }

    /**
     * Draws the receipt title centred at y in the given size and returns the current time, which
     * the caller prints on its time row.
     */
    public static String drawHeader(DateTimeHelper clock, ReceiptRenderer renderer, int size, String title, int y) {
        // Unlike appendHeaderLine, this leaves the renderer at the title size, so the caller must
        // set the row size before drawing rows.
        renderer.setTextSize(size);
        renderer.drawCenteredText(title, y);
        // The time is read after the title is drawn and is only returned; nothing is drawn for it
        // here.
        return clock.getTime();
    }

    /**
     * Sets the row text size and starts the first row with its label.
     */
    public static StringBuilder startLabelRow(ReceiptRenderer renderer, int size, String label) {
        // Changes the shared text size without drawing anything; the label is drawn only when a
        // later routine completes the row.
        renderer.setTextSize(size);
        return new StringBuilder().append(label);
    }

    /**
     * Draws text centred at y and returns the label of the row below it.
     */
    public static String drawTextThenLabel(ReceiptRenderer renderer, String text, int y, String label) {
        renderer.drawCenteredText(text, y);
        // The label passes through untouched; only the centred text is drawn.
        return label;
    }

    /**
     * Completes the pending row with its value, draws it at y and starts the next row with
     * nextLabel.
     */
    public static StringBuilder appendValueLine(CharSequence row, String value, ReceiptRenderer renderer, int y, String nextLabel) {
        // The incoming row is not modified; drawRow builds a fresh string from it and the value.
        // For example, row "Fees : ", value "5" and nextLabel "Total : " draw "Fees : 5" at y and
        // return a builder holding "Total : ".
        drawRow(row, value, renderer, y);
        return new StringBuilder().append(nextLabel);
    }

    /**
     * Completes the pending row with its value and draws it at y; the last row of a chain.
     */
    public static void drawRow(CharSequence row, String value, ReceiptRenderer renderer, int y) {
        // Row and value are joined with nothing in between, so the label must carry its own
        // separator. A null value shows up as the text null, because StringBuilder appends it that
        // way.
        renderer.drawRightText(new StringBuilder().append(row).append(value).toString(), y);
    }

    /**
     * Draws the finished row at y and starts the next row with its label and value.
     */
    public static StringBuilder appendDateLine(ReceiptRenderer renderer, CharSequence row, int y, String label, String value) {
        // The row is drawn exactly as given, with its value already in it; unlike appendValueLine,
        // nothing is appended before drawing.
        renderer.drawRightText(row.toString(), y);
        // The next row is complete at once: label "No : " and value "7" give "No : 7", which the
        // next call can draw as given with appendDateLine or appendCenterLine.
        return new StringBuilder().append(label).append(value);
    }

    /**
     * Draws the finished row at y and starts the next row with its label.
     */
    public static StringBuilder appendCenterLine(ReceiptRenderer renderer, CharSequence row, int y, String label) {
        // The row is drawn right-aligned like the other rows, whatever the method name suggests;
        // only titles and dividers are centred.
        renderer.drawRightText(row.toString(), y);
        return new StringBuilder().append(label);
    }

    /**
     * Draws a divider centred at y and starts the row below it with its label and value.
     */
    public static StringBuilder appendTimeLine(ReceiptRenderer renderer, String divider, int y, String label, String value) {
        // This routine takes no pending row, so a row the caller still holds must be drawn first;
        // the returned builder takes its place.
        renderer.drawCenteredText(divider, y);
        return new StringBuilder().append(label).append(value);
    }

    /**
     * Draws the row (label and value) at y and returns base plus step, the y of the next row.
     */
    public static int drawLabelValue(CharSequence label, String value, ReceiptRenderer renderer, int y, int base, int step) {
        // The next y is base plus step, not y plus step. With y 310, base 300 and step 40 the
        // result is 340; a caller that passes y as base gets a plain advance.
        drawRow(label, value, renderer, y);
        return base + step;
    }

    /**
     * Draws the row at y, then a divider centred one step lower, and returns the y below the
     * divider.
     */
    public static int drawLabelValueWithDivider(CharSequence label, String value, ReceiptRenderer renderer, int y, int base,
                                                int step, String divider, int dividerStep) {
        // Worked example: y 300, base 300, step 40 and dividerStep 30 draw the row at 300 and the
        // divider at 340, and return 370.
        int dividerY = drawLabelValue(label, value, renderer, y, base, step);
        renderer.drawCenteredText(divider, dividerY);
        return dividerY + dividerStep;
    }

    /**
     * Draws the receipt background and the logo over it.
     */
    public static void drawBitmap(ReceiptRenderer renderer, Bitmap bitmap) {
        // The background is drawn first and the logo second, so the logo ends up on top; drawLogo
        // receives the background bitmap's width.
        renderer.drawBitmap(bitmap);
        renderer.drawLogo(bitmap.getWidth());
    }

    /**
     * Draws the customer-service phone centred at phoneY and the web address at urlY.
     */
    public static void drawFooter(ReceiptHelper helper, ReceiptRenderer renderer, int phoneY, String url, int urlY) {
        // The phone number comes from the helper at call time; only the url is supplied by the
        // caller.
        renderer.drawCenteredText(helper.getSupportNumber(), phoneY);
        renderer.drawCenteredText(url, urlY);
    }

    // ---------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------

    public static StringBuilder newBuilder(String text) {
        // A null text gives a builder holding the four letters null, since
        // StringBuilder.append(String) writes null that way.
        return new StringBuilder().append(text);
    }

    /**
     * Appends the character of text at index to what was collected so far.
     */
    public static String appendCharAt(String text, int index, CharSequence collected) {
        // Throws StringIndexOutOfBoundsException when index lies outside text. Example: text
        // "a1b", index 1 and collected "x" give "x1"; collected itself is left unchanged.
        return new StringBuilder().append(collected).append(text.charAt(index)).toString();
    }

    public static String copyString(String text) {
        // Returns an equal but separate String; a null input yields the text null rather than
        // null.
        return new StringBuilder().append(text).toString();
    }

    public static String appendToString(StringBuilder builder, Object first, String second) {
        // Appends to the caller's own builder, so the builder keeps both additions after the call,
        // in addition to the text returned.
        return builder.append(first).append(second).toString();
    }

    public static String buildWhereClause(String first, String second) {
        // Plain concatenation with no spacing added; a null argument appears as the text null.
        return first + second;
    }

    // ---------------------------------------------------------------------------------------
    // Views, dialogs, resources
    // ---------------------------------------------------------------------------------------

    /**
     * True when the field holds no text.
     */
    public static boolean isEmpty(EditText field) {
        // Only zero-length text counts as empty; a field holding just spaces is not empty.
        return field.getText().toString().isEmpty();
    }

    public static void setWindowBackground(int color, Window window) {
        // A new ColorDrawable is made on each call, and the int is a packed colour value, not a
        // resource id.
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Gives the dialog's window a background colour, requests the window feature and sets the
     * dialog's layout.
     */
    public static void configureDialog(int color, Window window, Dialog dialog, int feature, int layoutId) {
        // Order matters: requestWindowFeature has to run before setContentView, or the platform
        // throws because content has already been added.
        setWindowBackground(color, window);
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutId);
    }

    public static void setButtonLayoutParams(AlertDialog dialog, int firstButton, LinearLayout.LayoutParams firstParams,
                                             int secondButton, LinearLayout.LayoutParams secondParams) {
        // Buttons are looked up by constants such as DialogInterface.BUTTON_POSITIVE. An
        // AlertDialog creates them when it is shown, so call this after show().
        dialog.getButton(firstButton).setLayoutParams(firstParams);
        dialog.getButton(secondButton).setLayoutParams(secondParams);
    }

    public static void configureList(int orientation, boolean reverseLayout, RecyclerView list) {
        // The layout manager takes the list's own context; with reverseLayout set to true, items
        // are laid out from the end.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), orientation, reverseLayout));
    }

    /**
     * Gives the grid its layout manager and returns an adapter over the tiles.
     */
    public static DonationAdapter createAdapter(RecyclerView grid, RecyclerView.LayoutManager layoutManager, List<NamedCount> tiles) {
        // Only the layout manager is set on the grid. The returned adapter is not attached here,
        // so the caller sets it on the grid.
        grid.setLayoutManager(layoutManager);
        return new DonationAdapter(tiles);
    }

    public static void showToast(Context context, int messageId, Context toastContext, int duration) {
        // Two contexts are used: the text is resolved from context, and the toast is made with
        // toastContext; they may be the same.
        Toast.makeText(toastContext, context.getResources().getString(messageId), duration).show();
    }

    /**
     * Puts the string resource into the intent under key.
     */
    public static void putStringExtra(Context context, int stringId, Intent intent, String key) {
        // The string is resolved now, in the current locale, and stored as a String extra under
        // key.
        intent.putExtra(key, context.getResources().getString(stringId));
    }

    public static void startActivity(Context context, Class<?> screen, int flags) {
        Intent intent = new Intent(context, screen);
        // The intent carries only these flags and no extras.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static boolean matchesCategory(Context context, int stringId, String text) {
        // Exact, case-sensitive comparison; a null text gives false rather than an exception.
        return context.getResources().getString(stringId).equals(text);
    }

    public static boolean matchesString(Fragment fragment, int stringId, String text) {
        // The same comparison for fragments; the lookup goes through getString below.
        return getString(fragment, stringId).equals(text);
    }

    public static String getString(Fragment fragment, int stringId) {
        // Fragment.getResources needs the fragment to be attached; on a detached fragment it
        // throws IllegalStateException.
        return fragment.getResources().getString(stringId);
    }

    public static void addStringItem(Fragment fragment, int stringId, ArrayList<String> items) {
        // Appends the resolved string every time, so calling it twice with the same id leaves a
        // duplicate.
        items.add(getString(fragment, stringId));
    }

    /**
     * Adds the entry to the list and returns a new entry for the next option.
     */
    public static KeyValueEntry addEntry(ArrayList<KeyValueEntry> entries, KeyValueEntry entry) {
        entries.add(entry);
        // The added entry is stored by reference, so the caller must switch to the returned fresh
        // entry; further edits to the old one would change the list element.
        return new KeyValueEntry();
    }

    // ---------------------------------------------------------------------------------------
    // Other names screens use for the routines above
    // ---------------------------------------------------------------------------------------

    // title, then the first row
    public static StringBuilder beginReceipt(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    /**
     * Every name in this group takes the same five arguments in the same order and returns
     * appendHeaderLine's builder, so they can be swapped for one another.
     */
    public static StringBuilder createLine(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder draw(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    /**
     * This drawHeader overload is chosen by its (ReceiptRenderer, int, String, int, int)
     * parameters. The DateTimeHelper form returns the time, and the (ReceiptRenderer, Bitmap) form
     * draws the background and logo.
     */
    public static StringBuilder drawHeader(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder drawLabelStart(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder drawServiceHeader(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder drawStartRow(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    /**
     * drawTitle has three overloads: this one returns a row builder, the DateTimeHelper form
     * returns the time, and the (ReceiptRenderer, String, int, String) form returns the next
     * label.
     */
    public static StringBuilder drawTitle(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder drawTitleAndStart(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder drawTitleLine(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    public static StringBuilder startNamedRow(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }
    /**
     * startRow is also overloaded below with (ReceiptRenderer, int, String), which sets the size
     * without drawing a title.
     */
    public static StringBuilder startRow(ReceiptRenderer r, int titleSize, String title, int y, int rowSize) { return appendHeaderLine(r, titleSize, title, y, rowSize); }

    // title, returning the current time
    public static String drawHeaderTime(DateTimeHelper clock, ReceiptRenderer r, int size, String title, int y) { return drawHeader(clock, r, size, title, y); }
    /**
     * Every name here draws the title and returns the time string; none of them draws the time.
     */
    public static String drawTime(DateTimeHelper clock, ReceiptRenderer r, int size, String title, int y) { return drawHeader(clock, r, size, title, y); }
    public static String drawTimeHeader(DateTimeHelper clock, ReceiptRenderer r, int size, String title, int y) { return drawHeader(clock, r, size, title, y); }
    /**
     * Chosen over the other drawTitle overloads only when the first argument is a DateTimeHelper.
     */
    public static String drawTitle(DateTimeHelper clock, ReceiptRenderer r, int size, String title, int y) { return drawHeader(clock, r, size, title, y); }
    public static String drawTitleAndGetTime(DateTimeHelper clock, ReceiptRenderer r, int size, String title, int y) { return drawHeader(clock, r, size, title, y); }

    // row text size and first label
    public static StringBuilder beginRow(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    /**
     * With three arguments, drawLabel only sets the size and starts a row; the four-argument
     * drawLabel below draws a finished row.
     */
    public static StringBuilder drawLabel(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    public static StringBuilder labelBuilder(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    public static StringBuilder startLabel(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    public static StringBuilder startLabelLine(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    public static StringBuilder startLine(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    /**
     * This overload of the startRow above draws no title; the argument list decides which one
     * runs.
     */
    public static StringBuilder startRow(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }
    /**
     * The size set here is shared by all later draws, not just this label.
     */
    public static StringBuilder withTextSize(ReceiptRenderer r, int size, String label) { return startLabelRow(r, size, label); }

    // centred text, then a label
    public static String drawTitle(ReceiptRenderer r, String text, int y, String label) { return drawTextThenLabel(r, text, y, label); }

    // value, draw, next label
    public static StringBuilder addRowAndBeginNext(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    /**
     * Every name here draws the completed row at y and hands back a new builder holding only the
     * next label.
     */
    public static StringBuilder addValueRow(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder append(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder appendAndDrawLine(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder appendDrawAndStart(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    /**
     * appendLabel also exists as (ReceiptRenderer, CharSequence, int, String), which draws the row
     * as given instead of appending a value.
     */
    public static StringBuilder appendLabel(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder appendRow(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder appendValue(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder drawLineAndStart(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder drawValueAndNextLabel(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    /**
     * This drawValueRow returns the next builder; the four-argument drawValueRow below returns
     * nothing and ends the chain.
     */
    public static StringBuilder drawValueRow(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }
    public static StringBuilder drawValueWithNextLabel(CharSequence row, String value, ReceiptRenderer r, int y, String next) { return appendValueLine(row, value, r, y, next); }

    // value, draw (last row)
    public static void addLastRow(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    /**
     * These void forms end a chain: no builder comes back, so nothing can be appended after them.
     */
    public static void appendAndDraw(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawFinalValueRow(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    /**
     * Whatever its name suggests, this drawLabel completes and draws a whole row; compare the
     * three-argument overload above.
     */
    public static void drawLabel(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawLabelLineAt(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawLabelWithValue(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawLine(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawValue(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawValueLine(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void drawValueRow(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void finishValueLine(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    public static void printReceiptLine(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }
    /**
     * Draws right-aligned text, like the rest of this group.
     */
    public static void renderText(CharSequence row, String value, ReceiptRenderer r, int y) { drawRow(row, value, r, y); }

    // divider, then a row with label and value
    public static StringBuilder addDividedRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    /**
     * Every name here draws the centred divider first and returns the next row with its value
     * already in it.
     */
    public static StringBuilder addTextAndBeginPair(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder appendDividerRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder appendTimeRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawAndStartLine(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawDividedRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawSeparatorAndJoin(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawSeparatorAndStart(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawSeparatorRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    /**
     * Returns the new row as an immutable String rather than a builder; pass it straight to a
     * routine that draws a CharSequence row.
     */
    public static String drawSeparatorThenJoin(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value).toString(); }
    public static StringBuilder drawSeparatorWithTime(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawTextAndStart(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawTimeLine(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    public static StringBuilder drawTimeRow(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }
    /**
     * The divider is whatever string the caller passes; nothing here builds it.
     */
    public static StringBuilder startSeparatorLine(ReceiptRenderer r, String divider, int y, String label, String value) { return appendTimeLine(r, divider, y, label, value); }

    // draw, then a row with label and value
    public static StringBuilder addLabeledRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    /**
     * Every name here draws the caller's row unchanged and right-aligned, then returns a builder
     * holding the label followed by the value.
     */
    public static StringBuilder addRowAndBeginPair(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder appendLabelValue(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder appendPairRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder appendValueRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawAndJoin(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawBuilderAndStart(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawBuilderAndStartLine(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawDateLine(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawDateRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    /**
     * drawLabelRow is overloaded: this five-argument form starts the next row with a value, and
     * the four-argument form below starts it with the label only.
     */
    public static StringBuilder drawLabelRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    /**
     * Like drawSeparatorThenJoin, this returns the next row as a String instead of a builder.
     */
    public static String drawTextThenJoin(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value).toString(); }
    public static StringBuilder drawTextRow(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }
    public static StringBuilder drawValueAndStart(ReceiptRenderer r, CharSequence row, int y, String label, String value) { return appendDateLine(r, row, y, label, value); }

    // draw, then a label
    public static StringBuilder addLabelRow(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder addRowAndBeginLabel(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    /**
     * This overload of appendLabel draws the row without appending a value first.
     */
    public static StringBuilder appendLabel(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder appendLabelRow(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawAndStart(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawAndStartLabel(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawBuilderAndBegin(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawBuilderAndStartLabel(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawFieldLine(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawLabelOnly(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    public static StringBuilder drawLabelRow(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }
    /**
     * The returned builder holds only the label; its value is added by the next call that appends
     * a value.
     */
    public static StringBuilder nextLabel(ReceiptRenderer r, CharSequence row, int y, String label) { return appendCenterLine(r, row, y, label); }

    // draw a row, return the next y
    public static int appendDrawAndAdvance(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step) { return drawLabelValue(label, value, r, y, base, step); }
    /**
     * These return the y for the next row as base plus step, whatever y was.
     */
    public static int drawAppended(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step) { return drawLabelValue(label, value, r, y, base, step); }
    public static int drawJoined(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step) { return drawLabelValue(label, value, r, y, base, step); }
    public static int drawLabelLine(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step) { return drawLabelValue(label, value, r, y, base, step); }
    /**
     * In the divider variants the returned y lies below the divider: base 300, step 40 and
     * dividerStep 30 give 370.
     */
    public static int drawAppendedWithDivider(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step, String divider, int dividerStep) { return drawLabelValueWithDivider(label, value, r, y, base, step, divider, dividerStep); }
    public static int drawWithSeparator(CharSequence label, String value, ReceiptRenderer r, int y, int base, int step, String divider, int dividerStep) { return drawLabelValueWithDivider(label, value, r, y, base, step, divider, dividerStep); }

    // background and logo
    public static void drawHeader(ReceiptRenderer r, Bitmap bitmap) { drawBitmap(r, bitmap); }
    /**
     * This and the drawHeader overload above take (ReceiptRenderer, Bitmap) and draw no text.
     */
    public static void drawReceiptHeader(ReceiptRenderer r, Bitmap bitmap) { drawBitmap(r, bitmap); }

    // footer
    public static void addFooter(ReceiptHelper helper, ReceiptRenderer r, int phoneY, String url, int urlY) { drawFooter(helper, r, phoneY, url, urlY); }
    /**
     * Draws only the phone and url lines; no other footer text comes from here.
     */
    public static void drawInfoLine(ReceiptHelper helper, ReceiptRenderer r, int phoneY, String url, int urlY) { drawFooter(helper, r, phoneY, url, urlY); }
    public static void drawReceiptFooter(ReceiptHelper helper, ReceiptRenderer r, int phoneY, String url, int urlY) { drawFooter(helper, r, phoneY, url, urlY); }

    // text
    public static StringBuilder builderOf(String text) { return newBuilder(text); }
    public static StringBuilder createBuilder(String text) { return newBuilder(text); }
    public static StringBuilder newStringBuilder(String text) { return newBuilder(text); }
    /**
     * Only copies text into a new builder; no characters are changed.
     */
    public static StringBuilder reshape(String text) { return newBuilder(text); }
    public static StringBuilder startBuilder(String text) { return newBuilder(text); }
    public static StringBuilder startText(String text) { return newBuilder(text); }
    public static StringBuilder toBuilder(String text) { return newBuilder(text); }
    public static StringBuilder toText(String text) { return newBuilder(text); }
    public static String appendChar(String text, int index, CharSequence collected) { return appendCharAt(text, index, collected); }
    /**
     * Appends the character at index whatever it is; no digit test is made here.
     */
    public static String appendNonDigit(String text, int index, CharSequence collected) { return appendCharAt(text, index, collected); }
    public static String collectChar(String text, int index, CharSequence collected) { return appendCharAt(text, index, collected); }
    /**
     * Plain joining of two strings, exactly as buildWhereClause does it.
     */
    public static String concatText(String first, String second) { return buildWhereClause(first, second); }

    // views and dialogs
    public static void setWindowFlag(int color, Window window) { setWindowBackground(color, window); }
    /**
     * Keeps configureDialog's order of feature before layout; setWindowFlag above sets only the
     * background colour.
     */
    public static void setupDialog(int color, Window window, Dialog dialog, int feature, int layoutId) { configureDialog(color, window, dialog, feature, layoutId); }
    public static void setButtonsLayout(AlertDialog dialog, int first, LinearLayout.LayoutParams firstParams, int second, LinearLayout.LayoutParams secondParams) { setButtonLayoutParams(dialog, first, firstParams, second, secondParams); }
    /**
     * Sets layout params on two of the dialog's buttons, not on the dialog's own layout, so the
     * dialog must already have been shown.
     */
    public static void setDialogLayout(AlertDialog dialog, int first, LinearLayout.LayoutParams firstParams, int second, LinearLayout.LayoutParams secondParams) { setButtonLayoutParams(dialog, first, firstParams, second, secondParams); }
    /**
     * Each call replaces any layout manager the list already had.
     */
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView list) { configureList(orientation, reverseLayout, list); }
    public static DonationAdapter attachAdapter(RecyclerView grid, RecyclerView.LayoutManager layoutManager, List<NamedCount> tiles) { return createAdapter(grid, layoutManager, tiles); }
    /**
     * Like attachAdapter, this leaves the adapter unattached for the caller to set.
     */
    public static DonationAdapter attachGridAdapter(RecyclerView grid, RecyclerView.LayoutManager layoutManager, List<NamedCount> tiles) { return createAdapter(grid, layoutManager, tiles); }
    /**
     * This also sets only the layout manager; the tiles are passed to the adapter's constructor.
     */
    public static DonationAdapter setUpGrid(RecyclerView grid, RecyclerView.LayoutManager layoutManager, List<NamedCount> tiles) { return createAdapter(grid, layoutManager, tiles); }
}
