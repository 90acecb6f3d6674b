/*
 * Joins the material view to BooksModel. View-facing calls pass straight to the model, and the
 * model's callbacks, submitMaterials and setEditable, are relayed to the view. view is
 * dereferenced without a null check, so it has to be set before a response arrives.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;

import java.util.List;

public class BooksPresenter extends BasePresenter<MaterialContract.MaterialView> implements MaterialContract.MaterialPresenter {
    private BooksModel model;

    public BooksPresenter(int requestTag, ActivityHost2 host) {
        // Builds the model with this presenter as its callback target, so every model result
        // returns through this instance.
        model = new BooksModel(requestTag, host, this);
    }

    @Override
    public void loadMaterials(String grade) {
        model.loadBooks(grade);
    }

    @Override
    public void addMaterial(String classId, String booksId, String grade, String classNumber) {
        model.editGradeClass(classId, booksId, grade, classNumber);
    }

    @Override
    public void submitMaterials(List<MaterialAllData> materials) {
        view.showMaterials(materials);
    }

    @Override
    public void setEditable(boolean edit) {
        view.onMaterialChanged(edit);
    }
}
