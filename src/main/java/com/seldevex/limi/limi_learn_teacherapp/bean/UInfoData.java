/*
 * Holds a login response for Gson: a token, a numeric uid, an integer server time and a nested
 * UinfoBean with the user's profile. The uid is stored as an int but handed out as a String, so
 * callers see the same type as UserData's uid. UinfoBean uses @SerializedName to map plain JSON
 * keys such as avatar, sex and realname onto fields ending in X, while its other fields map by
 * their own names.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.google.gson.annotations.SerializedName;

public class UInfoData {

    private UinfoBean uinfo;
    private String token;
    /**
     * Kept as an int, so JSON must give a number here. It defaults to 0 when absent.
     */
    private int uid;
    /**
     * A plain integer from the server. This class does not convert it to any time type.
     */
    private int svr_time;

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Converts on every call, so uid 1024 gives "1024" and an unset uid gives "0", never null.
     */
    public String getUid() {
        return String.valueOf(uid);
    }

    /**
     * Takes an int even though the getter returns a String, so a string id must be parsed before
     * it is passed in.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSvr_time() {
        return svr_time;
    }

    public void setSvr_time(int svr_time) {
        this.svr_time = svr_time;
    }

    /**
     * A static nested class, so Gson can build it without an outer UInfoData instance. Every field
     * is a String.
     */
    public static class UinfoBean {

        /**
         * Gson reads the JSON key avatar into avatarX. Renaming the Java field is safe, but
         * changing the annotation value breaks the mapping.
         */
        @SerializedName("avatar")
        private String avatarX;
        @SerializedName("sex")
        private String sexX;
        @SerializedName("realname")
        private String realnameX;
        private String phonenum;
        private String type;
        private String is_cf;
        private String is_sf;
        private String school;
        private String tgsid;
        private String create_time;
        private String update_time;
        private String prov;
        private String city;
        private String district;
        @SerializedName("sname")
        private String snameX;
        @SerializedName("pname")
        private String pnameX;
        @SerializedName("cname")
        private String cnameX;
        @SerializedName("aname")
        private String anameX;

        public String getAvatarX() {
            return avatarX;
        }

        public void setAvatarX(String avatarX) {
            this.avatarX = avatarX;
        }

        public String getSexX() {
            return sexX;
        }

        public void setSexX(String sexX) {
            this.sexX = sexX;
        }

        public String getRealnameX() {
            return realnameX;
        }

        public void setRealnameX(String realnameX) {
            this.realnameX = realnameX;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_cf() {
            return is_cf;
        }

        public void setIs_cf(String is_cf) {
            this.is_cf = is_cf;
        }

        public String getIs_sf() {
            return is_sf;
        }

        public void setIs_sf(String is_sf) {
            this.is_sf = is_sf;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getTgsid() {
            return tgsid;
        }

        public void setTgsid(String tgsid) {
            this.tgsid = tgsid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getProv() {
            return prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getSnameX() {
            return snameX;
        }

        public void setSnameX(String snameX) {
            this.snameX = snameX;
        }

        public String getPnameX() {
            return pnameX;
        }

        public void setPnameX(String pnameX) {
            this.pnameX = pnameX;
        }

        public String getCnameX() {
            return cnameX;
        }

        public void setCnameX(String cnameX) {
            this.cnameX = cnameX;
        }

        /**
         * Like the other X accessors, these keep the Java field names, while the annotations tie
         * them to the JSON keys sname, pname, cname and aname.
         */
        public String getAnameX() {
            return anameX;
        }

        public void setAnameX(String anameX) {
            this.anameX = anameX;
        }
    }
}
