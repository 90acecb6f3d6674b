package com.seldevex.limi.limi_learn_teacherapp.activity.selclass;

import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

/**
 * What SelClassPresenterImpl tells the class picker.
 */
public interface SelClassView {
    void refreshClassListData(List<ClassInfoData> list);

    void refreshClassListNull(boolean isSuccess, String mess);

    void hideLoading();
}
