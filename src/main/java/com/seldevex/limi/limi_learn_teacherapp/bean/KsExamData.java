/*
 * A Serializable QuestionRef whose getQid returns kstestid and whose getNum returns the num field,
 * instead of the fixed 1 that ExamData returns.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.io.Serializable;

import unnamed.QuestionRef;

public class KsExamData implements QuestionRef, Serializable {
    public String kstestid;
    public String booksid;
    public String courseid;
    public int num;
    public String title;
    public int total_num;

    @Override
    public String getQid() {
        return kstestid;
    }

    @Override
    public int getNum() {
        return num;
    }
}
