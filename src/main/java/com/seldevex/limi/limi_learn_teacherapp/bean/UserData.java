/*
 * A login response read into public fields, with the profile in a nested UinfoBean. Unlike
 * UInfoData, uid and svr_time are strings here and the profile fields use the JSON key names
 * directly, without SerializedName.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

/**
 * 登录
 */

public class UserData {

    public UinfoBean uinfo;
    public String token;
    public String uid;
    public String svr_time;
    public String avatar;

    /**
     * A static nested class so it can be built alone. Every field is a public String named after
     * its JSON key.
     */
    public static class UinfoBean {

        public String avatar;
        public String realname;
        public String phonenum;
        public String sex;
        public String type;
        public String is_cf;
        public String is_sf;
        public String school;
        public String tgsid;
        public String create_time;
        public String update_time;
        public String prov;
        public String city;
        public String district;
        public String sname;
        public String pname;
        public String cname;
        public String aname;
    }
}
