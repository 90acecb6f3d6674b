package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 学情筛选完班级
 */

public class SelClassData {
}
