/*
 * Declares the grade and class contract: the presenter loads the grade/class list, checks whether
 * a class exists and can be released, while the view receives the check result and the data with
 * ready-made grade and class labels.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

import java.util.List;

public class GradeClassContract {

    interface GradeClassPresenter extends Presenter<GradeClassContract.View> {
        void loadGradeClasses();
        void onGradeClassesLoaded(GradeClassListData data);
        void checkClass(String className, String grade);
        void setLoading(boolean isLoading);
        void release();
    }

    public interface View extends ContextProvider {
        /** true when the class already exists. */
        void onCheckClassResult(boolean result);
        void showGradeClasses(GradeClassListData data, List<String> gradeLabel,List<String> classLabel );
    }
}
