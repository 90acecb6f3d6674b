package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

/**
 * Hands class loads and deletes to a ClassInfoRequester built around this presenter, then forwards
 * the requester's callbacks to the attached view.
 */
public class ClassInfoPresenterImpl extends BasePresenter<ClassInfoContract.ClassInfoView> implements ClassInfoContract.ClassInfoPresenter {

    private ClassInfoRequester requester;

    /**
     * The tag and host go to the requester, which tags every request with the host and observes it
     * under this tag.
     */
    public ClassInfoPresenterImpl(int requestTag, ActivityHost host) {
        requester = new ClassInfoRequester(requestTag, host, this);
    }

    @Override
    public void onClassInfoLoaded(ClassInfoData data) {
        // Receives only the first entry of the fetched list, as picked by ClassInfoRequester.
        view.showClassInfo(data);
    }

    @Override
    public void loadClassInfo(String classId){
        requester.requestClassInfo(classId);
    }

    @Override
    public void deleteClass(String classId) {
        requester.requestDeleteClass(classId);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The delete's onFinish can come after the screen it closed was destroyed (view detached).
        if (view != null) view.setLoading(isLoading);
    }
}
