package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

/**
 * One unit of the class statistics with its courses.
 */
public class ClassEmotionData implements UnMix {
    private String title;
    private List<EmotionCourseData> course_list;

    public String getTitle() {
        return title;
    }

    public List<EmotionCourseData> getCourse_list() {
        return course_list;
    }
}
