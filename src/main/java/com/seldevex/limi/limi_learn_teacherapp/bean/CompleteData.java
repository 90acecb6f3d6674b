/*
 * Holds three strings per record, student_code, realname and per, with plain getters and setters;
 * CourseEmotionData keeps a list of these as complete.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class CompleteData implements UnMix {

    private String student_code;
    private String realname;
    private String per;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getStudent_code() {
        return student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }
}
