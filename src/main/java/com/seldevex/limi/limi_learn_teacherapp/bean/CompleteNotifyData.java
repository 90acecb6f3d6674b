/*
 * Pairs a day string with a list of NotifyData entries, held as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteNotifyData {
    public String day;
    public List<NotifyData> ndata;
}
