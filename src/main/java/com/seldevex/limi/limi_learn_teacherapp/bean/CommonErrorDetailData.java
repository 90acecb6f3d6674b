/*
 * Holds the strings qlogid and reason, the int reason_no and a nested ErrorDetailUserInfoData,
 * each behind a plain getter and setter; reason_no is 0 and the others null until set.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class CommonErrorDetailData implements UnMix {
    private String qlogid;
    private String reason;
    private int reason_no;
    private ErrorDetailUserInfoData userinfo;

    public String getQlogid() {
        return qlogid;
    }

    public void setQlogid(String qlogid) {
        this.qlogid = qlogid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReason_no() {
        return reason_no;
    }

    public void setReason_no(int reason_no) {
        this.reason_no = reason_no;
    }

    public ErrorDetailUserInfoData getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(ErrorDetailUserInfoData userinfo) {
        this.userinfo = userinfo;
    }
}
