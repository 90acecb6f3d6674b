package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

import java.util.List;

/**
 * One unit of the course list with its courses.
 */
public class ClassCourseListData implements UnMix {
    private String title;
    private List<ClassCourseItemData> course_list;

    public String getTitle() {
        return title;
    }

    public List<ClassCourseItemData> getCourse_list() {
        return course_list;
    }
}
