/*
 * Shows an app-update dialog built from a VersionUpdateData passed as the version_data extra, and
 * closes at once if it is missing. An is_force of 1 hides the cancel button, and back presses are
 * ignored. Confirming hides the buttons, shows the progress bar and downloads the APK to a cache
 * path derived from down_url. On completion verifyAndInstall compares the file's MD5 with the
 * expected one. A match launches the system installer and records the file path, and a mismatch
 * marks the file damaged so the next attempt deletes it first. Push is initialised in onCreate and
 * released in finish.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.widget.DownloadProgressBar;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.VersionUpdateData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import unnamed.AppContext;
import unnamed.AppLog;
import unnamed.ConfigPrefs;
import unnamed.DownloadCallback;
import unnamed.DownloadInfo;
import unnamed.FileDownloader;

import unnamed.FileUtil;
import unnamed.LoadingActivity;
import unnamed.PushUtils;
import unnamed.ToastUtil;
import android.support.annotation.Nullable;

public class VersionInfoActivity extends LoadingActivity {

    @BindView(R.id.tips_title_tv)
    TextView titleTv;
    @BindView(R.id.tips_content_tv)
    TextView tipsTv;

    @BindView(R.id.dialog_cancle)
    TextView btnCancleLayout;
    @BindView(R.id.dialog_sure)
    TextView btnUpgradeLayout;
    @BindView(R.id.btn_delever_line)
    View deleverLine;
    @BindView(R.id.version_progressbar)
    DownloadProgressBar mProgressBar;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    VersionUpdateData versionData;

    public static final int REQUEST_CODE_INSTALL = 1001;
    public static final int REQUEST_CODE_PERMISSION = 1002;
    private static final int DOWNLOAD_STATUS_NORMAL = 1;
    private static final int DOWNLOAD_STATUS_FAIL = 0;
    private static final int DOWNLOAD_STATUS_DAMAGED = 2;
    /**
     * NORMAL is set at each download start. FAIL follows a download or install error and leaves
     * the cached file in place. DAMAGED follows a checksum mismatch and makes the next
     * startDownload delete the file and its download info.
     */
    private int downloadStatus = DOWNLOAD_STATUS_NORMAL;
    private boolean forceUpdate;

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.version_update_layout, true);
        loadVersionData();
        // loadVersionData has already called finish() when data is missing, but onCreate keeps
        // running, so this return keeps refreshViews from reading a null versionData.
        if (versionData == null) {
            return;
        }
        refreshViews();
        PushUtils.initPush();
    }

    private void loadVersionData() {
        versionData = getIntent().getParcelableExtra("version_data");
        if (versionData == null) {
            finish();
            return;
        }

        // Only the exact value 1 forces the update; any other value allows cancel.
        forceUpdate = versionData.is_force == 1;
    }

    /**
     * In forced mode the cancel button and its divider are hidden, so the upgrade button is the
     * only way out apart from the ignored back key.
     */
    private void refreshViews() {
        if (forceUpdate) {
            titleTv.setText(AppContext.getString(R.string.force_update));
            tipsTv.setText(versionData.msg);
            btnUpgradeLayout.setText(AppContext.getString(R.string.update_rightnow));
            btnCancleLayout.setVisibility(View.GONE);
            deleverLine.setVisibility(View.GONE);
        } else {
            titleTv.setText(AppContext.getString(R.string.update_rightnow));
            tipsTv.setText(versionData.msg);
            btnUpgradeLayout.setText(AppContext.getString(R.string.update_rightnow));
            btnCancleLayout.setText(AppContext.getString(R.string.update_wait));
        }
        mProgressBar.setProgress(0);
    }

    /**
     * Both buttons land here through the generated binding class, which attaches the listeners.
     */
    @OnClick({R.id.dialog_cancle, R.id.dialog_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                onCancelClick();
                break;

            case R.id.dialog_sure:
                startDownload();
                break;

            default:
                break;
        }
    }

    private void onCancelClick() {
        finish();
    }

    private void startDownload() {
        if (downloadStatus == DOWNLOAD_STATUS_DAMAGED) {
            // a damaged file is downloaded anew, not resumed
            String path = FileUtil.getCachePath(versionData.down_url);
            new File(path).delete();
            new File(DownloadInfo.getInfoPath(path)).delete();
        }
        // Buttons and tips are hidden while the bar shows progress; showDownloadError brings the
        // buttons back.
        btnLayout.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        downloadStatus = DOWNLOAD_STATUS_NORMAL;

        downloadApk();
    }

    /**
     * Status and view changes in onComplete and onError go through runOnUiThread, while onProgress
     * sets the bar directly.
     */
    private void downloadApk() {
        FileDownloader.download(versionData.down_url, new DownloadCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    tipsTv.setText(AppContext.getString(R.string.prepare_install_apk));
                });

                // Runs in the callback's own context, so the whole file is read for the checksum
                // outside runOnUiThread.
                verifyAndInstall();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToastText(message);
                runOnUiThread(() -> {
                    downloadStatus = DOWNLOAD_STATUS_FAIL;
                    mProgressBar.clearText();
                    showDownloadError();
                });
            }

            @Override
            public void onProgress(float progress) {
                // The progress value is multiplied by 100, so 0.42 is passed to the bar as 42.
                mProgressBar.setProgress(progress * 100);
            }
        });
    }

    private void verifyAndInstall() {
        String md5 = fileMd5(new File(FileUtil.getCachePath(versionData.down_url)));
        AppLog.info(" local md5 = " + md5);
        // fileMd5 returns lowercase hex, so the comparison ignores case. An unreadable file gives
        // null and takes the damaged branch.
        if (md5 != null && versionData.md5.equalsIgnoreCase(md5)) {
            installApk(versionData.down_url);
            ToastUtil.showToastText("下载完成");
        } else {
            ToastUtil.showToastText("文件已损坏，请重新下载");
            runOnUiThread(() -> {
                downloadStatus = DOWNLOAD_STATUS_DAMAGED;
                showDownloadError();
            });
        }
    }

    /**
     * Reads the file in 8192-byte chunks into an MD5 digest and formats the 16 digest bytes as 32
     * lowercase hex digits. b & 0xff turns a signed byte such as -1 into 255, which prints as ff.
     * Any exception, such as a missing file, yields null.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every path that closes the dialog goes through here, including the early finish for missing
     * data, so push is released each time.
     */
    @Override
    public void finish() {
        super.finish();
        PushUtils.releasePush();
    }

    private void showDownloadError() {
        tipsTv.setText(AppContext.getString(R.string.error_download));
        btnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 安装apk
     */
    private void installApk(String downloadUrl) {
        try {
            String path = FileUtil.getCachePath(downloadUrl);
            File apkFile = new File(FileUtil.getCachePath(downloadUrl));
            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.limilaoshi.app.provider", apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            if (uri != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(268435456); //Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //表示该Uri为临时访问
                intent.setDataAndType(uri, "application/vnd.android.package-archive"); //打开apk文件


                startActivity(intent);
                //记录文件路径
                ConfigPrefs.getInstance().putString("upgrade_apk_path", path);
                finish();
            }
        } catch (Exception ex) {
            AppLog.info(" install apk error = " + ex);
            runOnUiThread(() -> {
                downloadStatus = DOWNLOAD_STATUS_FAIL;
                showDownloadError();
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the update dialog is shown
    }

    @Override
    protected void overrideFinishAnim() {

    }
}
