/*
 * Declares the class-info contract: the presenter loads and deletes a class by id, receives the
 * loaded data back and toggles loading, while the view shows one ClassInfoData and a loading
 * state.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

public class ClassInfoContract {

    /**
     * Typed on ClassInfoView below, not on the nested View interface.
     */
    interface ClassInfoPresenter extends Presenter<ClassInfoContract.ClassInfoView> {
        void onClassInfoLoaded(ClassInfoData data);
        void loadClassInfo(String classId);
        void setLoading(boolean isLoading);
        void deleteClass(String classId);
    }

    /** The class list screen (ClassInfoFragment), driven by ClassInfoPresenter. */
    public interface View extends ClassInfoContract2.ClassInfoView {
    }

    public interface ClassInfoView extends ContextProvider {
        void setLoading(boolean isLoading);
        void showClassInfo(ClassInfoData data);
    }
}
