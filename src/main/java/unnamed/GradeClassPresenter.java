/*
 * Turns a GradeClassListData into two label lists for the view and passes edits to
 * GradeClassModel. The model calls showGradeClasses and setLoading back; the first becomes
 * onGradeClassLoaded and the second onClassEdited.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

import java.util.ArrayList;
import java.util.List;

public class GradeClassPresenter extends BasePresenter<GradeClassContract2.GradeClassView> implements
        GradeClassContract2.GradeClassPresenterContract {

    private GradeClassModel model;

    public GradeClassPresenter(int requestTag, ActivityHost2 host) {
        this.model = new GradeClassModel(requestTag, host, this);
    }

    @Override
    public void loadGradeClasses() {
        model.loadGradeClasses();
    }

    @Override
    public void showGradeClasses(GradeClassListData gradeClassListData) {
        List<GradeClassListData.GradeBean> gradeLists = gradeClassListData.getGrade();
        List<String> gradeList = new ArrayList<>();
        List<String> classesList = new ArrayList<>();
        // getGrade() and getClassX() are iterated directly, so both must be non-null. Labels keep
        // the response order.
        for (GradeClassListData.GradeBean gl : gradeLists) {
            gradeList.add(gl.getName());
        }
        for (Integer cl : gradeClassListData.getClassX()) {
            // Each class number gets a 班 suffix; for example, 3 becomes "3班".
            classesList.add(cl + "班");
        }
        // The raw data is passed together with the two label lists, so the view can map a selected
        // label back to its source entry by position.
        view.onGradeClassLoaded(gradeClassListData, gradeList, classesList);//将数据传入Contract的GradeClassView接口
    }

    @Override
    public void editGradeClass(String classId, String booksId, String grade, String classNumber) {
        model.editGradeClass(classId, booksId, grade, classNumber);
    }

    @Override
    public void setLoading(boolean edit) {
        // The flag name differs from the view method, but true still means the edit succeeded.
        view.onClassEdited(edit);
    }
}
