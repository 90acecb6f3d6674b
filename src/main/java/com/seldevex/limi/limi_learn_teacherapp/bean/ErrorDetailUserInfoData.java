package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * The student of one error entry.
 */
public class ErrorDetailUserInfoData implements UnMix {
    private String uid;
    private String name;
    private String student_code;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getStudent_code() {
        return student_code;
    }
}
