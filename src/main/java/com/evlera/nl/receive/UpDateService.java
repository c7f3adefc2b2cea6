/*
 * Downloads an app update through the system DownloadManager and opens the installer when it
 * finishes. onStartCommand reads the URL and version from the "aiduren" DataKeeper store, enqueues
 * one download and keeps its id. The receiver registered in onCreate waits for that id, starts the
 * install screen for the downloaded file, and then stops the service. Start commands that arrive
 * while a download is pending enqueue nothing.
 */
package com.evlera.nl.receive;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.util.ILog;

/**
 * 版本更新：用系统下载管理器下载服务器给出的安装包（地址存于 "download"），下载完成后打开安装
 */
public class UpDateService extends Service {

    private DownloadManager downloadManager;
    /**
     * -1 means this instance has not enqueued a download yet.
     */
    private long downloadId = -1;

    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completion broadcasts for other downloads carry other ids and are ignored here.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId) {
                return;
            }
            // DownloadManager returns null for a download that did not succeed. In that case no
            // installer opens, but the service still stops.
            Uri apk = downloadManager.getUriForDownloadedFile(id);
            if (apk != null) {
                //打开安装界面
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a Service, and the read grant lets
                // the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DataKeeper dataKeeper = new DataKeeper(this, "aiduren", new Base64Cipher());
        String url = (String) dataKeeper.get("download");
        Object version = dataKeeper.get("new_version");
        ILog.d("下载更新 " + url);
        // An empty URL has nothing to download, so a fresh service stops itself. If a download is
        // already pending, the service stays running so the receiver can still handle completion.
        if (TextUtils.isEmpty(url) || downloadId != -1) {
            if (downloadId == -1) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("版本更新" + (version == null ? "" : " " + version));
        request.setMimeType("application/vnd.android.package-archive");
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the app's external Download folder. For example, version 2.1 gives
        // update_2.1.apk, and no version gives update_new.apk.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update_" + (version == null ? "new" : version) + ".apk");
        downloadId = downloadManager.enqueue(request);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the matching unregister for the receiver registered in onCreate.
        unregisterReceiver(completeReceiver);
    }
}
