package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * Answer of the change-book check; a non-empty book shows the banner.
 */
public class ChangeBookData implements UnMix {
    private String book;

    public String getBook() {
        return book;
    }
}
