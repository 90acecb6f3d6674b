/*
 * Describes one row in the evaluation preview list: task and supply ids, the count of students who
 * have not finished, course and class names and ids, end time and day, and a type code. view_type
 * picks among title, common, assigned, supply and footer layouts. getType turns is_type into a
 * short label.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.text.TextUtils;

/**
 * 测评预览
 * 最后一项已布置，增加布置通知
 */

public class SubEvalData {
    public static int VIEWTYPE_TITLE = 0;
    public static int VIEWTYPE_COMMON = 1;
    public static int VIEWTYPE_SUB = 2;//已布置
    public static int VIEWTYPE_SUPPLY = 3;//补布置
    public static int VIEWTYPE_FOOTER = 4;//已布置
    /**
     * Defaults to VIEWTYPE_SUB (2), so a new entry shows as already assigned unless the caller
     * sets another type.
     */
    public int view_type = VIEWTYPE_SUB;

    public String t_extid;
    public String notDoNum;//!=0,显示
    public String task_id;
    public String supply_id;

    public String tid;
    public String is_type;
    public String endtime;
    public String day;
    public String courseName;
    public String classname;
    public String classid;
    public String courseid;
    public int num;

    /**
     * "1" gives 达标, "2" gives 口算 and "3" gives 提升. Any other value, including null, also gives 达标,
     * so unknown codes look the same as "1".
     */
    public String getType(){
        if (TextUtils.equals(is_type,"1")) return "达标";
        else if (TextUtils.equals(is_type,"2")) return "口算";
        else if (TextUtils.equals(is_type,"3")) return "提升";
        else return "达标";
    }
}
