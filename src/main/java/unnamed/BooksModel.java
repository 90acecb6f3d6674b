/*
 * Issues the two GET requests behind the book material screen and sends each result back to
 * BooksPresenter. loadBooks fetches a MaterialData for one grade and forwards its getAll() list.
 * editGradeClass submits a class's book, grade and number, and reports the outcome as an editable
 * flag. Both requests are tagged with the host and use the requestTag given at construction, and
 * any error message is shown as a toast.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialData;

public class BooksModel {
    /**
     * Given to every EventObserver this class creates, so all callbacks carry the tag chosen by
     * whoever built the presenter.
     */
    private int requestTag;
    /**
     * Passed to setTag on each request, which ties the call to this Activity or Fragment host.
     */
    private ActivityHost2 host;
    private BooksPresenter presenter;

    public BooksModel(int requestTag, ActivityHost2 host, BooksPresenter presenter) {
        this.requestTag = requestTag;
        this.host = host;
        this.presenter = presenter;
    }

    public void loadBooks(String grade) {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.classroom.example/v1/class/get-books-list")
                .setResponseType(new TypeToken<MaterialData>() {
                }.getType())
                .addParams("grade",grade)
                .setTag(host)
                .execute(new EventObserver<MaterialData>(requestTag) {
                    @Override
                    public void onSuccess(MaterialData materialData) {
                        super.onSuccess(materialData);
                        // Nothing is forwarded when the body or its getAll() list is null, so the
                        // view is never handed null.
                        if (materialData != null && materialData.getAll() != null) {
                            presenter.submitMaterials(materialData.getAll());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load only shows a toast, and the presenter is not called.
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));
    }

    /**
     * Both ids are strings, so argument order matters: classId is sent as "classid" and classNumber as
     * "class".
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
                        // The Integer body is not read, so any successful response reports true.
                        presenter.setEditable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastText(e.getMessage());
                        // The toast comes first, then false reaches the view through
                        // BooksPresenter.setEditable and onMaterialChanged.
                        presenter.setEditable(false);
                    }
                }.setStartEnabled(true));
    }
}
