/*
 * Groups three lists of material entries, cur, all and school, behind getters and setters. It
 * implements the UnMix interface without adding any members for it, and all three lists start
 * null.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

public class MaterialData implements UnMix {

    private List<MaterialCurData> cur;
    private List<MaterialAllData> all;
    /**
     * The element type is left open, so code that reads school items must cast them itself.
     */
    private List<?> school;

    public List<MaterialCurData> getCur() {
        return cur;
    }

    public void setCur(List<MaterialCurData> cur) {
        this.cur = cur;
    }

    public List<MaterialAllData> getAll() {
        return all;
    }

    public void setAll(List<MaterialAllData> all) {
        this.all = all;
    }

    public List<?> getSchool() {
        return school;
    }

    public void setSchool(List<?> school) {
        this.school = school;
    }


}
