/*
 * Two integers with no behaviour: num, a count, and testid, an id.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 提升训练预览的能力值规则
 */

public class RuleData {
    public int num;
    public int testid;//num:当前训练多少遍，testid:训练的id
}
