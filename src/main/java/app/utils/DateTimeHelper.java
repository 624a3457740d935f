package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gives the date and time printed on receipts, prepares text for the built-in printer, and
 * encodes the photos some payments upload.
 */
public class DateTimeHelper {

    /**
     * Today's date, e.g. "21/04/2024".
     */
    public String getDate() {
        // A new formatter on each call, so no SimpleDateFormat instance (not thread-safe) is
        // shared. Locale.ENGLISH keeps Western digits and the "/" layout whatever the device
        // language.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * The time now, e.g. "03:45 PM".
     */
    public String getTime() {
        // "hh" is the 12-hour clock from 01 to 12, and Locale.ENGLISH gives "AM"/"PM"; 15:45
        // prints as "03:45 PM".
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date());
    }

    public String getCurrentDate() {
        return getDate();
    }

    public String getCurrentTime() {
        return getTime();
    }

    public String currentDateTime() {
        // For example "21/04/2024 03:45 PM", with a single space between the two parts.
        return getDate() + " " + getTime();
    }

    /**
     * True when the text holds right-to-left (Arabic) letters; such text goes to the printer as
     * it is.
     */
    public boolean isRtl(String text) {
        if (text == null) {
            return false;
        }
        // One right-to-left character anywhere makes the whole string count, so "Total 50 جنيه" is
        // true. An empty string is false.
        for (int i = 0; i < text.length(); i++) {
            byte direction = Character.getDirectionality(text.charAt(i));
            // Hebrew letters (plain right-to-left) count as well as Arabic ones.
            if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
        }
        return false;
    }

    public boolean isPrintableAsIs(String text) {
        return isRtl(text);
    }

    public boolean isArabic(String text) {
        return isRtl(text);
    }

    public boolean isFormatted(String text) {
        return isRtl(text);
    }

    public boolean isPlain(String text) {
        return isRtl(text);
    }

    public boolean isPrintable(String text) {
        return isRtl(text);
    }

    /**
     * Text ready for the built-in printer, which lays a line out right to left: a run without
     * Arabic letters (a phone number, a web address) is embedded left to right so it keeps its
     * order; Arabic text is left as it is; null prints as an empty line.
     */
    public String formatForPrint(String text) {
        if (text == null) {
            return "";
        }
        if (isRtl(text)) {
            return text;
        }
        // U+202A opens a left-to-right embedding and U+202C closes it, so text after this run
        // keeps its own direction. An empty string still gets both marks.
        return "\u202A" + text + "\u202C";
    }

    // Other names callers use for formatForPrint.
    public String formatForPrinter(String text) {
        return formatForPrint(text);
    }

    public String formatLine(String text) {
        return formatForPrint(text);
    }

    public String formatRtl(String text) {
        return formatForPrint(text);
    }

    public String formatText(String text) {
        return formatForPrint(text);
    }

    public String formatArabic(String text) {
        return formatForPrint(text);
    }

    public String format(String text) {
        return formatForPrint(text);
    }

    public String toPrintable(String text) {
        return formatForPrint(text);
    }

    public String encode(String text) {
        return formatForPrint(text);
    }

    /**
     * The code in front of a spinner entry such as "62 - Suez", here "62".
     */
    public String toCode(String entry) {
        // This cuts at the first dash, so "62 - Suez" gives "62". With no dash, the whole entry is
        // trimmed. A null entry throws.
        int dash = entry.indexOf('-');
        return (dash < 0 ? entry : entry.substring(0, dash)).trim();
    }

    /**
     * A photo as Base64 text of its JPEG bytes, as the server takes uploaded images.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG keeps no transparency. Quality 100 keeps the most detail at the largest size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Reads a picked image and scales it so its longer side is at most maxSize pixels.
     */
    public Bitmap decodeScaledBitmap(Context context, Uri uri, int maxSize) throws IOException {
        // A content provider may return null here instead of throwing, hence the check.
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            // The stream is closed even if decoding throws. A null result means the bytes were not
            // an image.
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        // maxSize must be positive. With 0, the scaled width would be 0, which createScaledBitmap
        // rejects.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            // A small enough image comes back as the same Bitmap object, not a copy.
            return bitmap;
        }
        // Example: 4000x3000 with maxSize 1000 gives scale 0.25 and a 1000x750 result. Both sides
        // use one scale, so the aspect ratio holds.
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
