/*
 * Holds two SubjectStuEvalData lists, all and one, as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteStuEvalData {
    public List<SubjectStuEvalData> all;
    public List<SubjectStuEvalData> one;
}
