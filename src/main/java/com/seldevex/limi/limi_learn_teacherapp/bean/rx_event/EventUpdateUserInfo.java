package com.seldevex.limi.limi_learn_teacherapp.bean.rx_event;

/**
 * 更新用户信息事件
 * */

public class EventUpdateUserInfo {
}
