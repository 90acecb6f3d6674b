/*
 * Holds one class record and lets it travel as a Parcelable. The Parcel constructor reads every
 * field back in exactly the order and type that writeToParcel wrote it, so a new field must be
 * added to both at the same position. isChecked is plain state with a setter, carried through the
 * parcel like the rest.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvenia.mark.UnMix;

import com.google.gson.annotations.SerializedName;

public class ClassInfoData implements Parcelable, UnMix {
    private String classid;
    private String booksid;
    private String grade;
    /**
     * The JSON key class maps to this field, since class cannot be a Java field name.
     */
    @SerializedName("class")
    private String classX;
    private String classname;
    private String studentnum;
    private String class_type;
    private int true_booksid;

    private String schoolbookname;
    private int has_ts;

    private boolean isChecked; // 默认为否，就是未选中

    /**
     * Reads seven strings, an int, a string, an int and then the flag, matching writeToParcel; any
     * mismatch shifts every later field.
     */
    protected ClassInfoData(Parcel in) {
        classid = in.readString();
        booksid = in.readString();
        grade = in.readString();
        classX = in.readString();
        classname = in.readString();
        studentnum = in.readString();
        class_type = in.readString();
        true_booksid = in.readInt();
        schoolbookname = in.readString();
        has_ts = in.readInt();
        // The flag is written as an int 1 or 0, and any nonzero value reads back as true.
        isChecked = in.readByte() != 0;
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<ClassInfoData> CREATOR = new Creator<ClassInfoData>() {
        @Override
        public ClassInfoData createFromParcel(Parcel in) {
            return new ClassInfoData(in);
        }

        @Override
        public ClassInfoData[] newArray(int size) {
            return new ClassInfoData[size];
        }
    };

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getBooksid() {
        return booksid;
    }

    public void setBooksid(String booksid) {
        this.booksid = booksid;
    }

    public String getGrade() {return grade;}

    public void setGrade(String grade) {this.grade = grade;}

    public String getClassX() {
        return classX;
    }

    public void setClassX(String ClassX) {
        this.classX = ClassX;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public int getTrue_booksid() {
        return true_booksid;
    }

    public void setTrue_booksid(int true_booksid) {
        this.true_booksid = true_booksid;
    }

    public String getSchoolbookname() {
        return schoolbookname;
    }

    public void setSchoolbookname(String schoolbookname) {
        this.schoolbookname = schoolbookname;
    }

    public int getHas_ts() {
        return has_ts;
    }

    public void setHas_ts(int has_ts) {
        this.has_ts = has_ts;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(classid);
        parcel.writeString(booksid);
        parcel.writeString(grade);
        parcel.writeString(classX);
        parcel.writeString(classname);
        parcel.writeString(studentnum);
        parcel.writeString(class_type);
        parcel.writeInt(true_booksid);
        parcel.writeString(schoolbookname);
        parcel.writeInt(has_ts);
        parcel.writeInt(isChecked?1:0);
    }
}
