package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 口算训练
 */

public class SkillData {
    /**
     * per is kept as text, so callers parse it before any arithmetic.
     */
    public String per;//能力值
    public String title;//口算题名称
}
