package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.nextStarted;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.toastShows;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.view;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.CropImageActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_mine.EditMineInfoActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.home_mine.PrivateAgreementActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity.LimiWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import unnamed.App;

/**
 * My profile, the agreements and the services tab, logged in as 13800000001 (张老师).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.setUp();
    }

    /** In native graphics mode, as the start runs: the photo is decoded and cropped for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editNameSexAndPhotoRefreshesMineTab() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        View mine = tab(home, 4);
        EditMineInfoActivity edit = openEdit(mine);

        changeName(edit, "李晓明");
        click(edit, R.id.usersex_layout);
        ((ViewGroup) latestPopup().getContentView()).getChildAt(1).performClick();
        assertEquals("女", text(edit.findViewById(R.id.user_sex_tv)));

        String cropped = pickPhoto(edit, R.id.user_photo_img);

        click(edit, R.id.title_right_btn);
        toastShows("修改成功");
        assertTrue(edit.isFinishing());
        idleUntil("the Mine tab to show the new name", () -> "李晓明".equals(text(mine.findViewById(R.id.user_name_tv))));
        assertMineShowsAvatar(mine, cropped);
    }

    /** Taps the photo view, picks a picture from the album and crops it; returns the cropped file's path. */
    static String pickPhoto(Activity screen, int photoView) throws Exception {
        click(screen, photoView);
        latestPopup().getContentView().findViewById(R.id.icon_btn_select).performClick();
        Intent pick = nextStarted();
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageActivity crop = follow(CropImageActivity.class);
        click(crop, R.id.bt_crop);
        shadowOf(screen).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(crop).getResultIntent().getStringExtra("temp_path");
    }

    /** The cropped picture is the teacher's avatar on the server, and the Mine tab shows it. */
    static void assertMineShowsAvatar(View mine, String cropped) throws Exception {
        String avatar = App.getUserInfo().avatar;
        assertTrue(avatar, avatar.startsWith(AppHarness.server().url() + "/upload/"));
        try (java.io.InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), in.readAllBytes());
        }
        ImageView photo = (ImageView) mine.findViewById(R.id.mine_photo_img);
        idleUntil("the Mine tab to show the avatar", () -> photo.getDrawable() instanceof BitmapDrawable
                && MemoryCacheUtils.findCachedBitmapsForImageUri(avatar, ImageLoader.getInstance().getMemoryCache())
                .contains(((BitmapDrawable) photo.getDrawable()).getBitmap()));
    }

    @Test
    public void oneCharacterNameIsRefused() throws Exception {
        View mine = tab(AppHarness.loginAs("13800000002", "abc123"), 4);
        // a teacher without a photo sees a placeholder where it goes
        assertNotNull(((ImageView) mine.findViewById(R.id.mine_photo_img)).getDrawable());
        EditMineInfoActivity edit = openEdit(mine);
        Dialog dialog = changeName(edit, "李");
        toastShows("请输入2-4个中文汉字");
        assertTrue(dialog.isShowing());
        assertFalse("李".equals(text(edit.findViewById(R.id.user_name_tv))));
    }

    @Test
    public void agreementsShowPolicyAndServerPage() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        View mine = tab(home, 4);
        mine.findViewById(R.id.private_agree_layout).performClick();
        PrivateAgreementActivity policy = follow(PrivateAgreementActivity.class);
        assertEquals("隐私政策", text(policy.findViewById(R.id.title_center_tv)));
        assertTrue(text(policy.findViewById(R.id.agreement_text)).contains("我们收集的信息"));

        assertEquals("服务协议", text(((ViewGroup) mine.findViewById(R.id.limi_agreement_layout)).getChildAt(0)));
        mine.findViewById(R.id.limi_agreement_layout).performClick();
        LimiWebViewActivity web = follow(LimiWebViewActivity.class);
        assertEquals("服务协议", text(web.findViewById(R.id.title_center_tv)));
        assertEquals(View.GONE, web.findViewById(R.id.share_btn).getVisibility());
        String page = loadedUrl(web);
        assertEquals(AppHarness.server().url() + "/teacher/html/my/service_protocol.html", page);
        try (Scanner in = new Scanner(new URL(page).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h3>服务协议</h3>"));
        }
    }

    @Test
    public void servicesTabOpensPageAndSharesIt() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        ViewGroup list = (ViewGroup) tab(home, 3).findViewById(R.id.service_list);
        idleUntil("the services", () -> list.getChildCount() == 2);
        assertEquals("致家长的一封信", text(list.getChildAt(0).findViewById(R.id.service_title_tv)));
        list.getChildAt(0).performClick();

        LimiWebViewActivity web = follow(LimiWebViewActivity.class);
        assertEquals("致家长的一封信", text(web.findViewById(R.id.title_center_tv)));
        assertEquals(AppHarness.server().url() + "/teacher/html/service/fgjz.html", loadedUrl(web));
        TextView share = view(web, R.id.share_btn);
        assertEquals("分享到微信", text(share));
        // the share waits for the share text from the server; until then a tap does nothing
        Intent[] sent = new Intent[1];
        idleUntil("the share to WeChat", () -> {
            click(web, R.id.share_btn);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
            shadowOf(getMainLooper()).idle();
            return (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mm", sent[0].getPackage());
        String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("致家长的一封信") && text.contains("/teacher/html/service/fgjz.html"));
    }

    /** Selects a home tab and returns its fragment's view once shown. */
    static View tab(AppCompatActivity home, int index) {
        ((TabLayout) view(home, R.id.bottom_tab_layout)).getTabAt(index).select();
        View[] shown = new View[1];
        idleUntil("tab " + index, () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
            return f != null && f.isVisible() && (shown[0] = f.getView()) != null;
        });
        return shown[0];
    }

    private static EditMineInfoActivity openEdit(View mine) {
        mine.findViewById(R.id.mine_edit_btn).performClick();
        EditMineInfoActivity edit = follow(EditMineInfoActivity.class);
        idleUntil("the profile", () -> !text(edit.findViewById(R.id.user_name_tv)).isEmpty());
        return edit;
    }

    private static Dialog changeName(EditMineInfoActivity edit, String name) {
        click(edit, R.id.username_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.update_name_edit)).setText(name);
        dialog.findViewById(R.id.dialog_sure).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String loadedUrl(LimiWebViewActivity web) {
        ViewGroup frame = view(web, R.id.common_webview);
        return shadowOf((android.webkit.WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }
}
