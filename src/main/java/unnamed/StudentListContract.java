package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentManageData;

import java.util.List;

/**
 * Contract between the student list screen and its presenter. The repository calls each on...
 * callback, and the presenter passes it to the matching view method.
 */
public class StudentListContract {
    public interface View extends ContextProvider {
        void showStudents(StudentManageData manageData, List<StudentItemData> sameStudents, List<StudentItemData> otherStudents, String[] titles);
        /** The class has no students (count "0" or empty), so there is no list to show. */
        void onRequestFailed();
        void onLoadFailed();
        /** Result of removing a student: true once the server has removed it. */
        void onRemoveResult(boolean removed);
        /** Result of uploading the edited student codes. */
        void onSubmitResult(boolean success);
    }

    /**
     * This interface is package-private, so only classes in this package can refer to it.
     */
    interface StudentListPresenter extends Presenter<View> {
        void loadStudentList(String cid);
        void onStudentsLoaded(StudentManageData manageData, List<StudentItemData> sameStudents, List<StudentItemData> otherStudents,  String[] titles);
        void onLoadFailed();
        void onRefreshing(boolean requesting);
        void setSameStudentCode(String[] studentids);
        void onSameStudentCodeSet(boolean success);
    }
}
