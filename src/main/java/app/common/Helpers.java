/*
 * Static wrappers that forward each call unchanged to ViewUtils, so screens can import these names
 * instead. Nothing is computed here: each method passes its arguments in the same order and
 * returns whatever the ViewUtils routine returns.
 */
package app.common;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.printer.ReceiptRenderer;
import app.util.ViewUtils;
import app.utils.ReceiptHelper;

/**
 * The receipt and resource routines under the names screens import statically; each one is
 * {@link ViewUtils}'s routine.
 */
public class Helpers {

    public static void addStringItem(Fragment fragment, int stringId, ArrayList<String> items) {
        ViewUtils.addStringItem(fragment, stringId, items);
    }

    public static void drawBitmap(ReceiptRenderer renderer, Bitmap bitmap) {
        ViewUtils.drawBitmap(renderer, bitmap);
    }

    /**
     * The names differ from ViewUtils's: buildValueRow goes to appendValueLine, and the other
     * build methods likewise go to their append methods.
     */
    public static StringBuilder buildValueRow(CharSequence row, String value, ReceiptRenderer renderer, int y, String nextLabel) {
        return ViewUtils.appendValueLine(row, value, renderer, y, nextLabel);
    }

    /**
     * drawValueRow maps to ViewUtils.drawRow and returns nothing.
     */
    public static void drawValueRow(CharSequence row, String value, ReceiptRenderer renderer, int y) {
        ViewUtils.drawRow(row, value, renderer, y);
    }

    public static StringBuilder buildTimeRow(ReceiptRenderer renderer, String divider, int y, String label, String value) {
        return ViewUtils.appendTimeLine(renderer, divider, y, label, value);
    }

    public static StringBuilder buildDateRow(ReceiptRenderer renderer, CharSequence row, int y, String label, String value) {
        return ViewUtils.appendDateLine(renderer, row, y, label, value);
    }

    /**
     * buildLabelRow maps to appendCenterLine, not to a method with a matching name.
     */
    public static StringBuilder buildLabelRow(ReceiptRenderer renderer, CharSequence row, int y, String label) {
        return ViewUtils.appendCenterLine(renderer, row, y, label);
    }

    public static void drawFooter(ReceiptHelper helper, ReceiptRenderer renderer, int phoneY, String url, int urlY) {
        ViewUtils.drawFooter(helper, renderer, phoneY, url, urlY);
    }
}
