/*
 * Holds one question entry: qid, stunum, easylevel, screen, screen_prompt and a list of tag
 * strings, each with a plain getter and setter. Its field names mirror ExamData's, except that
 * stunum is an int here but a String there, and tag exists only here.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

public class CommonErrorQListData implements UnMix {
    private String qid;
    private int stunum;
    private String easylevel;
    private String screen;
    private String screen_prompt;
    private List<String> tag;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getStunum() {
        return stunum;
    }

    public void setStunum(int stunum) {
        this.stunum = stunum;
    }

    public String getEasylevel() {
        return easylevel;
    }

    public void setEasylevel(String easylevel) {
        this.easylevel = easylevel;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getScreen_prompt() {
        return screen_prompt;
    }

    public void setScreen_prompt(String screen_prompt) {
        this.screen_prompt = screen_prompt;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
