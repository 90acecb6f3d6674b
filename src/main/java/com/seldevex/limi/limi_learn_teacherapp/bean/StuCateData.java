/*
 * Groups three lists of ExamEvalData entries for students who have not finished, are unrevised, or
 * have submitted. All three start null.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

/**
 * 学生状态实体类
 */

public class StuCateData {
    public List<ExamEvalData> not_done;//未完成答题的学生
    public List<ExamEvalData> unrevised;//未辅讲
    public List<ExamEvalData> submit;//已提交的学生
}
