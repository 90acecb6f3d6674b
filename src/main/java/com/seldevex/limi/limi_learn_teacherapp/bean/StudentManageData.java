package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

/**
 * The students of a class, as the student list builds it.
 */
public class StudentManageData implements UnMix {
    private String count;
    private List<StudentItemData> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<StudentItemData> getList() {
        return list;
    }

    public void setList(List<StudentItemData> list) {
        this.list = list;
    }
}
