/*
 * Pairs the material screen with its presenter: the presenter loads materials by grade, adds or
 * submits them, and answers through showMaterials and onMaterialChanged on the view.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.MaterialAllData;

import java.util.List;

public class MaterialContract {
    public interface MaterialView extends ContextProvider {
        void showMaterials(List<MaterialAllData> data);
        void onMaterialChanged(boolean success);
    }

    interface MaterialPresenter extends Presenter<MaterialView> {
        void loadMaterials(String grade);
        void setEditable(boolean success);
        void addMaterial(String classId, String booksId, String grade, String classNumber);
        void submitMaterials(List<MaterialAllData> data);
    }
}
