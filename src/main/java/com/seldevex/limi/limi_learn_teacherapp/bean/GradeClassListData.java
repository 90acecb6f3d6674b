package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvenia.mark.UnMix;

import java.util.List;

/**
 * The grades and class numbers a class can be created with.
 */
public class GradeClassListData implements UnMix {
    private List<GradeBean> grade;
    /**
     * Maps the JSON key "class", which cannot be a Java field name.
     */
    @SerializedName("class")
    private List<Integer> classX;

    public List<GradeBean> getGrade() {
        return grade;
    }

    public List<Integer> getClassX() {
        return classX;
    }

    public static class GradeBean implements UnMix {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
