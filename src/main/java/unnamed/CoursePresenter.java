/*
 * Hands load and switch calls to CourseModel and turns the model's results into view calls.
 * onCreate and onDestroy do nothing.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;

import java.util.List;

/**
 * Description：课程管理模块的Presenter实现类，通过调用CourseView接口去更新UI，用CourseModel去更新数据。
 */
public class CoursePresenter extends BasePresenter<CourseContract.CourseView> implements CourseContract.Presenter {
    private CourseModel model;

    public CoursePresenter(int requestTag, ActivityHost2 host) {
        this.model = new CourseModel(requestTag, host, this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadCourses(String classId) {
        model.loadCourses(classId);
    }

    @Override
    public void switchCourse(String booksId, String sdata) {
        model.switchCourse(booksId, sdata);
    }

    @Override
    public void showCourses(List<ClassCourseListData> list) {
        // CourseModel never passes null here. A size of 0, such as a class with no courses,
        // selects hideCourses; any other size selects showCourses.
        if (list.size() == 0) {
            view.hideCourses();
        } else {
            view.showCourses(list);
        }
    }

    @Override
    public void onSwitchResult(boolean success) {
        view.onCourseSwitched(success);
    }
}
