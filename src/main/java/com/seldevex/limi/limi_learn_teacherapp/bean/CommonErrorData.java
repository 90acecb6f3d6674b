/*
 * Wraps one list, qlist, of CommonErrorQListData entries behind a plain getter and setter.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

public class CommonErrorData implements UnMix {
    private List<CommonErrorQListData> qlist;

    public List<CommonErrorQListData> getQlist() {
        return qlist;
    }

    public void setQlist(List<CommonErrorQListData> qlist) {
        this.qlist = qlist;
    }
}
