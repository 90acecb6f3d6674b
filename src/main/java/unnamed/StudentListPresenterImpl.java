/*
 * Passes student list requests to a StudentRepository and relays its results to the attached view.
 * The repository is built with this presenter, so its network callbacks come back here, and each
 * one is forwarded to the matching view method.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentManageData;

import java.util.List;

public class StudentListPresenterImpl extends BasePresenter<StudentListContract.View> implements StudentListContract.StudentListPresenter {
    private StudentRepository repository;

    public StudentListPresenterImpl(int requestCode, ActivityHost2 host) {
        this.repository = new StudentRepository(requestCode, host, this);
    }

    public void removeStudent(String classid, String studentid) {
        repository.removeStudent(classid, studentid);
    }

    @Override
    public void loadStudentList(String cid) {
        repository.loadStudentList(cid);
    }

    @Override
    public void onStudentsLoaded(StudentManageData manageData, List<StudentItemData> sameStudents, List<StudentItemData> otherStudents,  String[] titles) {
        // An empty class is reported as a failure instead of a list. For example, a count of "0"
        // calls onRequestFailed, while "24" shows the students.
        if ("0".equals(manageData.getCount()) || StringUtil.isEmpty(manageData.getCount())) {
            view.onRequestFailed();
        } else {
            view.showStudents(manageData, sameStudents, otherStudents, titles);
        }
    }

    @Override
    public void onLoadFailed() {
        view.onLoadFailed();
    }

    @Override
    public void onRefreshing(boolean requesting) {
        // Removal results arrive here and reach the view as onRemoveResult.
        view.onRemoveResult(requesting);
    }

    @Override
    public void setSameStudentCode(String[] studentids) {
        repository.setSameStudentCode(studentids);
    }

    @Override
    public void onSameStudentCodeSet(boolean success) {
        view.onSubmitResult(success);
    }
}
