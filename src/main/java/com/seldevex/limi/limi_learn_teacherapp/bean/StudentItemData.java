/*
 * Holds one student in a roster, with private fields and accessors plus two UI flags, edit mode
 * and same number. setPinyin also works out the uppercase index letter, or '#', that getFirstChar
 * returns. Students sort by real name through compareTo but count as equal by uid through equals,
 * so a sort key and an identity key live side by side.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.text.TextUtils;

public class StudentItemData implements Comparable<StudentItemData> {
    private String uid;

    private String username;

    private String realname;

    private String sex;

    private String student_code;

    private String charater;

    private String pinyin;
    private char firstChar;
    private boolean isEdit;
    private boolean isSameNum;

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Takes the first character of the pinyin. A Latin letter is uppercased and anything else
     * becomes '#'. For example, "zhang" gives 'Z' and "1abc" gives '#'. An empty string makes
     * substring throw StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        String first = pinyin.substring(0,1);
        if (first.matches("[A-Za-z]")){
            firstChar = first.toUpperCase().charAt(0);
        }else {
            firstChar = '#';
        }
    }

    /**
     * Uses String.compareTo on realname, which orders by UTF-16 code units, not by pinyin. A null
     * realname on either side throws NullPointerException. Two students with the same name compare
     * as 0 even when their uids differ.
     */
    @Override
    public int compareTo(StudentItemData o) {
        return this.realname.compareTo(o.getRealname());
    }

    /**
     * Two StudentItemData objects are equal when their uids match through TextUtils.equals, so two
     * null uids also count as equal. Any other type falls to Object.equals, which returns false
     * here because obj cannot be this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StudentItemData){
            return TextUtils.equals(this.uid, ((StudentItemData) obj).getUid());
        }
        return super.equals(obj);
    }

    public char getFirstChar() {
        return firstChar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStudent_code() {
        return student_code;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    public String getCharater() {
        return charater;
    }

    public void setCharater(String charater) {
        this.charater = charater;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSameNum() {
        return isSameNum;
    }

    public void setSameNum(boolean sameNum) {
        isSameNum = sameNum;
    }
}
