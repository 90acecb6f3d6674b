package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * One course of a student's statistics; tsPer "-" = none.
 */
public class PersonalCourseData implements UnMix {
    private int id;
    private String title;
    private String index;
    private String dbPer;
    private String tsPer;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIndex() {
        return index;
    }

    public String getDbPer() {
        return dbPer;
    }

    public String getTsPer() {
        return tsPer;
    }
}
