/*
 * A preview row for one unit. It has a unit name, a qtype string, and an int type that matches
 * TYPE_DB, TYPE_KS or TYPE_TS (1 to 3).
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 非能力章节随堂
 */

public class SubUnitPreviewData {
    public static int TYPE_DB = 1;//单元
    public static int TYPE_KS = 2;//口算
    public static int TYPE_TS = 3;//提升
    public String unitName;
    public String qtype;
    public int type;//1,单元、2、口算、3、提升
    public int id;//1，2，3 01，02，03
}
