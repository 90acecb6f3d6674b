/*
 * Fetches the teacher's class list with one GET request and reports to ClassInfoPresenter. A
 * non-empty list is shown and then flagged true; a null, empty or failed response is flagged
 * false. Unlike the other models here, the observer is created without a requestTag.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

public class ClassInfoModel {
    private ActivityHost2 host;
    private ClassInfoPresenter presenter;

    public ClassInfoModel(ActivityHost2 host, ClassInfoPresenter presenter) {
        this.host = host;
        this.presenter = presenter;
    }

    public void loadClasses() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/class/api-class-list")
                .setResponseType(new TypeToken<List<ClassInfoData>>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<List<ClassInfoData>>() {
                    @Override
                    public void onSuccess(List<ClassInfoData> list) {
                        super.onSuccess(list);
                        // Null and empty responses are treated alike: no list is pushed, only
                        // setLoading(false).
                        if (list == null || list.size() == 0) {
                            presenter.setLoading(false);
                        } else {
                            // The list is shown before setLoading(true), so the view already has
                            // the classes when it is told they exist.
                            presenter.showClasses(list);
                            presenter.setLoading(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                        // Errors show the message as a toast and also report false, the same as an
                        // empty result.
                        presenter.setLoading(false);
                    }
                }.setStartEnabled(true));
    }
}
