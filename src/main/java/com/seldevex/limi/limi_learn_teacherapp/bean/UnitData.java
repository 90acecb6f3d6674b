/*
 * A unit entry or a section title in a unit list. It carries the title, ids, index, icon, learning
 * and task counts, lock and open flags, and whether a divider line is drawn.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 数学（英语）单位实体类
 */

public class UnitData {
    /**
     * Title is 1 and common is 0. Because view_type defaults to 0, a new entry is a common unit
     * until it is marked as a title.
     */
    public static int VIEW_TYPE_TITLE = 1;//0,正常单元，1，标题
    public static int VIEW_TYPE_COMMON = 0;
    public String title;
    public int id;
    public String unitid;
    public String index;
    public String icon;
    public String learning;
    public String task_num;
    public int view_type;
    public String type;
    public int alllock;
    public int isopen;

    /**
     * Defaults to true, so a divider is drawn unless a caller turns it off.
     */
    public boolean isline = true;
}
