package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.nextStarted;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.VersionInfoActivity;
import com.zenvenia.core.bean.VersionInfo;
import com.zenvenia.download.DownLoadManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import stubserver.StubServer;
import unnamed.FileUtil;

/**
 * Updating the app: the splash screen's version check against the stand-in server offers version
 * 2.1.0 to the installed 1.0; the APK comes from the server and is checked against its MD5 before the installer
 * opens through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdateJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.setUp();
    }

    @Test
    public void optionalUpdateDownloadsChecksAndInstalls() throws Exception {
        server.setVersion("2.1.0", "1.0");
        VersionInfoActivity update = openUpdate();
        assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_cancle).getVisibility());
        click(update, R.id.dialog_sure);
        toastShows("下载完成");
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.limilaoshi.app.provider", install.getData().getAuthority());
        assertInstallerReads(install, readAll(new URL(server.url() + "/download/teacher.apk")));
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        server.setVersion("2.1.0", "2.0.0");
        VersionInfoActivity update = openUpdate();
        assertEquals("发现新版本，请更新", ((TextView) update.findViewById(R.id.tips_title_tv)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.dialog_cancle).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    @Test
    public void damagedDownloadIsNotInstalled() throws Exception {
        server.setVersion("2.1.0", "1.0");
        VersionInfoActivity update = openUpdate();
        assertFalse(update.findViewById(R.id.version_progressbar).isShown());
        // the server's package changes after the check: the download no longer has the MD5 it announced
        server.setVersion("2.1.1", "1.0");
        click(update, R.id.dialog_sure);
        toastShows("文件已损坏，请重新下载");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the buttons come back, and another try downloads the package anew
        idleUntil("the buttons back", () -> update.findViewById(R.id.dialog_sure).isShown());
        server.setVersion("2.1.0", "1.0");
        AppHarness.toastPause();
        click(update, R.id.dialog_sure);
        toastShows("下载完成");
    }

    @Test
    public void coreUpdatePutOffDownloadsInBackgroundThenInstalls() throws Exception {
        AppHarness.loginAs("13800000001", "abc123");
        String url = server.url() + "/download/teacher.apk";
        VersionInfo info = new VersionInfo();
        info.url = url;
        info.version = "1.0";
        info.update_type = VersionInfo.RECOMMEND_UPDATE;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, com.zenvenia.core.VersionInfoActivity.class).putExtra("version_data", info);
        com.zenvenia.core.VersionInfoActivity core = Robolectric.buildActivity(com.zenvenia.core.VersionInfoActivity.class, intent).setup().get();
        core.findViewById(R.id.btn_cancle).performClick();

        Intent background;
        do {
            background = shadowOf(app).getNextStartedService();
        } while (!DownLoadManagerService.class.getName().equals(background.getComponent().getClassName()));
        Robolectric.buildService(DownLoadManagerService.class, background).create().startCommand(0, 1);
        File apk = new File(FileUtil.getCachePath(url));
        byte[] served = readAll(new URL(url));
        idleUntil("the background download", () -> apk.length() == served.length);
        assertEquals(Arrays.toString(served), Arrays.toString(java.nio.file.Files.readAllBytes(apk.toPath())));

        core = Robolectric.buildActivity(com.zenvenia.core.VersionInfoActivity.class, intent).setup().get();
        core.findViewById(R.id.btn_upgrade).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.limixuexi.app.pad.provider", install.getData().getAuthority());
        assertInstallerReads(install, served);
    }

    /** The installer opens the Intent's content URI through the app's FileProvider and reads the APK. */
    private static void assertInstallerReads(Intent install, byte[] apk) throws Exception {
        assertEquals("content", install.getData().getScheme());
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertEquals(Arrays.toString(apk), Arrays.toString(readAll(in)));
        }
    }

    /** From the app's start, the splash screen's version check opens the update dialog. */
    private static VersionInfoActivity openUpdate() throws Exception {
        AppHarness.launch();
        return follow(VersionInfoActivity.class);
    }

    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
