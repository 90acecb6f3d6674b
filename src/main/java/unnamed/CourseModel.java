/*
 * Carries out the course module's two GET requests and reports to CoursePresenter. loadCourses
 * fetches the course list for one class id. switchCourse sends a book id and sdata, and reports
 * true on success or false on error. Both requests use the requestTag given at construction, are
 * tagged with the host, and show error messages as toasts.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;

import java.util.List;

/**
 * Description：课程管理模块的Model实现类
 */
public class CourseModel {
    /**
     * Passed to each EventObserver, so both calls share the tag chosen by the presenter's creator.
     */
    private int requestTag;
    private ActivityHost2 host;
    private CoursePresenter presenter;

    public CourseModel(int requestTag, ActivityHost2 host, CoursePresenter presenter) {
        this.requestTag = requestTag;//请求标记
        this.host = host;//Activity或者Fragment接口来去关联上下文
        this.presenter = presenter;//提供的接口去更新UI
    }

    /**
     * 根据班级id加载其课程列表；
     */
    public void loadCourses(String classId) {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/course/api-course-list")
                .setResponseType(new TypeToken<List<ClassCourseListData>>() {
                }.getType())
                .addParams("classid", classId)
                .setTag(host)
                .execute(new EventObserver<List<ClassCourseListData>>(requestTag) {
                    @Override
                    public void onSuccess(List<ClassCourseListData> classCourseListData) {
                        super.onSuccess(classCourseListData);
                        // A null body is dropped here. An empty list is still forwarded, and
                        // CoursePresenter turns it into hideCourses.
                        if (classCourseListData != null) {
                            presenter.showCourses(classCourseListData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load only shows a toast, so neither showCourses nor hideCourses
                        // is called.
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    public void switchCourse(String booksId, String sdata) {
        // special is always sent as "0"; callers can set only booksid and sdata.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/course/api-course-switch")
                .setResponseType(new TypeToken<Integer>() {
                }.getType())
                .setTag(host)
                .addParams("booksid", booksId, "sdata", sdata, "special", "0")
                .execute(new EventObserver<Integer>(requestTag) {

                    @Override
                    public void onSuccess(Integer integer) {
                        super.onSuccess(integer);
                        // The Integer body is not checked, so any successful response counts as a
                        // successful switch.
                        presenter.onSwitchResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The result is reported before the toast here, the reverse of the order
                        // in the load handler.
                        presenter.onSwitchResult(false);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }
}
