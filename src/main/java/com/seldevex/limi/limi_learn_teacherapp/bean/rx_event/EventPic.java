/*
 * Event object carrying a single integer type, set at construction.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean.rx_event;

/**
 * 图片拍照
 */

public class EventPic {
    public int type;

    public EventPic(int type) {
        this.type = type;
    }
}
