/*
 * Gathers completion figures for one task: an int student_num, a PeonumData, two NotCompleteData
 * lists named notdo and unrevised, and a CompleteData list named complete. Each field has a plain
 * getter and setter, and the lists stay null until set.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

public class CourseEmotionData implements UnMix {

    private int student_num;
    private PeonumData peo_num;
    /**
     * notdo and unrevised share the NotCompleteData type, so only the field they sit in tells them
     * apart.
     */
    private List<NotCompleteData> notdo;
    private List<NotCompleteData> unrevised;
    private List<CompleteData> complete;

    public int getStudent_num() {
        return student_num;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public PeonumData getPeo_num() {
        return peo_num;
    }

    public void setPeo_num(PeonumData peo_num) {
        this.peo_num = peo_num;
    }

    public List<NotCompleteData> getNotdo() {
        return notdo;
    }

    public void setNotdo(List<NotCompleteData> notdo) {
        this.notdo = notdo;
    }

    public List<NotCompleteData> getUnrevised() {
        return unrevised;
    }

    public void setUnrevised(List<NotCompleteData> unrevised) {
        this.unrevised = unrevised;
    }

    public List<CompleteData> getComplete() {
        return complete;
    }

    public void setComplete(List<CompleteData> complete) {
        this.complete = complete;
    }
}
