/*
 * Shows a class's courses and lets the user lock or unlock them one at a time or all at once.
 * Courses load through CoursePresenter.loadCourses(classId) behind a loading indicator, and the
 * presenter answers with showCourses or hideCourses, both of which hide it. Every lock change goes
 * through switchCourse(booksId, data), where data is a course id or all, followed by :0 to lock or
 * :1 to unlock. A successful switch reloads the whole list, and a failed one just hides the
 * indicator.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseMvpActivity;
import unnamed.CourseContract;
import unnamed.CourseGroupAdapter;
import unnamed.CourseItemAdapter;
import unnamed.CoursePresenter;
import unnamed.ToastUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 描述：课程上锁<br>
 */
public class ClassLockActivity extends BaseMvpActivity implements CourseContract.CourseView {
    @BindView(R.id.course_list)
    RecyclerView courseListView;
    @BindView(R.id.title_center_tv)
    TextView titleTv;

    private CourseGroupAdapter adapter;

    /**
     * Shared with the adapter and refilled in place by showCourses.
     */
    private List<ClassCourseListData> courses = new ArrayList<>();

    private String classId;
    /**
     * Read as a string from the Booksid extra and sent unchanged with every switch request.
     */
    private String booksId;

    @Override
    @NonNull
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(getPresenterView(), presenterContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classlock);

        titleTv.setText("课时管理");
        initData();
    }

    private void initData() {
        classId = getIntent().getStringExtra("ClassId");
        booksId = getIntent().getStringExtra("Booksid");

        courseListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseGroupAdapter(courses, this);
        courseListView.setAdapter(adapter);
        adapter.setListener(new CourseClickListener());

        // Shown here and hidden by whichever of showCourses or hideCourses the presenter calls.
        showLoading();
        ((CoursePresenter) presenter).loadCourses(classId);
    }

    @Override
    public void showCourses(List<ClassCourseListData> courses) {
        hideLoading();

        // The field is never reassigned, so this check always passes; clear then addAll keeps the
        // adapter's list reference.
        if (this.courses != null) {
            this.courses.clear();
            this.courses.addAll(courses);
            adapter.notifyDataChanged();
        }
    }

    /**
     * Returns true for this screen, which shows the indicator during loads and bulk switches.
     */
    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    /**
     * Leaves any previously shown courses in the list and only reports that there are none.
     */
    @Override
    public void hideCourses() {
        hideLoading();

        ToastUtil.showToastText("暂无课时");
    }

    /**
     * On success any loading indicator stays up through the reload and is hidden when the new list
     * or the empty notice arrives.
     */
    @Override
    public void onCourseSwitched(boolean success) {
        if (success) {
            ((CoursePresenter) presenter).loadCourses(classId);
        } else {
            hideLoading();
        }
    }

    @OnClick({R.id.title_back_btn, R.id.lock_course_layout, R.id.unlock_course_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.lock_course_layout:
                lockAllCourses();
                break;
            case R.id.unlock_course_layout:
                unlockAllCourses();
                break;
        }
    }

    /**
     * The indicator appears only after confirmation, so cancelling starts no request.
     */
    private void lockAllCourses() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(this);
        dialog.setTitleAndContent(AppContext.getString(R.string.tips), AppContext.getString(R.string.tips_lock_allcourse));
        dialog.setButtonText(AppContext.getString(R.string.btn_sure), AppContext.getString(R.string.btn_cancle));
        dialog.setListener(new SimpleTipsDialog.SureListener() {
            @Override
            public void onSure() {
                showLoading();
                ((CoursePresenter) presenter).switchCourse(booksId, "all:0");
            }
        });
        dialog.show();
    }

    private void unlockAllCourses() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(this);
        dialog.setTitleAndContent(AppContext.getString(R.string.tips), AppContext.getString(R.string.tips_unlock_allcourse));
        dialog.setButtonText(AppContext.getString(R.string.btn_sure), AppContext.getString(R.string.btn_cancle));
        dialog.setListener(new SimpleTipsDialog.SureListener() {
            @Override
            public void onSure() {
                showLoading();
                ((CoursePresenter) presenter).switchCourse(booksId, "all:1");
            }
        });
        dialog.show();
    }

    /**
     * Flips the course's current state: isopen 0 gives :1 and any other value gives :0. For course
     * 57 with isopen 0 the data is "57:1"; with isopen 1 it is "57:0". No loading indicator is
     * shown for a single toggle.
     */
    private void toggleCourse(ClassCourseItemData course) {
        // "<id>:0" locks the course, "<id>:1" unlocks it
        String courseData = course.getId() + ":0";
        if (course.getIsopen() == 0) {
            courseData = course.getId() + ":1";
        }
        ((CoursePresenter) presenter).switchCourse(booksId, courseData);
    }

    /**
     * The result callbacks above handle the loading indicator, so this stays empty.
     */
    @Override
    public void onRequestComplete() {}

    class CourseClickListener implements CourseItemAdapter.CourseLockListener {
        @Override
        public void onLockClick(ClassCourseItemData course) {
            // A course with learning equal to 1 cannot be switched: a single-button notice is
            // shown and no request is sent.
            if (course.getLearning() == 1) {
                SimpleTipsDialog dialog = new SimpleTipsDialog(ClassLockActivity.this);
                dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.SIMPLE_SURE);
                dialog.setButtonText(getString(R.string.confirm), "");
                dialog.setTitleAndContent(getString(R.string.unable_lock), getString(R.string.course_unable_lock));
                dialog.show();
            } else {
                toggleCourse(course);
            }
        }
    }

}
