/*
 * Turns an APK URL, title and description into a system DownloadManager request and returns the id
 * that enqueue assigns, which the caller can later use to query or remove that download.
 */
package com.branodor.control.ui.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统DownloadManager下载新版本apk
 */
public class AppDownloadManager {

    private final Activity activity;

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
    }

    public long downloadApk(String apkUrl, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(title);
        request.setDescription(description);
        // The package-archive MIME type lets the system hand the finished file to the package
        // installer when it is opened.
        request.setMimeType("application/vnd.android.package-archive");
        // The file goes to the app's own external Downloads folder under the fixed name
        // update.apk, which needs no storage permission on current Android.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }
}
