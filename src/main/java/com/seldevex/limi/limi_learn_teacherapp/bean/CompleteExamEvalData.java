/*
 * Holds an evaluation summary as public fields; getType returns a label derived from type, not the
 * raw field.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.text.TextUtils;

public class CompleteExamEvalData {
    public String type;
    public String title;
    public String stu_num;
    public PeonumData peo_num;
    public String avg_per;
    public StuCateData stu_cate;

    /**
     * "1" gives 达标评测, "2" gives 口算评测, and any other value, null included, gives 提升训练.
     */
    public String getType() {
        if (TextUtils.equals(type, "1")) {
            return "达标评测";
        } else if (TextUtils.equals(type, "2")) {
            return "口算评测";
        } else {
            return "提升训练";
        }
    }
}
