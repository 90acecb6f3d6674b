/*
 * Loads the grade and class choices and submits a class's grade, number and book through two GET
 * requests, handing the results to GradeClassPresenter. loadGradeClasses forwards a non-null
 * GradeClassListData, which the presenter turns into label lists. editGradeClass reports through
 * setLoading, which the presenter passes to the view as onClassEdited. Both requests carry the
 * requestTag and the host, and show error messages as toasts.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.GradeClassListData;

public class GradeClassModel {
    /**
     * Given to both observers, so the two requests share the tag chosen when the presenter was
     * built.
     */
    private int requestTag;
    private ActivityHost2 host;
    private GradeClassPresenter presenter;

    public GradeClassModel(int requestTag, ActivityHost2 host, GradeClassPresenter presenter) {
        this.requestTag = requestTag;
        this.host = host;
        this.presenter = presenter;
    }

    public void loadGradeClasses() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/class/get-grade-class-list")
                .setResponseType(new TypeToken<GradeClassListData>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<GradeClassListData>(requestTag) {
                    @Override
                    public void onSuccess(GradeClassListData materialData) {
                        super.onSuccess(materialData);
                        // A null body is skipped, so the presenter, which dereferences the data at
                        // once, never receives null.
                        if (materialData != null) {
                            presenter.showGradeClasses(materialData);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load only shows a toast; the view receives no lists.
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));
    }

    /**
     * classId is sent as "classid" and classNumber as "class". Both are strings, so swapping them
     * still compiles.
     */
    public void editGradeClass(String classId, String booksId, String grade, String classNumber) {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/class/edit-grade-class")
                .addParams("classid", classId,
                        "booksid", booksId,
                        "grade", grade,
                        "class", classNumber)
                .setResponseType(new TypeToken<Integer>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<Integer>(requestTag) {
                    @Override
                    public void onSuccess(Integer integer) {
                        super.onSuccess(integer);
                        // Any successful response reports true, whatever the Integer holds.
                        presenter.setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                        // The toast comes first, then false is reported and reaches the view as
                        // onClassEdited(false).
                        presenter.setLoading(false);
                    }
                }.setStartEnabled(true));
    }
}
