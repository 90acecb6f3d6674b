package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the fetched grade/class list into display labels and relays class-existence checks,
 * handing both network calls to a GradeClassRequester built around this presenter.
 */
public class GradeClassPresenterImpl extends BasePresenter<GradeClassContract.View> implements GradeClassContract.GradeClassPresenter {

    private GradeClassRequester requester;

    public GradeClassPresenterImpl(int requestTag, ActivityHost host) {
       requester = new GradeClassRequester(requestTag, host, this);
    }

    @Override
    public void loadGradeClasses() {
        requester.requestGradeClassList();
    }

    @Override
    public void onGradeClassesLoaded(GradeClassListData data) {
        List<GradeClassListData.GradeBean> grades = data.getGrade();
        List<String> gradeLabels = new ArrayList<>();
        List<String> classLabels = new ArrayList<>();

        // Each grade contributes its name, in list order, to gradeLabels.
        for (GradeClassListData.GradeBean bean :
                grades) {
            gradeLabels.add(bean.getName());
        }

        // Each class number becomes a label made of the number followed by 班; for example, 3 gives
        // "3班".
        for (Integer i :
                data.getClassX()) {
            classLabels.add(i + "班");
        }

        view.showGradeClasses(data,gradeLabels,classLabels);
    }

    @Override
    public void checkClass(String className, String grade) {
        requester.requestCheckClass(className, grade);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Despite its name, this forwards the class-existence result unchanged to
        // onCheckClassResult.
        view.onCheckClassResult(isLoading);
    }

    @Override
    public void release() {

    }
}
