/*
 * The question count and time are strings that default to "0", and lock is an int that defaults to
 * zero.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 口算题数量
 */

public class PreviewData {
    public String qnum = "0";
    public String time = "0";
    public int lock;
}
