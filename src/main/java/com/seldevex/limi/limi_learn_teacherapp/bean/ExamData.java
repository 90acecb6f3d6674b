/*
 * A Serializable question entry that implements QuestionRef by returning qid and a fixed count of
 * 1. selected starts at 1, so a new instance reports itself checked.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.io.Serializable;

import unnamed.QuestionRef;

public class ExamData implements QuestionRef, Serializable {
    public String qid;
    public String stunum;
    public String easylevel;
    public String screen;
    public String screen_prompt;

    public int selected = 1; // 1=选中, 0=未选中

    /**
     * Any value of selected other than 1 counts as unchecked.
     */
    public boolean isChecked(){
        return selected == 1;
    }

    @Override
    public String getQid() {
        return qid;
    }

    @Override
    public int getNum() {
        return 1;
    }
}
