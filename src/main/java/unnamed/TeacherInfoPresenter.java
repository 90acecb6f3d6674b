/*
 * Relays teacher profile calls from the view to TeacherInfoModel and passes the model's results
 * back. A loaded UserInfo becomes showTeacherInfo, and update outcomes become setLoading. The only
 * branching is the choice between the two update requests.
 */
package unnamed;

import com.zenvenia.core.bean.UserInfo;

public class TeacherInfoPresenter extends BasePresenter<TeacherInfoContract.View> implements TeacherInfoContract.Presenter {
    private TeacherInfoModel model;

    public TeacherInfoPresenter(int requestTag, ActivityHost2 host) {
        // The model receives this presenter, so every network result returns through this
        // instance.
        this.model = new TeacherInfoModel(requestTag, host, this);
    }

    @Override
    public void loadTeacherInfo(String uid) {
        model.loadTeacherInfo(uid);
    }

    @Override
    public void saveTeacherInfo(UserInfo userInfo) {
        view.showTeacherInfo(userInfo);
    }

    @Override
    public void updateTeacherInfo(String headImageUrl, String teacherName, String teacherSex) {
        // StringUtil.isEmpty decides the request. An empty path uses the name and sex update; any
        // other path uses the update that also sends the picture.
        if (StringUtil.isEmpty(headImageUrl)) {
            model.updateTeacherNameAndSex(teacherName, teacherSex);
        } else {
            model.updateTeacherInfo(headImageUrl,teacherName,teacherSex);
        }

    }

    @Override
    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }
}
