/*
 * A per-unit preview with counts for 达标, 口算 and 提升 items, a unit name and an id.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 非能力章节随堂
 */

public class UnitPreviewData {
    public String unitName;
    public int dbNum;
    public int ksNum;
    public int tsNum;
    public int id;//1，2，3 01，02，03
}
