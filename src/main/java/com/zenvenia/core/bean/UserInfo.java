/*
 * Holds a user's profile and session fields as public members that callers set directly; it has no
 * behaviour apart from a readable dump.
 */
package com.zenvenia.core.bean;

import com.zenvenia.mark.UnMix;

public class UserInfo implements UnMix {
    public String uid;
    public String username;
    public String prov;
    public String city;
    public String district;
    public String school;
    public String avatar;
    public int sex;
    public String teacher_name;
    public String sname;
    public String pname;
    public String cname;
    public String aname;
    public int is_bd;
    public String token;

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order, quoting strings and printing unset ones
        // as null; the token value appears in the output too.
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", school='" + school + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", teacher_name='" + teacher_name + '\'' +
                ", sname='" + sname + '\'' +
                ", pname='" + pname + '\'' +
                ", cname='" + cname + '\'' +
                ", aname='" + aname + '\'' +
                ", is_bd=" + is_bd +
                ", token='" + token + '\'' +
                '}';
    }


}
