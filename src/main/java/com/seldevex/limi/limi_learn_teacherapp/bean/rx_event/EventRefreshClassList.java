package com.seldevex.limi.limi_learn_teacherapp.bean.rx_event;

/**
 * 刷新班级列表
 * */

public class EventRefreshClassList {
}
