/*
 * Holds classname, the ints id and invite_num, and teacher_name, each behind a plain getter and
 * setter. The ints are 0 and the strings null until set.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class CreateClassResultData implements UnMix {
    private String classname;
    private int id;
    private int invite_num;
    private String teacher_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
