package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassCourseListData;

import java.util.List;

/**
 * Description：这是课程管理模块的View和Presenter合同类
 */
public class CourseContract {
    /**
     * Presenter side of the course module. showCourses chooses between the empty state and the
     * list.
     */
    interface Presenter extends unnamed.Presenter<CourseView> {
        void onCreate();

        void onDestroy();

        /**
         * 加载课程列表
         */
        void loadCourses(String classId);

        /**
         * 切换课程
         */
        void switchCourse(String booksId, String sdata);

        /**
         * 显示课程列表
         */
        void showCourses(List<ClassCourseListData> list);

        /**
         * 切换课程的结果
         */
        void onSwitchResult(boolean success);
    }

    /**
     * View side. hideCourses is used for an empty list, and showCourses only for a non-empty one.
     */
    public interface CourseView extends ContextProvider {
        /**
         * 请求结束
         */
        void onRequestComplete();

        void hideCourses();

        /**
         * 显示课程列表
         */
        void showCourses(List<ClassCourseListData> list);

        /**
         * 切换结果
         */
        void onCourseSwitched(boolean success);
    }
}
