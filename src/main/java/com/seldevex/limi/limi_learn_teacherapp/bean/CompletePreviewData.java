/*
 * Holds three PreviewData values, db, ks and ts, as public fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

public class CompletePreviewData {
    public PreviewData db;
    public PreviewData ks;
    public PreviewData ts;
}
