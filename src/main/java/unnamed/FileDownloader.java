/*
 * Downloads a URL into a cache path derived from that URL, resuming from the byte count saved in
 * the matching .info record. doDownload loads the record and reports completion without a request
 * if the file already has the recorded full size or matches a given MD5. Otherwise it requests the
 * whole URL, reads and discards the bytes already held, writes the rest at that offset, reports
 * progress, and saves the record in the finally block once the body is being read. download and
 * downloadWithMd5 hand this work to TaskRunner.runAsync, while resume runs it on the caller's
 * thread. Helpers also delete cached files and look up running services.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    public static void download(final String url, final DownloadCallback callback) {
        // Without an MD5, only the saved size record can skip the network request.
        downloadWithMd5(url, null, callback);
    }

    public static void downloadWithMd5(final String url, final String md5, final DownloadCallback callback) {
        TaskRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                String path = FileUtil.getCachePath(url);
                doDownload(path, url, md5, callback);
            }
        });
    }

    public static void resume(String url, DownloadCallback callback) {
        String path = FileUtil.getCachePath(url);
        // Runs on the calling thread and passes no MD5.
        doDownload(path, url, null, callback);
    }

    private static void doDownload(String path, String url, String md5, DownloadCallback callback) {
        File file = new File(path);
        // When no record is read back, a fresh one starts at zero downloaded bytes.
        DownloadInfo downloadInfo = (DownloadInfo) StreamCloser.readObject(DownloadInfo.getInfoPath(path));
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo(path, md5);
        }
        long length = file.length();
        // Example: a record of 5000 of 5000 bytes and a 5000-byte file complete at once; if the
        // file has since shrunk or gone, the download runs again.
        if (downloadInfo.totalSize != 0 && downloadInfo.downloaded >= downloadInfo.totalSize
                && file.exists() && length == downloadInfo.totalSize) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        } else if (!TextUtils.isEmpty(md5) && file.exists() && md5.equals(FileNameHasher.hashFile(path))) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(-1, "下载地址为null.");
            }
            return;
        }
        // The request has no Range header, so the body starts at byte 0 and the already-saved
        // prefix is skipped below.
        Request request = new Request.Builder().url(url).build();
        Response response;
        try {
            response = HttpClient.getInstance().execute(request);
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                notifyErrorRes(callback, R.string.core_net_unable);
                return;
            }
            long totalSize = response.body().contentLength();
            downloadInfo.setTotalSize(totalSize);
            // An unknown length (-1) is reported as completion without writing anything.
            if (totalSize < 0) {
                response.close();
                if (callback != null) {
                    callback.onComplete();
                }
                return;
            }
            InputStream is = response.body().byteStream();
            long skipped;
            RandomAccessFile rFile = null;
            try {
                // Drop the bytes already on disk and continue writing at that offset
                skipped = skipBytes(is, downloadInfo.downloaded);
                // Mode "rwd" writes file content through to storage on each write.
                rFile = new RandomAccessFile(path, "rwd");
                // With nothing skipped, writing starts at offset 0 over any existing bytes.
                if (skipped > 0) {
                    rFile.seek(downloadInfo.downloaded);
                }
                byte[] buffer = new byte[1024 * 1024 * 1];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    rFile.write(buffer, 0, len);
                    downloadInfo.downloaded += len;
                    if (callback != null) {
                        try {
                            // Example: 3 MiB of 12 MiB reports 0.25; exceptions from the callback
                            // are caught so they do not stop the transfer.
                            callback.onProgress(downloadInfo.downloaded * 1.0f / totalSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stops at the expected size even if the stream would deliver more.
                    if (downloadInfo.downloaded >= totalSize) {
                        break;
                    }
                }
                if (callback != null) {
                    callback.onComplete();
                }
            } catch (Exception e) {
                if (callback != null) {
                    notifyErrorRes(callback, R.string.core_net_unable);
                }
                e.printStackTrace();
            } finally {
                // Saved on success and on failure, so the next call resumes from the updated byte
                // count.
                downloadInfo.save();
                StreamCloser.close(rFile);
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e) {
            notifyErrorRes(callback, R.string.core_net_unable);
        }
    }

    private static void notifyErrorRes(DownloadCallback callback, int errMsgResId) {
        notifyError(callback, AppContext.getString(errMsgResId));
    }

    private static void notifyError(DownloadCallback callback, String msg) {
        if (callback != null) {
            callback.onError(-1, msg);
        }
    }

    /**
     * Checks at most 50 running services, and a substring match means part of a class name is
     * enough.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);
        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int index = 0; index < serviceList.size(); index++) {
            if (serviceList.get(index).service.getClassName().toString().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    // Reads and discards up to total bytes; returns how many were actually consumed
    private static long skipBytes(InputStream s, long total) {
        long numofbytesskipped = total;
        int bytesread = 0;
        final int SKIP_BUFFER_SIZE = 1024;
        byte[] skipbuffer = new byte[SKIP_BUFFER_SIZE];
        if (total <= 0)
            return 0;

        while (numofbytesskipped > 0) {
            try {
                bytesread = s.read(skipbuffer, 0, (int) Math.min(SKIP_BUFFER_SIZE, numofbytesskipped));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (bytesread < 0)
                break;

            numofbytesskipped -= bytesread;
        }
        return total - numofbytesskipped;
    }

    /**
     * Removes both the data file and its record; any exception is swallowed.
     */
    public static void deleteCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String path = FileUtil.getCachePath(url);
            File resource = new File(path);
            File infoFile = new File(path + ".info");
            if (resource.exists()) {
                resource.delete();
            }
            if (infoFile.exists()) {
                infoFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A data file without a record has no saved offset, so it is removed and the next download
     * starts fresh.
     */
    public static void clearIncomplete(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        try {
            String path = FileUtil.getCachePath(url);
            File resource = new File(path);
            File infoFile = new File(path + ".info");
            if (resource.exists() && !infoFile.exists()) {
                resource.delete();
            }
        } catch (Exception e) {
        }
    }
}
