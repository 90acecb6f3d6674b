/*
 * Identifies a training task to assign again, together with its difficulty level.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

public class SupplyNoticeData {
    public String task_id;//提升训练的任务id
    public String supply_id;//补布置提升训练生成一个新的supply_id,else supply_id=task_id
    public int num;//0~4，0是最低难度，4是最高难度
}
