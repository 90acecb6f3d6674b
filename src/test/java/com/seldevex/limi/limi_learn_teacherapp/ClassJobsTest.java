package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.nextStarted;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.tap;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.class_create.ClassCreateActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_create.ClassCreateFinishActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_create.CreateSecondStepActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo.ClassDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo.StudentManageActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ChangeMaterialActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ClassLockActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_setting.ClassSettingActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.invite_student.InviteStudentActivity;
import com.seldevex.limi.limi_learn_teacherapp.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Classes, from the app's start logged in as teacher 13800000001, whose seeded classes are 三年级1班
 * (8 students, old textbook 30, lesson 认识图形 in an open task), 三年级2班 (4 students) and 四年级3班 (none). These
 * jobs change the classes, so each test gets a fresh StubServer of its own; a tall screen shows whole lists.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h1400dp")
public class ClassJobsTest {
    private StubServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHarness.setUp();
        server = AppHarness.freshServer();
        home = AppHarness.loginAs("13800000001", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myClassesAreListed() {
        assertEquals("8", text(row(home, "三年级1班"), R.id.class_studentnum));
        assertTrue(find(row(home, "三年级1班"), "学生人数") != null);
        assertEquals("4", text(row(home, "三年级2班"), R.id.class_studentnum));
        row(home, "四年级3班");
        assertEquals("新建班级", text(home.getWindow().getDecorView(), R.id.title_right_btn));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleButtonAndTheTabLabelsReadClearly() {
        row(home, "三年级1班");
        TextView create = home.findViewById(R.id.title_right_btn);
        int bar = ((ColorDrawable) ((View) create.getParent()).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(create.getCurrentTextColor(), bar) >= 3);
        TabLayout tabs = home.findViewById(R.id.bottom_tab_layout);
        Rect tabBar = inWindow(tabs);
        Rect centerButton = inWindow(home.findViewById(R.id.bottom_center_btn));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
            Rect shown = inWindow(label);
            assertTrue(label.getText() + " is cut off", label.getLineCount() == 1 && tabBar.contains(shown)
                    && label.getHeight() >= label.getLayout().getHeight() + label.getPaddingTop() + label.getPaddingBottom()
                    && !Rect.intersects(shown, centerButton));
        }
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void pullToRefreshShowsAClassAddedAtTheServer() throws Exception {
        row(home, "四年级3班");
        post("/v1/class/api-create-class", "grade=5&class=2&cook=" + unnamed.SessionStore.getToken());
        View list = home.findViewById(R.id.class_listview);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals("0", text(row(home, "五年级2班"), R.id.class_studentnum));
    }

    @Test
    public void aTeacherWithoutClassesSeesTheEmptyView() throws Exception {
        post("/teacher-sso/send-verify-code", "phonenum=13900000009&type=register");
        post("/teacher-sso/register", "phonenum=13900000009&password=abc123&verifycode=" + server.lastCode("13900000009"));
        AppHarness.setUp();
        System.setProperty("app.server", server.url());
        Activity empty = AppHarness.loginAs("13900000009", "abc123");
        idleUntil("the empty view", () -> empty.findViewById(R.id.not_data_layout).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.class_listview).getVisibility());
        click(empty, R.id.create_class_btn);
        follow(ClassCreateActivity.class);
    }

    @Test
    public void createAClassWithATextbook() {
        ClassCreateActivity create = openCreate();
        pick(create, R.id.grade_spinner_layout, 2);
        pick(create, R.id.class_spinner_layout, 4);
        click(create, R.id.next_btn);
        CreateSecondStepActivity books = follow(CreateSecondStepActivity.class);
        row(books, "北师大版三年级上册").performClick();
        ClassCreateFinishActivity finish = follow(ClassCreateFinishActivity.class);
        assertEquals("您已成功创建三年级5班", text(finish.getWindow().getDecorView(), R.id.success_class_tv));
        click(finish, R.id.back_to_classlist);
        assertTrue(finish.isFinishing());
        assertEquals("0", text(row(home, "三年级5班"), R.id.class_studentnum));
    }

    @Test
    public void aGradeTurnedToButCancelledIsNotTheOneCreated() {
        ClassCreateActivity create = openCreate();
        pick(create, R.id.grade_spinner_layout, 2);
        turn(create, R.id.grade_spinner_layout, 3).findViewById(R.id.dialog_cancle).performClick();
        pick(create, R.id.class_spinner_layout, 4);
        click(create, R.id.next_btn);
        assertEquals("三年级5班", nextStarted().getStringExtra("CreateClassName"));
    }

    @Test
    public void createWithoutAGradeIsRefused() {
        ClassCreateActivity create = openCreate();
        assertEquals("请选择", ((TextView) create.findViewById(R.id.class_grade)).getHint().toString());
        click(create, R.id.next_btn);
        toastShows("请选择班级");
    }

    @Test
    public void createAClassThatExistsIsRefused() {
        ClassCreateActivity create = openCreate();
        pick(create, R.id.grade_spinner_layout, 2);
        pick(create, R.id.class_spinner_layout, 0);
        click(create, R.id.next_btn);
        toastShows("班级已存在");
    }

    @Test
    public void inviteStudentsThroughWeChat() {
        row(home, "三年级1班").findViewById(R.id.invite_btn).performClick();
        InviteStudentActivity invite = follow(InviteStudentActivity.class);
        idleUntil("the share info", () -> ReflectionHelpers.getField(invite, "extend") != null);
        click(invite, R.id.send_invite_btn);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        invite.onRequestPermissionsResult(1000, new String[0], new int[0]);
        sure();
        Intent shared = nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("王芳老师邀请您加入班级\n"));
        assertTrue(text, text.endsWith("teacherId=" + unnamed.App.getUserInfo().uid));
    }

