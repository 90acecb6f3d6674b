/*
 * Shows an update dialog for a VersionInfo that arrives in the launching intent under
 * "version_data", and either downloads and installs the new APK or defers the update. The upgrade
 * button hides the buttons, shows the progress bar and starts FileDownloader. Its callbacks then
 * drive the bar, restore the buttons on error, or hand the file to the system package installer.
 * Cancel passes the same VersionInfo to DownLoadManagerService, unless a download has failed, and
 * then closes. A forced update hides cancel and the back key is ignored, so upgrading is the only
 * way out.
 */
package com.zenvenia.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenia.core.bean.VersionInfo;
import com.zenvenia.core.widget.DownloadProgressBar;
import com.zenvenia.download.DownLoadManagerService;

import java.io.File;

import unnamed.AppContext;
import unnamed.ActivityTracker;
import unnamed.ConfigPrefs;
import unnamed.DownloadCallback;
import unnamed.FileDownloader;
import unnamed.FileUtil;
import unnamed.LoadingActivity;
import android.support.annotation.Nullable;
import unnamed.PushUtils;
import com.seldevex.limi.limi_learn_teacherapp.R;
import unnamed.ToastUtil;

public class VersionInfoActivity extends LoadingActivity implements View.OnClickListener {

    LinearLayout buttonLayout;
    Button cancelButton;
    Button upgradeButton;
    RelativeLayout cancelLayout;
    RelativeLayout upgradeLayout;
    DownloadProgressBar progressBar;
    private TextView tipsText;
    VersionInfo versionInfo;
    private boolean forceUpdate;

    private int downloadState = 1;//0:下载失败,其余:未失败
    /**
     * These are passed as request and result codes when cancelUpdate calls this activity's own
     * onActivityResult.
     */
    public static final int start = 1001;
    public static final int end = 1002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.checkversion_dialog, true);
        // Must run before initViews, which reads forceUpdate; when the extra is missing, finish()
        // is only requested, so the views are still set up.
        loadVersionInfo();
        initViews();
        PushUtils.refreshState();

    }

    @Override
    protected void onSetup() {

    }

    private void loadVersionInfo() {
        versionInfo = getIntent().getParcelableExtra("version_data");
        if (versionInfo == null) {
            finish();
            return;
        }
        // An update_type of 2 gives true and hides cancel; 1 (recommended) keeps it.
        forceUpdate = versionInfo.update_type == VersionInfo.FORCE_UPDATE;
    }

    private void initViews() {
        buttonLayout = findViewById(R.id.btn_layout);
        cancelButton = (Button) findViewSafe(R.id.btn_cancle);
        upgradeButton = (Button) findViewSafe(R.id.btn_upgrade);
        progressBar = (DownloadProgressBar) findViewSafe(R.id.version_progressbar);
        cancelLayout = (RelativeLayout) findViewSafe(R.id.btn_cancle_layout);
        upgradeLayout = (RelativeLayout) findViewSafe(R.id.btn_upgrade_layout);
        tipsText = (TextView) findViewSafe(R.id.version_dialog_tips);
        progressBar.setProgress(0);
        cancelButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        if (forceUpdate) {
            cancelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_cancle) {
            cancelUpdate();
        } else if (id == R.id.btn_upgrade) {
            startUpgrade();
        }
    }

    private void cancelUpdate() {
        onActivityResult(start, end, getIntent());

        // After a failed download (state 0) cancel just closes; otherwise the background service
        // starts only if none is running, so a second copy is never launched.
        if (downloadState == 1 && !FileDownloader.isServiceRunning(getApplicationContext(), "DownLoadManagerService")) {
            final Intent startIntent = new Intent(this, DownLoadManagerService.class);
            final Bundle bundle = new Bundle();
            bundle.putParcelable("version_data", versionInfo);
            startIntent.putExtras(bundle);
            startService(startIntent);
        }
        finish();
    }

    @Override
    protected void overrideFinishAnim() {

    }

    private void startUpgrade() {
        // Hiding the buttons blocks repeat taps while downloading; showDownloadError brings them
        // back so the user can retry or cancel.
        buttonLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setText(AppContext.getString(R.string.upgrade_apk_tips));
        // Clears any earlier failure so that a retry counts as not failed.
        downloadState = 1;
        downloadApk();
    }

    @Override
    public void onBackPressed() {
    }

    private void downloadApk() {

        FileDownloader.download(versionInfo.url, new DownloadCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tipsText.setText(AppContext.getString(R.string.prepare_install_apk));
                    }
                });
                // Runs on the callback's thread right after the text update is posted, so the
                // install may start before that text is drawn.
                installApk(versionInfo.url);
                ToastUtil.showToastText("下载完成");
            }

            @Override
            public void onError(int code, final String msg) {
                ToastUtil.showToastText(msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the failure so that a later cancel skips the background download
                        // service.
                        downloadState = 0;
                        progressBar.clearText();
                        showDownloadError();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // The callback reports a fraction, so a value of 0.42 sets the bar to 42.
                progressBar.setProgress(progress * 100);
            }
        });
    }

    private void showDownloadError() {
        tipsText.setText(AppContext.getString(R.string.error_download));
        buttonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including cancel and a successful install, goes through here and
        // releases PushUtils.
        PushUtils.release();
    }

    private void installApk(String url) {
        try {
            // The path is kept so that it can be saved to prefs after the installer starts.
            String path = FileUtil.getCachePath(url);
            File file = new File(FileUtil.getCachePath(url));
            Uri apkUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                // 通过FileProvider创建一个content类型的Uri
                apkUri = FileProvider.getUriForFile(VersionInfoActivity.this, "com.limixuexi.app.pad.provider", file);
            } else {
                apkUri = Uri.fromFile(file);
            }
            if (apkUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
                // Saved only after startActivity returns, so nothing is recorded if launching the
                // installer throws.
                ConfigPrefs.getPrefs().putString("temp_version", versionInfo.version);
                ConfigPrefs.getPrefs().putString("upgrade_apk_path", path);
                finish();
            }
        } catch (Exception e) {

        }
        // Runs whether the installer launched or an exception was swallowed, closing every
        // activity the tracker holds.
        ActivityTracker.getInstance().finishAll();
    }

}
