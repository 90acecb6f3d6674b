/*
 * Pairs a date string with a list of EvalData entries, held as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteEvalData {
    public String date;
    public List<EvalData> list;
}
