/*
 * Holds one emotion summary for a class: a title string, an integer class average, and a list of
 * integer values for the last three times. Plain getters and setters expose the fields, with no
 * validation or defaults.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class LatestEmotionData {
    private int classAverage;
    private String emotionTitle;
    private List<Integer> lastThreeTimes;

    public String getEmotionTitle() {
        return emotionTitle;
    }

    public void setEmotionTitle(String emotionTitle) {
        this.emotionTitle = emotionTitle;
    }

    public int getClassAverage() {
        return classAverage;
    }

    public void setClassAverage(int classAverage) {
        this.classAverage = classAverage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * It stays null until setLastThreeTimes is called.
     */
    public List<Integer> getLastThreeTimes() {
        return lastThreeTimes;
    }

    public void setLastThreeTimes(List<Integer> lastThreeTimes) {
        this.lastThreeTimes = lastThreeTimes;
    }
}
