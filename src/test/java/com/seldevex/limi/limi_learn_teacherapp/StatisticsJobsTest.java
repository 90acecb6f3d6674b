package com.seldevex.limi.limi_learn_teacherapp;

import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.follow;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.idleUntil;
import static com.seldevex.limi.limi_learn_teacherapp.AppHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.activity.ExamEvalDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.StuEvalDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion.CommonErrorDetailListActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion.EmotionDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion.ErrorZoomImgActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion.StandardEmotionActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion.PersonalEmotionActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion.PersonalEmotionDetailActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion.StudentEmotionActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.StuEvalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.SessionStore;
import unnamed.StuEvalAdapter;
import unnamed.ViewHolder;

/**
 * Class and student statistics, from the app's start logged in as teacher 13800000001 whose seeded
 * classes are 三年级1班 (8 students, book 30, results for lessons 1-3), 三年级2班 (4 students) and 四年级3班 (none).
 * The figures are what a fresh StubServer of each test computes from its stored results. A tall screen lays out every list row.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class StatisticsJobsTest {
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
    public void classStatisticsListLessonsPerTypeWithLockedLessons() throws Exception {
        lockLesson("30", 3022);
        Activity standard = open("三年级1班", R.id.standard_emotion_layout, StandardEmotionActivity.class);
        assertEquals("达标学情", text(standard, R.id.title_center_tv));
        idleUntil("the lessons", () -> texts(standard.getWindow().getDecorView(), R.id.emotion_unit_title).size() == 2);
        assertEquals(list("第一单元", "第二单元"), texts(standard.getWindow().getDecorView(), R.id.emotion_unit_title));
        View root = standard.getWindow().getDecorView();
        assertEquals(78, percent(row(root, R.id.course_title, "数一数"), R.id.course_percent_tv));
        assertEquals(75, percent(row(root, R.id.course_title, "比大小"), R.id.course_percent_tv));
        assertEquals("3", text(row(root, R.id.course_title, "数一数"), R.id.tv_threestar));
        // no results: the plain title; locked: the lock ring
        assertEquals(0, percent(row(root, R.id.course_title_noaverage, "加法"), R.id.course_percent_tv));
        assertEquals(-1, percent(row(root, R.id.course_title_noaverage, "减法"), R.id.course_percent_tv));
        assertEquals(View.VISIBLE, standard.findViewById(R.id.bottom_img).getVisibility());

        Activity oral = open("三年级2班", R.id.oral_emotion_layout, StandardEmotionActivity.class);
        assertEquals("口算学情", text(oral, R.id.title_center_tv));
        View oralRoot = oral.getWindow().getDecorView();
        idleUntil("the oral lessons", () -> texts(oralRoot, R.id.course_title).size() == 1);
        assertEquals(list("数一数"), texts(oralRoot, R.id.course_title));

        Activity advance = open("三年级1班", R.id.advance_emotion_layout, StandardEmotionActivity.class);
        assertEquals("提升学情", text(advance, R.id.title_center_tv));
        View advRoot = advance.getWindow().getDecorView();
        idleUntil("the improvement lessons", () -> texts(advRoot, R.id.course_title).size() == 1);
        assertEquals(71, percent(row(advRoot, R.id.course_title, "数一数"), R.id.course_percent_tv));
    }

    @Test
    public void lessonDetailShowsAverageDistributionAndStudentLists() throws Exception {
        EmotionDetailActivity detail = lesson("三年级1班", R.id.standard_emotion_layout, "数一数", R.id.course_title);
        assertEquals("数一数", text(detail, R.id.title_center_tv));
        assertEquals(78, percent(detail.getWindow().getDecorView(), R.id.class_percent_view));
        TabLayout tabs = detail.findViewById(R.id.pager_title_layout);
        assertEquals("达标学情", tabs.getTabAt(0).getText().toString());
        assertEquals("共同错题", tabs.getTabAt(1).getText().toString());
        View page = detail.getWindow().getDecorView();
        idleUntil("the lists", () -> "已完成（5人）".equals(text(page, R.id.complete_title_tv)));
        assertEquals("未完成（1人）", text(page, R.id.notdo_title_tv));
        assertEquals("未订正（2人）", text(page, R.id.unrevised_title_tv));
        assertEquals(list("马超"), texts(page.findViewById(R.id.notdo_listview), R.id.student_name_left));
        assertEquals("1", text(page, R.id.tv_notdone));
        assertEquals("2", text(page, R.id.tv_unrevised));
        assertEquals(list("张伟", "王磊", "刘洋", "陈静", "欧阳明"), texts(page, R.id.complete_studentname));
        assertEquals(list("100%", "50%", "100%", "75%", "100%"), texts(page, R.id.complete_percent));
        assertEquals("(06)", text(row(page, R.id.student_name_center, "张伟"), R.id.student_num_center));

        // 口算: one page, no tabs and no unrevised list
        EmotionDetailActivity oral = lesson("三年级1班", R.id.oral_emotion_layout, "数一数", R.id.course_title);
        assertEquals(81, percent(oral.getWindow().getDecorView(), R.id.class_percent_view));
        assertEquals(View.GONE, oral.findViewById(R.id.pager_title_layout).getVisibility());
        View oralPage = oral.getWindow().getDecorView();
        idleUntil("the oral lists", () -> "已完成（7人）".equals(text(oralPage, R.id.complete_title_tv)));
        assertEquals(View.GONE, oralPage.findViewById(R.id.unrevised_content_layout).getVisibility());

        // a lesson with no results: ring 0 and the three "none" texts
        EmotionDetailActivity empty = lesson("三年级1班", R.id.standard_emotion_layout, "加法", R.id.course_title_noaverage);
        assertEquals(0, percent(empty.getWindow().getDecorView(), R.id.class_percent_view));
        View emptyPage = empty.getWindow().getDecorView();
        idleUntil("the empty lists", () -> emptyPage.findViewById(R.id.complete_null).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, emptyPage.findViewById(R.id.not_do_null).getVisibility());
        assertEquals(View.VISIBLE, emptyPage.findViewById(R.id.unrevised_null).getVisibility());
        assertEquals(View.GONE, emptyPage.findViewById(R.id.complete_listview).getVisibility());
        assertEquals("未完成", text(emptyPage, R.id.notdo_title_tv));
    }

    @Test
    public void commonWrongQuestionsZoomAndEachStudentsAnswer() throws Exception {
        EmotionDetailActivity detail = lesson("三年级1班", R.id.standard_emotion_layout, "数一数", R.id.course_title);
        View root = detail.getWindow().getDecorView();
        // the page 共同错题, as a swipe ends on it
        ViewPager pager = detail.findViewById(R.id.emotion_viewpager);
        pager.setCurrentItem(1, false);
        idleUntil("the wrong questions", () -> texts(root, R.id.exercise_num).size() == 4);
        assertEquals(list("题号：30111", "题号：30112", "题号：30113", "题号：30114"), texts(root, R.id.exercise_num));
        View q2 = row(root, R.id.exercise_num, "题号：30112");
        assertEquals("错误人数：2", text(q2, R.id.total_peonum));

        q2.findViewById(R.id.exercise_screen).performClick();
        ErrorZoomImgActivity zoom = follow(ErrorZoomImgActivity.class);
        assertTrue(zoom.getIntent().getStringExtra("ImgUrl").endsWith("/img/q30112.png"));
        ImageView image = zoom.findViewById(R.id.error_image);
        idleUntil("the question image", () -> image.getDrawable() != null);
        image.performClick();
        assertTrue(zoom.isFinishing());

        q2.findViewById(R.id.check_answer_layout).performClick();
        assertTrue(follow(ErrorZoomImgActivity.class).getIntent().getStringExtra("ImgUrl").endsWith("/img/a30112.png"));

        tap(q2.findViewById(R.id.total_peonum_layout));
        CommonErrorDetailListActivity answers = follow(CommonErrorDetailListActivity.class);
        assertEquals("学生错题详情", text(answers, R.id.title_center_tv));
        View list = answers.getWindow().getDecorView();
        idleUntil("the answers", () -> texts(list, R.id.student_name).size() == 2);
        assertEquals(list("李娜", "张伟"), texts(list, R.id.student_name));
        assertEquals(list("(02)", "(06)"), texts(list, R.id.student_num));
        android.webkit.WebView web = first(row(list, R.id.student_name, "李娜"), android.webkit.WebView.class);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()) && url.matches(".*/index\\.php\\?r=h5/questionv2&logid=\\d+_30112&suid=\\d+"));

        // a lesson nobody has done: the no-data picture
        EmotionDetailActivity empty = lesson("三年级1班", R.id.advance_emotion_layout, "认识图形", R.id.course_title_noaverage);
        View emptyRoot = empty.getWindow().getDecorView();
        idleUntil("the no-data picture", () -> emptyRoot.findViewById(R.id.not_data_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, emptyRoot.findViewById(R.id.commonerror_listview).getVisibility());
    }

    @Test
    public void oneStudentsStatisticsAndLessonDetail() throws Exception {
        Activity students = open("三年级1班", R.id.personal_emotion_layout, StudentEmotionActivity.class);
        assertEquals("本班学生学情", text(students, R.id.title_center_tv));
        View root = students.getWindow().getDecorView();
        idleUntil("the students", () -> texts(root, R.id.student_name).size() == 8);
        View zhang = row(root, R.id.student_num, "学号：01");
        assertEquals("同步练习：3", text(zhang, R.id.standard_count));
        assertEquals("83%", text(zhang, R.id.standard_rate));
        assertEquals("拓展练习：1", text(zhang, R.id.advance_count));
        assertEquals("50%", text(zhang, R.id.advance_rate));

        zhang.performClick();
        PersonalEmotionActivity personal = follow(PersonalEmotionActivity.class);
        assertEquals("张伟的个人学情", text(personal, R.id.title_center_tv));
        View units = personal.getWindow().getDecorView();
        idleUntil("the first unit", () -> texts(units, R.id.course_title).size() == 3);
        assertEquals(list("第一单元", "第二单元"), texts(units, R.id.course_titlename));
        assertEquals(list("达标率"), texts(units, R.id.standard_title_tv));
        assertEquals(list("提升率"), texts(units, R.id.advance_title_tv));
        assertEquals(list("100%", "75%", "75%"), texts(units, R.id.standard_rate));
        assertEquals(list("50%", "-", "-"), texts(units, R.id.advance_rate));
        assertTrue("the lesson number has a size", all(units, R.id.course_index).get(0).getHeight() > 0);

        row(units, R.id.course_title, "数一数").findViewById(R.id.course_emotion_layout).performClick();
        PersonalEmotionDetailActivity detail = follow(PersonalEmotionDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        idleUntil("the profile", () -> "张伟".equals(text(page, R.id.user_name)));
        assertEquals("数一数", text(page, R.id.title_center_tv));
        assertEquals("学号：01", text(page, R.id.user_num));
        assertTrue(text(page, R.id.user_phone_num).matches("139\\d{8}"));
        idleUntil("three rows", () -> texts(page, R.id.form_title_tv).size() == 3);
        assertEquals(list("达标", "口算", "提升"), texts(page, R.id.form_title_tv));
        assertEquals(list("最近一次学情", "最近一次学情", "最近一次学情"), texts(page, R.id.form_content_tv));
        List<Integer> averages = new ArrayList<>();
        for (View v : all(page, R.id.form_columview)) {
            averages.add(ReflectionHelpers.<Integer>getField(v, "averageRate"));
            // grid lines at every quarter, under the labels 0, 50 and 100
            assertArrayEquals(new int[]{0, 25, 50, 75, 100}, ReflectionHelpers.getField(v, "gridValues"));
        }
        assertEquals(list(78, 81, 71), averages);
    }

    @Test
    public void studentWithNoResultsAndClassWithNoStudents() throws Exception {
        Activity students = open("三年级1班", R.id.personal_emotion_layout, StudentEmotionActivity.class);
        View root = students.getWindow().getDecorView();
        idleUntil("the students", () -> texts(root, R.id.student_name).size() == 8);
        View ma = row(root, R.id.student_name, "马超");
        assertEquals("同步练习：0", text(ma, R.id.standard_count));
        assertEquals("0%", text(ma, R.id.standard_rate));

        ma.performClick();
        PersonalEmotionActivity personal = follow(PersonalEmotionActivity.class);
        View units = personal.getWindow().getDecorView();
        idleUntil("the first unit", () -> texts(units, R.id.course_title).size() == 3);
        assertEquals(list("0%", "0%", "0%"), texts(units, R.id.standard_rate));
        assertEquals(list("-", "-", "-"), texts(units, R.id.advance_rate));

        row(units, R.id.course_title, "比大小").findViewById(R.id.course_emotion_layout).performClick();
        View page = follow(PersonalEmotionDetailActivity.class).getWindow().getDecorView();
        idleUntil("three rows", () -> texts(page, R.id.form_content_tv).size() == 3);
        assertEquals(list("未做", "未做", "未做"), texts(page, R.id.form_content_tv));
        assertEquals("马超", text(page, R.id.user_name));

        // a class without students offers no statistics entries
        View empty = classRow("四年级3班");
        assertEquals(View.GONE, empty.findViewById(R.id.learn_emotion_layout).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.null_student_layout).getVisibility());

        // 李明's 四年级6班 was given no 提升 task: no 提升学情 entry, as 四年级1班 has
        AppHarness.setUp();
        System.setProperty("app.server", server.url());
        home = AppHarness.loginAs("13800000002", "abc123");
        assertEquals(View.VISIBLE, classRow("四年级1班").findViewById(R.id.advance_emotion_layout).getVisibility());
        assertEquals(View.GONE, classRow("四年级6班").findViewById(R.id.advance_emotion_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void analysisSitsUnderTheLabelledDistributionAndScrollsToTheLists() {
        EmotionDetailActivity detail = lesson("三年级1班", R.id.standard_emotion_layout, "数一数", R.id.course_title);
        View page = detail.getWindow().getDecorView();
        idleUntil("the lists", () -> "已完成（5人）".equals(text(page, R.id.complete_title_tv)));
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.tv_notdone, R.id.tv_unrevised, R.id.tv_onestar, R.id.tv_twostar, R.id.tv_threestar}) {
            labels.add(((TextView) ((ViewGroup) all(page, id).get(0).getParent()).getChildAt(0)).getText().toString());
        }
        assertEquals(list("未完成", "未订正", "一星", "二星", "三星"), labels);

        View button = all(page, R.id.goto_analysis).get(0);
        assertTrue("查看分析 on screen", button.getGlobalVisibleRect(new Rect()));
        tap(button);
        ViewGroup complete = (ViewGroup) all(page, R.id.complete_listview).get(0);
        idleUntil("the last student in view", () -> complete.getChildAt(complete.getChildCount() - 1).getGlobalVisibleRect(new Rect()));
        assertTrue(all(page, R.id.list_scrollview).get(0).getScrollY() > 0);
    }

    @Test
    public void aStudentsTaskResultsShowStateTimeAndRank() {
        ((TabLayout) home.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        View history = home.getWindow().getDecorView();
        idleUntil("the task history", () -> texts(history, R.id.tv_title).contains("数一数 达标"));
        List<String> titles = texts(history, R.id.tv_title);
        // the last is 三年级1班's past task
        View lesson = all(history, R.id.tv_title).get(titles.lastIndexOf("数一数 达标"));
        ((View) lesson.getParent()).performClick();
        View results = follow(ExamEvalDetailActivity.class).getWindow().getDecorView();
        idleUntil("the students", () -> texts(results, R.id.tv_name).contains("王磊"));

        // 王磊 scored 2 of 4, the lowest, and revised the rest; 李娜 scored 3 of 4, one wrong answer left
        List<String> wang = student(results, "王磊");
        assertEquals(list("状态:已完成", "答题正确率：50%", "已订正题目:2道", "超过了班级0%的同学"), wang.subList(0, 4));
        assertTrue(wang.get(4), wang.get(4).matches("答题用时：[1-5]分钟"));
        List<String> li = student(results, "李娜");
        assertEquals(list("状态:未完成", "答题正确率：75%", "待订正题目:1道", "超过了班级33%的同学"), li.subList(0, 4));
        assertEquals("计算错误", li.get(5));
        // 马超 has not done it: the suggested time and the number of questions
        assertEquals(list("状态:未完成", "建议用时：8分钟", "题目总数：4道"), student(results, "马超"));
    }

    /** A result row that showed a revised item, reused for one still to revise, shows that one's state. */
    @Test
    public void aReusedResultRowShowsItsOwnRevisionState() {
        StuEvalAdapter adapter = new StuEvalAdapter(home, list(result("2"), result("1")));
        ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), StuEvalData.VIEWTYPE_COMMON);
        TextView label = holder.itemView.findViewById(R.id.tv_wait_rev);
        TextView count = holder.itemView.findViewById(R.id.tv_renum);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("已订正题目:", label.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("待订正题目:", label.getText().toString());
        assertEquals(home.getResources().getColor(R.color.color_fa5c32), count.getCurrentTextColor());
    }

    private static StuEvalData result(String status) {
        StuEvalData result = new StuEvalData();
        result.type = "1";
        result.status = status;
        result.anum = "4";
        result.rnum = "3";
        result.per = "75";
        return result;
    }

    // ---- navigation

    /**
     * A student's results, opened from a lesson's: state, accuracy, revision, rank, time and error reasons of the lesson's
     * 达标 item (not done: state, suggested time and questions); 全部 lists at least as many.
     */
    private static List<String> student(View results, String name) {
        row(results, R.id.tv_name, name).performClick();
        StuEvalDetailActivity student = follow(StuEvalDetailActivity.class);
        RecyclerView rows = student.findViewById(R.id.recyclerview);
        idleUntil("the results of " + name, () -> rows.getChildCount() > 1);
        View row = rows.getChildAt(1);
        List<String> shown = row.findViewById(R.id.cl_complete).isShown() ? list(text(row, R.id.tv_status), text(row, R.id.tv_accuracy),
                text(row, R.id.tv_wait_rev) + text(row, R.id.tv_renum), text(row, R.id.tv_per_sort), text(row, R.id.tv_spend_time),
                String.valueOf(first(row.findViewById(R.id.ll_error_reason), TextView.class).getText()))
                : list(text(row, R.id.tv_status), text(row, R.id.tv_recomment_time), text(row, R.id.tv_spend_time));
        int one = rows.getAdapter().getItemCount();
        student.findViewById(R.id.showall).performClick();
        assertTrue(rows.getAdapter().getItemCount() >= one);
        student.findViewById(R.id.title_back_btn).performClick();
        idleUntil("the lesson's results again", student::isDestroyed);
        return shown;
    }

    /** Taps an entry of a class's row on the class list (home tab 学情) and sets up the screen it opens. */
    private <T extends Activity> T open(String className, int entryId, Class<T> screen) {
        classRow(className).findViewById(entryId).performClick();
        return follow(screen);
    }

    private View classRow(String className) {
        View list = home.getWindow().getDecorView();
        idleUntil("the class list", () -> !texts(list, R.id.class_name).isEmpty());
        return row(list, R.id.class_name, className);
    }

    /** A class's statistics of one type, then the lesson with that title. */
    private EmotionDetailActivity lesson(String className, int entryId, String title, int titleId) {
        Activity lessons = open(className, entryId, StandardEmotionActivity.class);
        View root = lessons.getWindow().getDecorView();
        idleUntil("lesson " + title, () -> texts(root, titleId).contains(title));
        row(root, titleId, title).performClick();
        return follow(EmotionDetailActivity.class);
    }

    /** Locks a lesson as the lesson screen (ClassLockActivity) does, with the session the app holds. */
    private void lockLesson(String booksId, int courseId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url()
                + "/v1/course/api-course-switch?special=0&booksid=" + booksId + "&sdata=" + courseId + ":0").openConnection();
        c.setRequestProperty("cook", SessionStore.getToken());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"code\":1000"));
        }
    }

    // ---- reading the screens

    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static <V> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        List<String> texts = texts(root, id);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The list row (the child of a RecyclerView or list view) holding the view id that shows text. */
    private static View row(View root, int id, String text) {
        for (View v : all(root, id)) {
            if (text.equals(((TextView) v).getText().toString())) {
                while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row shows " + text + " (" + texts(root, id) + ")");
    }

    private static int percent(View root, int id) {
        View ring = all(root, id).get(0);
        assertNotNull(ring);
        return ReflectionHelpers.<Integer>getField(ring, "percent");
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return java.util.Arrays.asList(items);
    }
}
