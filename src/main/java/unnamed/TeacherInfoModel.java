/*
 * Loads the teacher's profile and updates the name, sex and optionally the head picture, reporting
 * through TeacherInfoPresenter. loadTeacherInfo saves a non-null UserInfo in App and then hands it
 * to the presenter. Both update methods read the uid from App.getUserInfo(), so a user must
 * already be stored, for example by an earlier load, or the dereference throws. Update results
 * reach the view as setLoading(true) or setLoading(false), and each outcome is shown as a toast.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.bean.MineInfoData;

public class TeacherInfoModel {
    /**
     * Shared by the observers of all three requests.
     */
    private int requestTag;
    /**
     * Used as the tag on the load request and the name-only update; the update with a picture does
     * not set a tag.
     */
    private ActivityHost2 host;
    private TeacherInfoPresenter presenter;

    public TeacherInfoModel(int requestTag, ActivityHost2 host, TeacherInfoPresenter presenter) {
        this.requestTag = requestTag;
        this.host = host;
        this.presenter = presenter;
    }

    public void loadTeacherInfo(String uid) {

        // Uses TYPE_USER_INFO rather than plain GET, so the request takes ApiRequest's user-info
        // path.
        ApiRequest.create(ApiRequest.TYPE_USER_INFO, "https://api-teacher.classroom.example/v1/teacher/api-get-teacherinfo")
                .addParams("uid", uid)
                .setResponseType(new TypeToken<UserInfo>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<UserInfo>(requestTag) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        super.onSuccess(userInfo);
                        // App's copy is refreshed before the view is told, so anything reading
                        // App.getUserInfo() during the view update already sees the new data.
                        if (userInfo != null) {
                            App.saveUserInfo(userInfo);
                            presenter.saveTeacherInfo(userInfo);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A load error only shows a toast; the stored user and the view are left
                        // unchanged.
                        ToastUtil.showToastText(e.getMessage());
                    }
                });

    }

    public void updateTeacherNameAndSex(String teacherName, String teacherSex) {
        // Sent with TYPE_USER_SUBMIT, and only the three form fields are sent.
        ApiRequest.create(ApiRequest.TYPE_USER_SUBMIT, "https://api-sso.classroom.example/teacher-sso/update-teacher-info")
                .addParams("uid", App.getUserInfo().uid, "teacher_name", teacherName, "sex", teacherSex)
                .setTag(host)
                .setResponseType(new TypeToken<MineInfoData>() {
                }.getType())
                .execute(new EventObserver<MineInfoData>(requestTag) {
                    @Override
                    public void onSuccess(MineInfoData integer) {
                        super.onSuccess(integer);
                        // setLoading(true) tells the view the update succeeded; the MineInfoData
                        // body is not read.
                        presenter.setLoading(true);
                        ToastUtil.showToastText("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is told of the failure before the toast shows the error
                        // message.
                        presenter.setLoading(false);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }

    /**
     * Uses the same endpoint as the name-only update, and also sends the picture at headImageUrl (a file path) through
     * setJson. The uid again comes from App.getUserInfo().
     */
    public void updateTeacherInfo(String headImageUrl, String teacherName, String teacherSex) {
        // Same request type, endpoint and fields as the name-only update, plus the path passed to
        // setJson; the request is not tagged with the host.
        ApiRequest.create(ApiRequest.TYPE_USER_SUBMIT, "https://api-sso.classroom.example/teacher-sso/update-teacher-info")
                .addParams("uid", App.getUserInfo().uid, "teacher_name", teacherName, "sex", teacherSex)
                .setJson(headImageUrl)
                .setResponseType(new TypeToken<MineInfoData>() {
                }.getType())
                .execute(new EventObserver<MineInfoData>(requestTag) {
                    @Override
                    public void onSuccess(MineInfoData integer) {
                        super.onSuccess(integer);
                        // The success handling is the same as for the name-only update: true to
                        // the view, then the same toast.
                        presenter.setLoading(true);
                        ToastUtil.showToastText("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        presenter.setLoading(false);
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }
}
