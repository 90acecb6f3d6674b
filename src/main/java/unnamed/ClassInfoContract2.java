/*
 * Pairs the class-info presenter and view interfaces. The presenter repeats both view methods so
 * the model can report through it, and setLoading(true) means classes were found.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

public class ClassInfoContract2 {
    /**
     * Package-private, so only code in this package can implement or reference it.
     */
    interface Presenter extends unnamed.Presenter<ClassInfoView> {

        void onCreate();

        void showClasses(List<ClassInfoData> list);

        /**
         * @param loading true能查询到班级
         */
        void setLoading(boolean loading);

    }

    public interface ClassInfoView extends ContextProvider {

        /**
         * 显示班级
         */
        void showClasses(List<ClassInfoData> list);

        /**
         * @param loading true能查询到班级
         */
        void setLoading(boolean loading);

    }
}
