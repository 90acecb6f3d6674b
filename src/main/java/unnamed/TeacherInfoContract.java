package unnamed;

import com.zenvenia.core.bean.UserInfo;

public class TeacherInfoContract {
    interface Presenter extends unnamed.Presenter<View> {
        void loadTeacherInfo(String uid);

        void saveTeacherInfo(UserInfo userInfo);

        /**
         * An empty headImageUrl updates only the name and sex. Otherwise the picture at that path is sent as well.
         */
        void updateTeacherInfo(String headImageUrl, String teacherName, String teacherSex);

        void setLoading(boolean loading);
    }

    public interface View extends ContextProvider {
        void setLoading(boolean loading);

        void showTeacherInfo(UserInfo userInfo);
    }
}
