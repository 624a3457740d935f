/*
 * Runs on a background thread to fetch urls[0] and write it to a local file. onPostExecute then
 * runs on the main thread and starts the installer for that file, or shows the err_try toast when
 * no file came back. Every failure path returns null, including a non-200 response or any
 * exception during connect, read or write. The connection is closed in all cases.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarevel.cashpay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the given URL (the new APK) into the app's external files directory,
 * or its cache directory when there is no external storage, then opens it in the package installer.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    public final Context context;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Any code other than 200 ends the download with null, which onPostExecute turns into
            // the error toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("** download", "server returned " + connection.getResponseCode());
                return null;
            }
            // getExternalFilesDir returns null when shared storage is unavailable, so the cache
            // directory is used instead.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            // The file name is the URL's last path segment, so a URL ending in app.apk writes
            // dir/app.apk. A later download with the same name overwrites it, because
            // FileOutputStream truncates.
            File file = new File(dir, Uri.parse(urls[0]).getLastPathSegment());
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.close();
            input.close();
            return file;
        } catch (Exception e) {
            Log.e("** download", "failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(context, context.getString(R.string.err_try), Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and that provider's paths must cover the directory chosen above.
        // Otherwise getUriForFile throws.
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is required when the
        // context is not an Activity.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
