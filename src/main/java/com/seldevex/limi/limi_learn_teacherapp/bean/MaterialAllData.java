package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * One book of the books list.
 */
public class MaterialAllData implements UnMix {
    private String booksid;
    private String bookname;
    private String grade;
    private String book;

    public String getBooksid() {
        return booksid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getGrade() {
        return grade;
    }

    public String getBook() {
        return book;
    }
}
