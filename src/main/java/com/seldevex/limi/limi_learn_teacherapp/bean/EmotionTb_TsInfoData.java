/*
 * Holds two ints, finish_num and mean_per, each with a plain getter and setter; both are 0 until
 * set.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class EmotionTb_TsInfoData implements UnMix{
    private int finish_num;
    private int mean_per;

    public int getFinish_num() {
        return finish_num;
    }

    public void setFinish_num(int finish_num) {
        this.finish_num = finish_num;
    }

    public int getMean_per() {
        return mean_per;
    }

    public void setMean_per(int mean_per) {
        this.mean_per = mean_per;
    }
}
