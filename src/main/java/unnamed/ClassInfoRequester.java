/*
 * Issues the class-info request and the delete-class request as GET calls through ApiRequest,
 * parsing replies with Gson type tokens and reporting to the ClassInfoPresenterImpl it was built
 * with. Both requests are tagged with the host and observed under the shared request tag with
 * start events enabled. The list reply is reduced to its first element, while the delete reply
 * only drives the presenter's loading state.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

public class ClassInfoRequester {

    private ActivityHost host;
    private int requestTag;
    private ClassInfoPresenterImpl listener;

    public ClassInfoRequester(int requestTag, ActivityHost host, ClassInfoPresenterImpl listener) {

        this.requestTag = requestTag;
        this.host = host;
        this.listener = listener;
    }

    public void requestClassInfo(String classId) {
        // Gson needs the anonymous TypeToken subclass to keep the List<ClassInfoData> element type
        // at runtime.
        ApiRequest<List<ClassInfoData>> request = ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/api-class-list")
                .setResponseType(new TypeToken<List<ClassInfoData>>(){}.getType()).addParams("classid",classId)
                .setTag(host);

        request.execute(new EventObserver<List<ClassInfoData>>(requestTag) {

            @Override
            public void onSuccess(List<ClassInfoData> classInfoDatas) {
                handleClassList(classInfoDatas);
            }

            public void handleClassList(List<ClassInfoData> data) {
                super.onSuccess(data);
                // A null or empty list leaves the view untouched; for example, a reply of [] shows
                // nothing and raises no error.
                if (data != null && data.size() != 0) {
                    listener.onClassInfoLoaded(data.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The exception message is shown as a toast after the base observer has handled
                // the error.
                ToastUtil.showToastText(e.getMessage());
            }
        }.setStartEnabled(true));
    }

    public void requestDeleteClass(String classId){
        // Sends the class id plus the logged-in user's is_bd flag and username as alternating
        // name/value params.
        ApiRequest<Object> request = ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/del-class")
                .addParams("classid",classId,"bd", App.getUserInfo().is_bd,"username", App.getUserInfo().username)
                .setResponseType(new TypeToken<Object>(){}.getType())
                .setTag(host);

        request.execute(new EventObserver<Object>(requestTag) {

            // The loading flag is set to true on success and on finish, and to false on error;
            // when onFinish runs after onError, the last value passed is true.
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                listener.setLoading(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.setLoading(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.setLoading(true);
            }
        }.setStartEnabled(true));
    }
}
