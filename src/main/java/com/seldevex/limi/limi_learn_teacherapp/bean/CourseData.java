/*
 * Describes one course row as public fields: view_type is matched against VIEW_TYPE_COMMON (0) or
 * VIEW_TYPE_TITLE (1), list may nest child rows, and getType maps type to a label by the same rule
 * as CompleteExamEvalData.getType.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.text.TextUtils;

import java.util.List;

public class CourseData {
    public int view_type;
    public static int VIEW_TYPE_COMMON = 0;
    public static int VIEW_TYPE_TITLE = 1;
    public String courseid;
    public String coursetitle;
    public List<CourseData> list;
    public String task_ext_id;

    public boolean showDivider = true;

    public int index;

    public String stu_num;
    public PeonumData peo_num;
    public String avg_per;

    public String type;

    public String getType() {
        if (TextUtils.equals(type, "1")) {
            return "达标评测";
        } else if (TextUtils.equals(type, "2")) {
            return "口算评测";
        }else {
            return "提升训练";
        }
    }

}
