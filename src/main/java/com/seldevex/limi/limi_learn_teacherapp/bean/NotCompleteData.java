/*
 * Pairs a student's real name with a student code, both as strings, through getters and setters.
 * It implements UnMix and does no checks.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class NotCompleteData implements UnMix {
    private String realname;
    private String student_code;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getStudent_code() {
        return student_code;
    }

    /**
     * The snake-case field name carries into the accessor names, getStudent_code and
     * setStudent_code.
     */
    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }
}
