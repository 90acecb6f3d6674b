package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * One course of the class statistics. averager_rate is integer text, "0" = no average; isopen 0 = locked.
 */
public class EmotionCourseData implements UnMix {
    private int id;
    private String title;
    private String averager_rate;
    private int isopen;
    private PeonumData peo_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAverager_rate() {
        return averager_rate;
    }

    public int getIsopen() {
        return isopen;
    }

    public PeonumData getPeo_num() {
        return peo_num;
    }
}
