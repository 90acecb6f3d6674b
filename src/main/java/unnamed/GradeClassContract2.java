package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

import java.util.List;

/**
 * Second version of GradeClassContract, for editing an existing class's grade and class number
 * (ClassSettingActivity, GradeClassPresenter, GradeClassModel).
 */
public class GradeClassContract2 {

    interface GradeClassPresenterContract extends Presenter<GradeClassView> {
        void loadGradeClasses();

        /** The model hands over the server's grade and class list. */
        void showGradeClasses(GradeClassListData data);

        void editGradeClass(String classId, String booksId, String grade, String classNumber);

        /** The model reports the edit: true on success, false on error. */
        void setLoading(boolean edited);
    }

    public interface GradeClassView extends ContextProvider {
        void onGradeClassLoaded(GradeClassListData data, List<String> gradeNames, List<String> classNames);

        void onClassEdited(boolean success);
    }
}
