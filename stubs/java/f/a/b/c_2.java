package f.a.b;

import android.graphics.Bitmap;

/**
 * Stand-in for the Bluetooth printer SDK's print job (minified name kept as the callers use it):
 * the caller hands the service the image to print through a().
 */
public interface c_2 {
    Bitmap a();
}
