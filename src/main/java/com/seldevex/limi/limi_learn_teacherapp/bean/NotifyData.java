/*
 * Describes one row of the notification list: its date, content, class name and id, notice id and
 * read flag, plus a view_type that picks the row layout.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 通知中心
 */

public class NotifyData {
    public static int VIEWTYPE_TITLE = 0;
    public static int VIEWTYPE_COMMON = 1;
    public static int VIEWTYPE_FOOTER = 2;
    /**
     * Defaults to VIEWTYPE_COMMON (1), so a new entry is an ordinary row until it is marked as a
     * title (0) or footer (2).
     */
    public int view_type = VIEWTYPE_COMMON;

    public String day;
    public String content;
    public String classname;
    public int noticeid;
    public String read;
    public String classid;
}
