package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.click;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.nextStarted;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.type;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.EvalScheduleActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.ExamEvalDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.PubNotifySuccessActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.ReadListActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.ViewPagerActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.notifydetail.NotifyDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.pubnotify.PubNotifyActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.PublishDetailFragment;
import unnamed.PublishListFragment;

/**
 * Notices and the publish history: publish a notice to two classes, the history from the server,
 * a notice's detail and who read it, a task's schedule and its results per lesson and student. Teacher 13800000002 has
 * 四年级1班 (3 students) and 四年级6班 (2) on one textbook; 13800000001 has 三年级1班 (8 students, a past task
 * with results and a supply note, a notice read by 4) and 三年级2班 (4 students). A tall screen shows every row.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h3000dp")
public class NoticeJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.setUp();
    }

    @Test
    public void publishNoticeWithPictureToTwoClassesShowsInHistory() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000002", "abc123");
        historyPage(home, PublishListFragment.class); // the history is open before publishing
        PubNotifyActivity pub = openPubNotify(home);
        assertEquals("发送至：四年级1班,四年级6班", text(pub.findViewById(R.id.tv_classnames)));

        RecyclerView pics = view(pub, R.id.recyclerview_img);
        pics.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.icon_btn_select).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(pub.getCacheDir(), "blackboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleUntil("the picture", () -> pics.getAdapter().getItemCount() == 2);

        type(pub, R.id.et_content, "周五下午三点开家长会");
        click(pub, R.id.bt_publish);
        Activity done = follow(PubNotifySuccessActivity.class);
        assertTrue(text(done.findViewById(R.id.tv_info)).contains("四年级1班[及四年级6班]"));
        stateSaved(home);
        click(done, R.id.tv_iknow);

        // home shows the history anew, at its notice list
        RecyclerView notices = historyPage(home, PublishDetailFragment.class);
        assertEquals(1, ((ViewPager) view(home, R.id.view_pager)).getCurrentItem());
        idleUntil("the new notices", () -> titles(notices).contains("四年级6班：周五下午三点开家长会"));
        assertTrue(titles(notices).contains("四年级1班：周五下午三点开家长会"));
        assertTrue(titles(notices).contains("四年级1班：明天数学课请带好直尺和练习本"));

        row(notices, "四年级6班：周五下午三点开家长会").performClick();
        NotifyDetailActivity detail = follow(NotifyDetailActivity.class);
        idleUntil("the notice", () -> "周五下午三点开家长会".equals(text(detail.findViewById(R.id.tv_content))));
        assertEquals("已读:0人", text(detail.findViewById(R.id.tv_readnum)));
        ViewGroup grid = view(detail, R.id.layout_nine_grid);
        idleUntil("the picture in the grid", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ViewPagerActivity gallery = follow(ViewPagerActivity.class);
        ViewGroup pager = view(gallery, R.id.view_pager);
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void emptyNoticeIsNotSent() throws Exception {
        PubNotifyActivity pub = openPubNotify(AppHarness.loginAs("13800000002", "abc123"));
        type(pub, R.id.et_content, "   ");
        click(pub, R.id.bt_publish);
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!pub.isFinishing());
    }

    @Test
    public void noticeDetailShowsWhoRead() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        RecyclerView notices = historyPage(home, PublishDetailFragment.class);
        idleUntil("the notices", () -> titles(notices).contains("三年级2班：明天数学课请带好直尺和练习本"));
        assertEquals("已读4人", text(row(notices, "三年级1班：明天数学课请带好直尺和练习本").findViewById(R.id.tv_info)));

        row(notices, "三年级1班：明天数学课请带好直尺和练习本").performClick();
        NotifyDetailActivity detail = follow(NotifyDetailActivity.class);
        idleUntil("the read count", () -> "已读:4人".equals(text(detail.findViewById(R.id.tv_readnum))));
        click(detail, R.id.ll_top);
        ReadListActivity read = follow(ReadListActivity.class);
        idleUntil("who read", () -> "已读(4人)".equals(text(read.findViewById(R.id.tv_read))));
        assertEquals("未读(4人)", text(read.findViewById(R.id.tv_noread)));
        assertEquals(4, ((RecyclerView) view(read, R.id.rv_read)).getAdapter().getItemCount());
    }

    @Test
    public void taskHistoryOpensLessonAndStudentResults() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        RecyclerView tasks = historyPage(home, PublishListFragment.class);
        idleUntil("the tasks", () -> titles(tasks).contains("三年级2班"));
        View lesson = rowUnder(tasks, "三年级1班", "数一数 达标");
        assertEquals("1人未完成", text(lesson.findViewById(R.id.tv_info)));

        lesson.performClick();
        ExamEvalDetailActivity results = follow(ExamEvalDetailActivity.class);
        idleUntil("the results", () -> "数一数达标".equals(text(results.findViewById(R.id.title_center_tv))));
        assertEquals("未完成(1人)", text(results.findViewById(R.id.tv_notdone)));
        RecyclerView submitted = view(results, R.id.rv_submit);
        RecyclerView unrevised = view(results, R.id.rv_unrevised);
        assertEquals(7, submitted.getAdapter().getItemCount() + unrevised.getAdapter().getItemCount());

        // a student's results: StatisticsJobsTest#aStudentsTaskResultsShowStateTimeAndRank
    }

    @Test
    public void taskRowOpensItsScheduleByLessonAndType() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        RecyclerView tasks = historyPage(home, PublishListFragment.class);
        idleUntil("the tasks", () -> titles(tasks).contains("三年级2班"));
        tasks.getChildAt(titles(tasks).lastIndexOf("三年级1班")).performClick();
        EvalScheduleActivity schedule = follow(EvalScheduleActivity.class);
        RecyclerView rows = view(schedule, R.id.recyclerview);
        idleUntil("the schedule", () -> rows.getChildCount() == 6);
        assertEquals("1.数一数", text(rows.getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals("2.比大小", text(rows.getChildAt(4).findViewById(R.id.tv_title)));
        View ks = rows.getChildAt(2);
        assertEquals("口算评测", text(ks.findViewById(R.id.tv_course_type)));
        assertEquals("平均正确率：81%", text(ks.findViewById(R.id.tv_average)));
        assertEquals("完成人数：7/8人", text(ks.findViewById(R.id.tv_completenum)));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, ks.findViewById(R.id.divider).getVisibility());

        rows.getChildAt(5).performClick();
        ExamEvalDetailActivity results = follow(ExamEvalDetailActivity.class);
        idleUntil("the results", () -> "比大小达标".equals(text(results.findViewById(R.id.title_center_tv))));
    }

    @Test
    public void supplyNoteOfTaskShowsWhoHasResults() throws Exception {
        AppCompatActivity home = AppHarness.loginAs("13800000001", "abc123");
        RecyclerView tasks = historyPage(home, PublishListFragment.class);
        idleUntil("the tasks", () -> titles(tasks).contains("三年级2班"));
        rowUnder(tasks, "三年级1班", "补充说明").performClick();
        NotifyDetailActivity detail = follow(NotifyDetailActivity.class);
        idleUntil("the note", () -> "请家长督促孩子订正错题".equals(text(detail.findViewById(R.id.tv_content))));
        assertEquals("已读:7人", text(detail.findViewById(R.id.tv_readnum)));
        click(detail, R.id.ll_top);
        ReadListActivity read = follow(ReadListActivity.class);
        assertEquals("已读(7人)", text(read.findViewById(R.id.tv_read)));
        assertEquals("未读(1人)", text(read.findViewById(R.id.tv_noread)));
    }

    /** Home's centre button, 通知, both classes ticked, Next. */
    private static PubNotifyActivity openPubNotify(Activity home) throws ClassNotFoundException {
        click(home, R.id.bottom_center_btn);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.release_notify_layout).performClick();
        Activity sel = follow(Class.forName("com.seldevex.limi.limi_learn_teacherapp.activity.selclass.SelClassActivity")
                .asSubclass(Activity.class));
        RecyclerView classes = view(sel, R.id.recyclerview);
        idleUntil("the classes", () -> classes.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            classes.getChildAt(i).findViewById(R.id.checkbox_class_item).performClick();
        }
        click(sel, R.id.bt_sel_next);
        return follow(PubNotifyActivity.class);
    }

    /** Home covered by the publishing screens: Android stops it and saves its state, so its fragments can't change. */
    static void stateSaved(Activity home) {
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, new Bundle());
    }

    /** Home's tab 发布历史 (selected anew unless it already is) and the list of one of its pages. */
    static RecyclerView historyPage(AppCompatActivity home, Class<? extends Fragment> page) {
        idleUntil("home back on top", () -> home.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        ((TabLayout) view(home, R.id.bottom_tab_layout)).getTabAt(1).select();
        final RecyclerView[] list = new RecyclerView[1];
        idleUntil("the history page", () -> {
            Fragment history = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
            for (Fragment f : history == null ? new ArrayList<Fragment>() : history.getChildFragmentManager().getFragments()) {
                list[0] = page.isInstance(f) && f.getView() != null ? (RecyclerView) f.getView() : list[0];
            }
            return list[0] != null;
        });
        return list[0];
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.tv_title)));
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        return list.getChildAt(titles(list).indexOf(title));
    }

    /** The first row titled title after the last row titled head (the oldest task of that class). */
    private static View rowUnder(RecyclerView list, String head, String title) {
        List<String> titles = titles(list);
        int at = titles.subList(titles.lastIndexOf(head), titles.size()).indexOf(title) + titles.lastIndexOf(head);
        return list.getChildAt(at);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
