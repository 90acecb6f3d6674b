/*
 * Five integer counts of students by state: unrevised, not done, and three, two or one star.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 学情部分实体
 */

public class PeonumData {
    public int unrevised;
    public int not_done;
    public int threestar;
    public int twostar;
    public int onestar;
}