    @Test
    public void classDetailShowsTheClassAndDeletesTwoInTurn() throws Exception {
        ClassDetailActivity detail = detail("四年级3班");
        assertEquals("共0人", text(detail.getWindow().getDecorView(), R.id.class_student_num));
        assertEquals("人教版四年级上册", text(detail.getWindow().getDecorView(), R.id.class_book_name));
        delete(detail, "四年级3班");
        delete(detail("三年级2班"), "三年级2班");
        row(home, "三年级1班");
        // time for any stray reload of a deleted class to answer
        AppHarness.toastPause();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void studentsAreListedRenumberedAndRemoved() {
        StudentManageActivity students = students();
        assertEquals("(05)", text(row(students, "陈静"), R.id.student_num_tv));
        click(students, R.id.manage_btn);
        assertEquals(2, count(students.getWindow().getDecorView(), "张伟"));
        View row = row(students, "马超");
        code(row, "09");
        click(students, R.id.manage_btn);
        idleUntil("the new number", () -> "(09)".equals(text(row(students, "马超"), R.id.student_num_tv)));

        click(students, R.id.manage_btn);
        tap(row(students, "张伟").findViewById(R.id.btn_remove));
        sure();
        idleUntil("one row to go", () -> count(students.getWindow().getDecorView(), "张伟") == 1);
    }

    @Test
    public void aSaveAfterAnUploadSendsNoNumbersAgain() {
        StudentManageActivity students = students();
        click(students, R.id.manage_btn);
        code(row(students, "马超"), "09");
        click(students, R.id.manage_btn);
        idleUntil("the new number", () -> "(09)".equals(text(row(students, "马超"), R.id.student_num_tv)));
        click(students, R.id.manage_btn);
        click(students, R.id.manage_btn);
        toastShows("学号不能修改");
    }

    @Test
    public void duplicateStudentNumbersAreRefused() {
        StudentManageActivity students = students();
        click(students, R.id.manage_btn);
        code(row(students, "马超"), "01");
        TextView tip = row(students, "马超").findViewById(R.id.num_existed);
        assertTrue(tip.isShown());
        assertEquals("学号已存在", tip.getText().toString());
        click(students, R.id.manage_btn);
        toastShows("有重复学号");
    }

    @Test
    public void changeTheClassNumber() {
        ClassDetailActivity detail = detail("三年级2班");
        click(detail, R.id.class_setting_layout);
        ClassSettingActivity setting = follow(ClassSettingActivity.class);
        assertEquals("三年级", text(setting.getWindow().getDecorView(), R.id.class_grade));
        pick(setting, R.id.class_spinner_layout, 6);
        click(setting, R.id.store_btn);
        idleUntil("the setting to close", setting::isFinishing);
        idleUntil("the new name", () -> "三年级7班".equals(text(detail.getWindow().getDecorView(), R.id.class_name)));
    }

    @Test
    public void changeTheTextbook() {
        ClassDetailActivity detail = detail("三年级2班");
        click(detail, R.id.change_material_layout);
        ChangeMaterialActivity material = follow(ChangeMaterialActivity.class);
        row(material, "人教版三年级上册").performClick();
        sure();
        idleUntil("the textbook screen to close", material::isFinishing);
        idleUntil("the new textbook", () -> "人教版三年级上册".equals(text(detail.getWindow().getDecorView(), R.id.class_book_name)));
    }

    @Test
    public void lockAllLessonsThenUnlockOne() {
        ClassLockActivity lock = lessons();
        click(lock, R.id.lock_course_layout);
        sure();
        idleUntil("all locked", () -> lockIcon(lock, "数一数") == R.mipmap.lock_course && lockIcon(lock, "加法") == R.mipmap.lock_course);
        row(lock, "加法").findViewById(R.id.course_lock_icon).performClick();
        idleUntil("加法 unlocked", () -> lockIcon(lock, "加法") == R.mipmap.unlock_course);
        assertEquals(R.mipmap.lock_course, lockIcon(lock, "数一数"));
        assertTrue(row(lock, "加法").findViewById(R.id.iv_right).getWidth() > 0);
    }

    @Test
    public void aLessonInProgressCannotBeLocked() {
        ClassLockActivity lock = lessons();
        row(lock, "认识图形").findViewById(R.id.course_lock_icon).performClick();
        assertEquals("无法加锁", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tips_title_tv));
        assertEquals(R.mipmap.unlock_course, lockIcon(lock, "认识图形"));
    }

