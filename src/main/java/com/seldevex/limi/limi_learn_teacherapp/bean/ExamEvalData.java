/*
 * Holds one student's result as public fields, with per and is_append as ints.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

public class ExamEvalData {
    public String sid;
    public String name;
    public String student_code;
    public int per;
    public int is_append;
}
