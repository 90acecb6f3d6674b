/*
 * Holds one student evaluation row as mostly raw strings, plus a view_type that tells title rows
 * from common rows. getType and getStatus turn the type and status codes into display labels.
 * TextUtils.equals is used so a null code falls through to the last branch instead of throwing.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.text.TextUtils;

import java.util.List;

public class StuEvalData {
    public static int VIEWTYPE_TITLE = 0;
    public static int VIEWTYPE_COMMON = 1;
    /**
     * Defaults to VIEWTYPE_COMMON (1), so rows are ordinary entries unless set to VIEWTYPE_TITLE
     * (0).
     */
    public int view_type = VIEWTYPE_COMMON;
    /*"rnum": "0.50",
            "anum": "0.75",
            "per": "0.50",
            "time": 1509428360,
            "status": "1",
            "type": "1",
            "title": "单元诊断",
            "revised_num": "None",
            "coursetid": "1221"*/

    //测评学生，title为单元标题
    public String rnum;
    public String anum;
    public String per;
    public int time;
    public String status;
    public String type;
    public String title;
    public String coursetid;
    public String per_sort;//正确率新定义
    public int spend_time;

    public String revised_num;//不在学生列表中显示，仅在学生详情页面显示,题目质量
    public List<String> error_msg;//先定义在测评中返回的班级，但学生列表中不显示
    public String spend_time_sort;

    /**
     * "1" gives 达标评测 and "2" gives 口算评测. Any other value, including null, falls to 提升训练, so a new
     * type code shows as 提升训练 until a branch is added for it.
     */
    public String getType(){
        if (TextUtils.equals(type,"1")){
            return "达标评测";
        } else if (TextUtils.equals(type,"2")){
            return "口算评测";
        } else {
            return "提升训练";
        }
    }

    /**
     * "0" and "1" both give 未完成. Any other value, including null or an empty string, gives 已完成.
     */
    public String getStatus(){
        if (TextUtils.equals(status,"0")) {
            return "未完成";
        } else if (TextUtils.equals(status,"1")){
            return "未完成";
        } else {
            return "已完成";
        }
    }
}