    @Test
    public void acceptTheTextbookUpgrade() {
        View banner = banner();
        assertEquals("当前教材：人教版三年级上册", text(banner, R.id.change_book_tips));
        click(home, R.id.change_book_btn);
        sure();
        toastShows("教材已更换为人教版三年级上册");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void dismissTheTextbookUpgrade() {
        View banner = banner();
        click(home, R.id.change_close_btn);
        toastShows("已关闭换书提示");
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** A form POST to the server, as another client of it; fails unless it succeeds. */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(answer, answer.contains("\"code\":1000"));
    }

    private View banner() {
        View banner = home.findViewById(R.id.change_book_layout);
        idleUntil("the upgrade banner", () -> banner.isShown());
        return banner;
    }

    private void delete(ClassDetailActivity detail, String name) {
        click(detail, R.id.delete_class_btn);
        sure();
        idleUntil("the detail to close", detail::isFinishing);
        idleUntil("the list without the class", () -> find(home.getWindow().getDecorView(), name) == null);
    }

    private ClassCreateActivity openCreate() {
        row(home, "三年级1班");
        click(home, R.id.title_right_btn);
        return follow(ClassCreateActivity.class);
    }

    private ClassDetailActivity detail(String name) {
        row(home, name).findViewById(R.id.item_info_layout).performClick();
        return follow(ClassDetailActivity.class);
    }

    private StudentManageActivity students() {
        click(detail("三年级1班"), R.id.student_manage_layout);
        StudentManageActivity students = follow(StudentManageActivity.class);
        idleUntil("the students", () -> "共8人".equals(text(students.getWindow().getDecorView(), R.id.title_right_btn)));
        return students;
    }

    private ClassLockActivity lessons() {
        click(detail("三年级1班"), R.id.class_lock_layout);
        ClassLockActivity lock = follow(ClassLockActivity.class);
        row(lock, "整理与复习");
        return lock;
    }

    private int lockIcon(Activity activity, String lesson) {
        ImageView icon = row(activity, lesson).findViewById(R.id.course_lock_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Types a student number into a row in edit mode, leaving the field as the user does. */
    private static void code(View row, String code) {
        EditText edit = row.findViewById(R.id.student_num_edit);
        edit.requestFocus();
        edit.setText(code);
        edit.clearFocus();
    }

    /** Turns a wheel dialog to row (as a finger's fling ends there) and confirms it; reopens it until it has rows. */
    private static void pick(Activity activity, int spinnerId, int row) {
        turn(activity, spinnerId, row).findViewById(R.id.dialog_confirm).performClick();
    }

    private static Dialog turn(Activity activity, int spinnerId, int row) {
        Dialog[] opened = new Dialog[1];
        idleUntil("the wheel's items", () -> {
            if (opened[0] != null) {
                opened[0].dismiss();
            }
            click(activity, spinnerId);
            opened[0] = ShadowDialog.getLatestDialog();
            return ((ViewGroup) ((ViewGroup) opened[0].findViewById(R.id.wheel_view_wv)).getChildAt(0)).getChildCount() > row + 2;
        });
        Dialog dialog = opened[0];
        WheelView wheel = dialog.findViewById(R.id.wheel_view_wv);
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        wheel.scrollTo(0, row * itemHeight);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return dialog;
    }

    private static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
    }

    /** The list row showing text, once it is shown. */
    private static View row(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        idleUntil("a row showing " + text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(View root, String text) {
        int n = root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
