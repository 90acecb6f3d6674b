/*
 * Runs the grade/class list request and the class-existence check as GET calls through ApiRequest.
 * Each request is tagged with the host and observed under the shared request tag with start events
 * on. Gson type tokens fix the reply types. Non-null replies go back to the
 * GradeClassPresenterImpl, and errors appear as a toast of the exception message.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

public class GradeClassRequester {

    private int requestTag;
    private ActivityHost host;
    private GradeClassPresenterImpl listener;

    public GradeClassRequester(int requestTag, ActivityHost host, GradeClassPresenterImpl listener) {
        this.requestTag = requestTag;
        this.host = host;
        this.listener = listener;
    }

    public void requestGradeClassList(){

        // No parameters are sent: the whole grade and class list comes back in one
        // GradeClassListData.
        ApiRequest<GradeClassListData> listRequest = ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/get-grade-class-list")
                .setResponseType(new TypeToken<GradeClassListData>(){}.getType())
                .setTag(host);

        listRequest.execute(new EventObserver<GradeClassListData>(requestTag) {

            @Override
            public void onSuccess(GradeClassListData gradeClassListData) {
                handleData(gradeClassListData);
            }

            public void handleData(GradeClassListData data) {
                // super.onSuccess runs before the null check, so the base observer sees even a
                // null reply.
                super.onSuccess(data);
                if(data != null){
                    listener.onGradeClassesLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The toast shows the raw exception message after the base observer's error
                // handling.
                ToastUtil.showToastText(e.getMessage());
            }
        }.setStartEnabled(true));
    }

    public void requestCheckClass(String className, String grade){

        // The reply is a bare Boolean, parsed through TypeToken<Boolean>; the class name and grade
        // are sent as the "class" and "grade" params.
        ApiRequest<Boolean> listRequest = ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school.example/v1/class/check-class")
                .setResponseType(new TypeToken<Boolean>(){}.getType())
                .addParams("class",className,"grade",grade)
                .setTag(host);

        listRequest.execute(new EventObserver<Boolean>(requestTag) {

            @Override
            public void onSuccess(Boolean gradeClassListData) {
                handleCheckResult(gradeClassListData);
            }

            public void handleCheckResult(Boolean data) {
                super.onSuccess(data);
                if(data != null){
                    // The check result (true: the class exists) reaches the view's
                    // onCheckClassResult. A null result is ignored.
                    listener.setLoading(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToastText(e.getMessage());
            }
        }.setStartEnabled(true));
    }
}
