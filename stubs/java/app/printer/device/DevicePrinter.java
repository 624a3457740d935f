package app.printer.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's built-in receipt printer (the "wireless" printer type), written from
 * its callers: a singleton that reports its status (0 no paper or error, 1 ready, 2 stopped) and
 * keeps, in order, each text it is given with its size and bold flag and each image, so a run can
 * read or save the receipt.
 */
public class DevicePrinter {

    /** One printed item: a text line, or an image (a drawable's bitmap, or raw bytes with a size). */
    public static class Entry {
        public final String text;
        public final int size;
        public final boolean bold;
        public final Bitmap image;
        public final byte[] data;
        public final int width;
        public final int height;

        Entry(String text, int size, boolean bold, Bitmap image, byte[] data, int width, int height) {
            this.text = text;
            this.size = size;
            this.bold = bold;
            this.image = image;
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public boolean isText() {
            return text != null;
        }

        @Override
        public String toString() {
            return isText() ? text : "[image " + width + "x" + height + "]";
        }
    }

    public static final int STATUS_NO_PAPER = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_STOPPED = 2;

    private static final DevicePrinter INSTANCE = new DevicePrinter();
    private static final List<Entry> PRINTED = new ArrayList<>();

    /** The device's state as getStatus() reports it; the terminal is ready unless told otherwise. */
    public static volatile int status = STATUS_READY;

    public static DevicePrinter getInstance() {
        return INSTANCE;
    }

    public static DevicePrinter getPrintDriver() {
        return INSTANCE;
    }

    /** Everything printed since the last clear(), in order. */
    public static List<Entry> getPrinted() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED);
        }
    }

    /** The printed text lines, one a line, with images shown as "[image WxH]". */
    public static String getReceipt() {
        StringBuilder receipt = new StringBuilder();
        for (Entry entry : getPrinted()) {
            receipt.append(entry).append('\n');
        }
        return receipt.toString();
    }

    public static void clear() {
        synchronized (PRINTED) {
            PRINTED.clear();
        }
    }

    private static void add(Entry entry) {
        synchronized (PRINTED) {
            PRINTED.add(entry);
        }
    }

    public int getStatus() {
        return status;
    }

    public int checkStatus() {
        return getStatus();
    }

    public int getPrinterStatus() {
        return getStatus();
    }

    public int getState() {
        return getStatus();
    }

    public void printText(String text, int size, boolean bold) {
        add(new Entry(text, size, bold, null, null, 0, 0));
    }

    public void printText(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printText(String text) {
        printText(text, 1, false);
    }

    public void printLine(String text, int size, boolean bold) {
        printText(text, size, bold);
    }

    public void printLine(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printLine(String text) {
        printText(text, 1, false);
    }

    public void printTitle(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printHeader(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printHeader(String text) {
        printText(text, 1, false);
    }

    public void printHeading(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printCentered(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void printPlain(String text) {
        printText(text, 1, false);
    }

    public void addRow(String text, int size, boolean bold) {
        printText(text, size, bold);
    }

    public void addText(String text, boolean bold) {
        printText(text, 1, bold);
    }

    public void addLine(String text) {
        printText(text, 1, false);
    }

    /** Prints a drawable resource (the logo). */
    public void printImage(int drawable, Context context) {
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), drawable);
        add(new Entry(null, 0, false, image, null,
                image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight()));
    }

    public void printLogo(int drawable, Context context) {
        printImage(drawable, context);
    }

    public void printBitmapResource(int drawable, Context context) {
        printImage(drawable, context);
    }

    public void printDrawable(int drawable, Context context) {
        printImage(drawable, context);
    }

    public void addImage(int drawable, Context context) {
        printImage(drawable, context);
    }

    /** Prints an image given as bytes with its width and height. */
    public void printImage(byte[] data, int width, int height) {
        add(new Entry(null, 0, false, null, data, width, height));
    }

    public void printBitmap(byte[] data, int width, int height) {
        printImage(data, width, height);
    }
}
