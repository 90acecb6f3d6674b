package com.zenvenia.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvenia.core.bean.VersionInfo;

import unnamed.DownloadCallback;
import unnamed.FileDownloader;

/**
 * Downloads a new version's APK in the background once the update dialog (VersionInfoActivity)
 * is put off, so that the next update installs from the cache at once. Stops when the download
 * ends either way.
 */
public class DownLoadManagerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        VersionInfo versionInfo = intent == null ? null : (VersionInfo) intent.getParcelableExtra("version_data");
        if (versionInfo == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        FileDownloader.download(versionInfo.url, new DownloadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onComplete() {
                stopSelf(startId);
            }

            @Override
            public void onError(int code, String msg) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
