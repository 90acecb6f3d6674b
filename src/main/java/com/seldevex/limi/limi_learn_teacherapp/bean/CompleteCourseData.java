/*
 * Pairs an endtime string with a list of CourseData entries, held as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteCourseData {
    public String endtime;
    public List<CourseData> list;
}
