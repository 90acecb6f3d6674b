package com.seldevex.limi.limi_learn_teacherapp.bean.rx_event;

/**
 * 新建班级事件
 * */

public class EventCreateClass {
}
