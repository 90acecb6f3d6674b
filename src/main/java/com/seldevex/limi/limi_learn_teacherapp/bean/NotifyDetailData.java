/*
 * Holds the details of one notice: its content, id, read count, image list, and the students who
 * have and have not read it.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailData {
    public String content;
    /**
     * Both student lists start as empty ArrayLists, so they are non-null until replaced. imgs has
     * no default and starts null.
     */
    public List<ReadData> read_stu = new ArrayList<>();
    public List<ReadData> no_read_stu = new ArrayList<>();
    public List<String> imgs;
    public int read;
    public String id;
}
