package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.NotifyDetailData;

import java.util.ArrayList;

/**
 * Loads a notice, or a task's supply note, with the students who read it, and hands it to the view.
 */
public class NotifyDetailPersenterImpl extends BasePresenter<NotifyDetailView> {
    private final int requestCode;
    private final ActivityHost host;

    public NotifyDetailPersenterImpl(int requestCode, ActivityHost host) {
        this.requestCode = requestCode;
        this.host = host;
    }

    public void doGet(String noticeid) {
        load(ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/notice/api-notice-detail").addParams("noticeid", noticeid));
    }

    public void doSupply(String supplyId, String taskId) {
        load(ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/notice/api-supply-detail")
                .addParams("supply_id", supplyId, "taskid", taskId));
    }

    private void load(ApiRequest request) {
        request.setResponseType(new TypeToken<NotifyDetailData>(){}.getType()).setTag(host)
                .execute(new EventObserver<NotifyDetailData>(requestCode) {
                    @Override
                    public void onSuccess(NotifyDetailData data) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.setReadnum(data.read);
                        view.setContent(data.content == null ? "" : data.content);
                        view.setImgs(data.imgs == null ? new ArrayList<String>() : data.imgs);
                        view.setData(data.read_stu, data.no_read_stu);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.hideLoading();
                        }
                        ToastUtil.showToastText(e.getMessage());
                    }
                });
    }
}
