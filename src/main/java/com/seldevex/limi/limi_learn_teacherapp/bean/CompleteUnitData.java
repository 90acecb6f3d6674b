/*
 * Pairs a title and unitid with a course_list of UnitData, as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteUnitData {
    public String title;
    public String unitid;
    public List<UnitData> course_list;
}
