/*
 * A title plus the StuEvalData rows shown under it. The list starts null.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

/**
 * 某一个题目下学生评测列表
 */

public class SubjectStuEvalData {
    public List<StuEvalData> list;
    public String title;
}
