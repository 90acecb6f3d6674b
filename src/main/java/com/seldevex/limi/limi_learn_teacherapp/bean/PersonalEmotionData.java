package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

/**
 * One unit of a student's statistics with its courses.
 */
public class PersonalEmotionData implements UnMix {
    private String title;
    private List<PersonalCourseData> course_list;

    public String getTitle() {
        return title;
    }

    public List<PersonalCourseData> getCourse_list() {
        return course_list;
    }
}
