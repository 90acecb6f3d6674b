/*
 * Holds two ReadData lists, no_read_stu and read_stu, as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class CompleteReadData {
    public List<ReadData> no_read_stu;
    public List<ReadData> read_stu;
}
