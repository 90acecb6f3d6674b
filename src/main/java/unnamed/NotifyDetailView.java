package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.bean.ReadData;

import java.util.List;

/**
 * The notice-detail screen as NotifyDetailPersenterImpl sees it.
 */
public interface NotifyDetailView extends ContextProvider {
    void setReadnum(int readnum);

    void setContent(String content);

    void setImgs(List<String> imgs);

    void setData(List<ReadData> read_stu, List<ReadData> no_read_stu);

    void hideLoading();
}
