package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * One student of the class study info.
 */
public class StudentEmotionListData implements UnMix {
    private String uid;
    private String realname;
    private String student_code;
    private EmotionTb_TsInfoData tb_info;
    private EmotionTb_TsInfoData ts_info;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getStudent_code() {
        return student_code;
    }

    public EmotionTb_TsInfoData getTb_info() {
        return tb_info;
    }

    public EmotionTb_TsInfoData getTs_info() {
        return ts_info;
    }
}
