/*
 * Starts the class-list load on onCreate and passes the model's showClasses and setLoading results
 * to the view unchanged. It keeps no state beyond the model.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

/**
 * Description：班级信息模块Presenter
 */
public class ClassInfoPresenter extends BasePresenter<ClassInfoContract2.ClassInfoView> implements ClassInfoContract2.Presenter {
    private ClassInfoModel model;

    public ClassInfoPresenter(ActivityHost2 host) {
        // The model receives this presenter as its callback target.
        this.model = new ClassInfoModel(host, this);
    }

    @Override
    public void onCreate() {
        model.loadClasses();
    }

    @Override
    public void showClasses(List<ClassInfoData> list) {
        view.showClasses(list);
    }

    @Override
    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }
}
