package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * A student's latest results of one course.
 */
public class SingleStudentCourseData implements UnMix {
    private LatestEmotionData tb;
    private LatestEmotionData ks;
    private LatestEmotionData ts;
    private String img;
    private String realname;
    private String student_code;
    private String username;

    public LatestEmotionData getTb() {
        return tb;
    }

    public LatestEmotionData getKs() {
        return ks;
    }

    public LatestEmotionData getTs() {
        return ts;
    }

    public String getImg() {
        return img;
    }

    public String getRealname() {
        return realname;
    }

    public String getStudent_code() {
        return student_code;
    }

    public String getUsername() {
        return username;
    }
}
