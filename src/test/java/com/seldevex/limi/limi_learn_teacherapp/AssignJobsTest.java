package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.nextStarted;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.tap;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.toastShows;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.type;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.seldevex.limi.limi_learn_teacherapp.activity.AddSameTypeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.PrintActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.PubSuccessActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.SelKsExamActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.addexercises_service.AddExerciseActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.selclass.SelClassActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.selexam.SelExamActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import unnamed.DateUtils;
import unnamed.PublishListFragment;
import unnamed.SessionStore;

/**
 * Assigning assessments and emailing a question set, against StubServer. Teacher 13800000002 has
 * 四年级1班 and 四年级6班 on one textbook, whose lessons include 数一数 (id 4111), 比大小 and 减法 (4122).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h3000dp")
public class AssignJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.setUp();
    }

    @Test
    public void assignLessonsWithNoteAndPhotoToTwoClasses() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000002", "abc123");
        NoticeJobsTest.historyPage(home, PublishListFragment.class); // the history is open before publishing
        SelUnitActivity units = openUnits(home);
        assertFalse(view(units, R.id.tv_scan).isShown()); // no preview before a lesson is chosen

        // 数一数: db narrowed to two questions in SelExamActivity, ks customised in SelKsExamActivity
        View popup = openLesson(units, "数一数");
        popup.findViewById(R.id.sel_dbexam).performClick();
        Intent examIntent = nextStarted();
        SelExamActivity exam = Robolectric.buildActivity(SelExamActivity.class, examIntent).setup().get();
        RecyclerView exams = view(exam, R.id.recyclerview);
        idleUntil("the questions", () -> exams.getChildCount() == 4);
        // the group as saved: all four ticked, two are unticked
        assertEquals("已选（4）", ((TextView) view(exam, R.id.bt_confirm).findViewById(R.id.tv_selected)).getText().toString());
        exams.getChildAt(0).findViewById(R.id.checkbox).performClick();
        exams.getChildAt(2).findViewById(R.id.checkbox).performClick();
        assertEquals("已选（2）", ((TextView) view(exam, R.id.bt_confirm).findViewById(R.id.tv_selected)).getText().toString());
        click(exam, R.id.bt_confirm);
        idleUntil("the choice saved", exam::isFinishing);
        shadowOf(units).receiveResult(examIntent, shadowOf(exam).getResultCode(), null);
        idleUntil("db counted anew", () -> ((TextView) popup.findViewById(R.id.tv_db_qnum)).getText().toString().startsWith("题量2道"));
        assertTrue(((CheckBox) popup.findViewById(R.id.cb_db)).isChecked());

        popup.findViewById(R.id.sel_ksexam).performClick();
        Intent ksIntent = nextStarted();
        SelKsExamActivity ks = Robolectric.buildActivity(SelKsExamActivity.class, ksIntent).setup().get();
        RecyclerView tests = view(ks, R.id.recyclerview);
        idleUntil("the oral tests", () -> tests.getChildCount() == 2);
        int before = Integer.parseInt(text(ks, R.id.tv_selected).replaceAll("\\D", ""));
        tests.getChildAt(0).findViewById(R.id.tv_add).performClick();
        assertEquals("已选（" + (before + 5) + "）", text(ks, R.id.tv_selected));
        click(ks, R.id.bt_confirm);
        idleUntil("the rule saved", ks::isFinishing);
        shadowOf(units).receiveResult(ksIntent, shadowOf(ks).getResultCode(), null);
        idleUntil("ks ticked", () -> ((CheckBox) popup.findViewById(R.id.cb_ks)).isChecked());
        popup.findViewById(R.id.bt_submit).performClick();

        View second = openLesson(units, "比大小");
        tap(second.findViewById(R.id.tv_type_ts)); // a tap on the content keeps the popup
        assertTrue(latestPopup().isShowing());
        ((CheckBox) second.findViewById(R.id.cb_ts)).setChecked(true);
        second.findViewById(R.id.bt_submit).performClick();
        assertEquals("已选2个课时，共选中3次评测", text(units, R.id.tv_selected));

        // Preview: drop the oral test, add two photos and delete one, add a note
        click(units, R.id.tv_scan);
        PopupWindow previewPopup = latestPopup();
        View preview = previewPopup.getContentView();
        RecyclerView items = preview.findViewById(R.id.recyclerview_preview);
        idleUntil("the preview rows", () -> items.getChildCount() == 3);
        items.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        TextView counter = preview.findViewById(R.id.tv_selected);
        assertEquals("已选评测（2）", counter.getText().toString());
        idleUntil("the counter laid out", () -> counter.getWidth() > 0);
        tap(counter);
        assertTrue(previewPopup.isShowing());
        RecyclerView photos = preview.findViewById(R.id.recyclerview_img);
        idleUntil("the add-photo cell", () -> photos.getChildCount() == 1);
        for (int i = 0; i < 2; i++) {
            photos.getChildAt(i).findViewById(R.id.iv_pic).performClick();
            latestPopup().getContentView().findViewById(R.id.icon_btn_select).performClick();
            Intent pick = nextStarted();
            File png = new File(units.getCacheDir(), "homework" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(40, 30 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(units).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            int n = i + 2;
            idleUntil("photo " + (i + 1), () -> photos.getChildCount() == n);
        }
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        idleUntil("one photo left", () -> photos.getChildCount() == 2);
        preview.findViewById(R.id.tv_add_extra).performClick();
        ((TextView) preview.findViewById(R.id.et_extra)).setText("带好草稿纸");

        // Deadline: the dialog, then a date picked in DateSelector, then publish
        preview.findViewById(R.id.bt_submit_pub).performClick();
        Dialog deadline = ShadowDialog.getLatestDialog();
        assertTrue(deadline.isShowing());
        deadline.findViewById(R.id.tv_deadline).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(android.R.id.button1).performClick();
        idleUntil("the deadline dialog again", () -> ShadowDialog.getLatestDialog() == deadline && deadline.isShowing());
        deadline.findViewById(R.id.bt_submit).performClick();

        PubSuccessActivity done = follow(PubSuccessActivity.class);
        assertTrue(text(done, R.id.tv_info).contains("四年级1班[及四年级6班]"));

        JSONArray days = new JSONObject(get("/v1/task/api-task-history?cook=" + SessionStore.getToken())).getJSONArray("data");
        JSONArray tasks = days.getJSONObject(0).getJSONArray("list");
        for (String klass : new String[]{"四年级6班", "四年级1班"}) {
            JSONObject task = null;
            for (int i = 0; i < tasks.length() && task == null; i++) {
                task = klass.equals(tasks.getJSONObject(i).getString("classname")) ? tasks.getJSONObject(i) : null;
            }
            assertNotNull(klass, task);
            JSONArray sub = task.getJSONArray("list");
            assertEquals(2, sub.length());
            assertEquals("数一数 1", sub.getJSONObject(0).getString("courseName") + " " + sub.getJSONObject(0).getString("is_type"));
            assertEquals("比大小 3", sub.getJSONObject(1).getString("courseName") + " " + sub.getJSONObject(1).getString("is_type"));
            assertEquals(1, task.getJSONArray("notice").length());
            JSONObject supply = new JSONObject(get("/v1/notice/api-supply-detail?supply_id=" + task.getString("tid")
                    + "&cook=" + SessionStore.getToken())).getJSONObject("data");
            assertEquals(1, supply.getJSONArray("imgs").length());
        }
        NoticeJobsTest.stateSaved(home);
        click(done, R.id.tv_iknow);
        assertTrue(done.isFinishing());
        // home shows the history anew, at its task list
        RecyclerView history = NoticeJobsTest.historyPage(home, PublishListFragment.class);
        idleUntil("the new tasks", () -> NoticeJobsTest.titles(history).contains("四年级6班"));
        assertEquals(0, ((ViewPager) view(home, R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void addSameTypeQuestionsToALessonsGroup() throws Exception {
        SelUnitActivity units = openUnits(AppHarness.loginAs("13800000002", "abc123"));
        View popup = openLesson(units, "数一数");
        popup.findViewById(R.id.sel_tsexam).performClick();
        Intent examIntent = nextStarted();
        SelExamActivity exam = AppHarness.start(SelExamActivity.class, examIntent);
        RecyclerView exams = view(exam, R.id.recyclerview);
        idleUntil("the questions", () -> exams.getChildCount() == 4);
        exams.getChildAt(0).findViewById(R.id.tv_sametype).performClick();
        Intent sameIntent = nextStarted();
        AddSameTypeActivity same = AppHarness.start(AddSameTypeActivity.class, sameIntent);
        RecyclerView variants = view(same, R.id.recyclerview);
        idleUntil("the same-type questions", () -> variants.getChildCount() == 3);
        variants.getChildAt(0).findViewById(R.id.checkbox).performClick();
        variants.getChildAt(2).findViewById(R.id.checkbox).performClick();
        // binding the rows anew keeps both ticks
        variants.getAdapter().notifyDataSetChanged();
        idleUntil("the rows bound anew", () -> !variants.isLayoutRequested());
        assertTrue(((CheckBox) variants.getChildAt(2).findViewById(R.id.checkbox)).isChecked());
        click(same, R.id.bt_add);
        idleUntil("the questions added", same::isFinishing);
        shadowOf(exam).receiveResult(sameIntent, shadowOf(same).getResultCode(), null);
        idleUntil("the group with the added two", () -> exams.getChildCount() == 6);
        assertEquals("题号:411153", ((TextView) exams.getChildAt(5).findViewById(R.id.tv_examnum)).getText().toString());
        assertEquals("已选（6）", ((TextView) view(exam, R.id.bt_confirm).findViewById(R.id.tv_selected)).getText().toString());
        // the lesson's summary counts them
        click(exam, R.id.bt_confirm);
        idleUntil("the choice saved", exam::isFinishing);
        shadowOf(units).receiveResult(examIntent, shadowOf(exam).getResultCode(), null);
        idleUntil("ts counted anew", () -> ((TextView) popup.findViewById(R.id.tv_ts_qnum)).getText().toString().startsWith("题量6道"));
    }

    @Test
    public void untickedGroupLeavesTheLesson() throws Exception {
        SelUnitActivity units = openUnits(AppHarness.loginAs("13800000002", "abc123"));
        View popup = openLesson(units, "数一数");
        ((CheckBox) popup.findViewById(R.id.cb_db)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.cb_ts)).setChecked(true);
        popup.findViewById(R.id.bt_submit).performClick();
        assertEquals("已选1个课时，共选中2次评测", text(units, R.id.tv_selected));
        View again = openLesson(units, "数一数");
        ((CheckBox) again.findViewById(R.id.cb_ts)).setChecked(false);
        again.findViewById(R.id.bt_submit).performClick();
        assertEquals("已选1个课时，共选中1次评测", text(units, R.id.tv_selected));
    }

    @Test
    public void nextNeedsATickedClass() throws Exception {
        SelClassActivity sel = openClasses(AppHarness.loginAs("13800000002", "abc123"));
        View next = view(sel, R.id.bt_sel_next);
        assertFalse(next.isEnabled());
        RecyclerView classes = view(sel, R.id.recyclerview);
        classes.getChildAt(0).findViewById(R.id.checkbox_class_item).performClick();
        assertTrue(next.isEnabled());
        classes.getChildAt(0).findViewById(R.id.checkbox_class_item).performClick();
        assertFalse(next.isEnabled());
    }

    @Test
    public void deadlineTappedAgainKeepsTheChosenTime() throws Exception {
        SelUnitActivity units = openUnits(AppHarness.loginAs("13800000002", "abc123"));
        units.showDatePicker(DateUtils.getNextTuesdayDeadline()); // as the preview's 发布 does
        Dialog deadline = ShadowDialog.getLatestDialog();
        deadline.findViewById(R.id.tv_deadline).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        ((TimePicker) ((ViewGroup) ok.getParent()).getChildAt(1)).setCurrentHour(8);
        ok.performClick();
        // opened again and confirmed unchanged
        deadline.findViewById(R.id.tv_deadline).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        String shown = ((TextView) deadline.findViewById(R.id.tv_deadline)).getText().toString();
        assertTrue(shown, shown.endsWith(" 08:59"));
    }

    @Test
    public void lockedLessonOnlyShowsTip() throws Exception {
        Activity home = AppHarness.loginAs("13800000002", "abc123");
        get("/v1/course/api-course-switch?booksid=41&sdata=4122:0&cook=" + SessionStore.getToken());
        try {
            SelUnitActivity units = openUnits(home);
            PopupWindow before = latestPopup();
            row(units, "减法").performClick();
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals("当前课时暂不开放", ((TextView) tip.findViewById(R.id.tips_content_tv)).getText().toString());
            assertTrue(latestPopup() == before);
        } finally {
            get("/v1/course/api-course-switch?booksid=41&sdata=4122:1&cook=" + SessionStore.getToken());
        }
    }

    @Test
    public void emailQuestionSetForPrinting() throws Exception {
        PrintActivity print = openPrint();
        type(print, R.id.et_email, "teacher@school.cn");
        click(print, R.id.bt_sendtomail);
        idleUntil("the email sent", print::isFinishing);
    }

    @Test
    public void badEmailIsNotSent() throws Exception {
        PrintActivity print = openPrint();
        Thread.sleep(3100); // ToastUtil drops a toast that comes within 3 s of the last one
        click(print, R.id.bt_sendtomail);
        toastShows("邮箱不合法");
        type(print, R.id.et_email, "teacher@school");
        assertFalse(view(print, R.id.bt_sendtomail).isEnabled());
        assertFalse(print.isFinishing());
    }

    @Test
    public void addExerciseShowsBlankRowsAndPhotoChooser() throws Exception {
        Activity home = AppHarness.loginAs("13800000002", "abc123");
        AddExerciseActivity add = Robolectric.buildActivity(AddExerciseActivity.class, new Intent(home, AddExerciseActivity.class)).setup().get();
        assertEquals(4, ((RecyclerView) view(add, R.id.addtest_history_list)).getAdapter().getItemCount());
        click(add, R.id.submit_btn);
        assertNotNull(latestPopup().getContentView().findViewById(R.id.icon_btn_select));
    }

    /** 数一数's db questions, the first two toggled (two ticked, whatever the group saved), then 打印. */
    private static PrintActivity openPrint() throws Exception {
        SelUnitActivity units = openUnits(AppHarness.loginAs("13800000002", "abc123"));
        openLesson(units, "数一数").findViewById(R.id.sel_dbexam).performClick();
        SelExamActivity exam = follow(SelExamActivity.class);
        RecyclerView exams = view(exam, R.id.recyclerview);
        idleUntil("the questions", () -> exams.getChildCount() > 1);
        exams.getChildAt(0).findViewById(R.id.checkbox).performClick();
        exams.getChildAt(1).findViewById(R.id.checkbox).performClick();
        click(exam, R.id.title_right_btn);
        PrintActivity print = follow(PrintActivity.class);
        assertEquals("题目：2道", text(print, R.id.tv_exam_num));
        return print;
    }

    /** Home's centre button, 评价: the class picker with both classes loaded. */
    private static SelClassActivity openClasses(Activity home) {
        click(home, R.id.bottom_center_btn);
        idleUntil("the release menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.release_evaluate_layout).performClick();
        SelClassActivity sel = follow(SelClassActivity.class);
        RecyclerView classes = view(sel, R.id.recyclerview);
        idleUntil("the classes", () -> classes.getChildCount() == 2);
        return sel;
    }

    /** Both classes ticked, Next: the lessons of their textbook. */
    private static SelUnitActivity openUnits(Activity home) {
        SelClassActivity sel = openClasses(home);
        RecyclerView classes = view(sel, R.id.recyclerview);
        for (int i = 0; i < 2; i++) {
            classes.getChildAt(i).findViewById(R.id.checkbox_class_item).performClick();
        }
        click(sel, R.id.bt_sel_next);
        SelUnitActivity units = follow(SelUnitActivity.class);
        idleUntil("the lessons", () -> row(units, "减法") != null);
        return units;
    }

    /** Taps a lesson and waits for its UnitPopup to load the groups. */
    private static View openLesson(SelUnitActivity units, String lesson) {
        row(units, lesson).performClick();
        View popup = latestPopup().getContentView();
        idleUntil("the groups of " + lesson, () -> ((TextView) popup.findViewById(R.id.tv_ks_qnum)).length() > 0);
        return popup;
    }

    private static View row(SelUnitActivity units, String lesson) {
        RecyclerView list = units.findViewById(R.id.recyclerview_preview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && lesson.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger's tap at the centre of v, dispatched from its window's root. */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppHarness.server().url() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
