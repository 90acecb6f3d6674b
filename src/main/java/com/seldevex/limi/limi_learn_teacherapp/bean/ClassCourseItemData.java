package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * One course of a unit in the lock list. isopen 0 = locked, learning 1 = in progress; index is int text.
 */
public class ClassCourseItemData implements UnMix {
    private int id;
    private String title;
    private String index;
    private int isopen;
    private int learning;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIndex() {
        return index;
    }

    public int getIsopen() {
        return isopen;
    }

    public int getLearning() {
        return learning;
    }
}
