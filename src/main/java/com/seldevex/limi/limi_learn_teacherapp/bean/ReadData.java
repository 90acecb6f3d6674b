/*
 * A Serializable reference to a student by id, student code and real name. NotifyDetailData keeps
 * these in its read and unread lists.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.io.Serializable;

public class ReadData implements Serializable {
    public String sid;
    public String student_code;
    public String realname;
}
