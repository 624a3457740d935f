package app.common.base.utils;

import app.helpers.DownloadTask;

import com.drarevel.cashpay.Activities.Home;

/**
 * Downloads the new APK for Home; the same task as Login's DownloadTask.
 */
public class ApkDownloader extends DownloadTask {

    public ApkDownloader(Home home) {
        // All behaviour comes from DownloadTask; this type only fixes the argument to Home.
        super(home);
    }
}
