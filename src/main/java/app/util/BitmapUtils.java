package app.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Turns a bitmap (a rendered receipt or a logo) into the bytes the built-in printer takes with
 * printImage(bytes, width, height): the raw ARGB_8888 pixels, four bytes a pixel, row by row.
 */
public class BitmapUtils {

    public static byte[] toBytes(Bitmap bitmap) {
        // Other configs are copied to ARGB_8888 first, so every pixel is four bytes whatever the
        // source format.
        Bitmap pixels = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The size is width × height × 4; a 384 × 100 bitmap gives 153,600 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(pixels.getWidth() * pixels.getHeight() * 4);
        pixels.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        return toBytes(bitmap);
    }
}
