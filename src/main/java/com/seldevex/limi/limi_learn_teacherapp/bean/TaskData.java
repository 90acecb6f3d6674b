package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 学生评测实体
 */

public class TaskData {
    /*1.随堂测试- 1
    2.每日任务 - 2
    3.单元/月考评测 -3*/
    public int type;
    /**
     * Both default to 0, which matches none of the listed types.
     */
    public int id;
}
