/*
 * Holds tid, classname and endtime strings plus lists of SubEvalData and SupplyNoticeData, as
 * public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class EvalData {
    public String tid;
    public String classname;
    public String endtime;
    public List<SubEvalData> list;

    public List<SupplyNoticeData> notice;
}
