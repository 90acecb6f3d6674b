/*
 * Public fields for a login result: avatar, uid, name, token, a check flag, an integer server time
 * and an untyped uinfo list.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import java.util.List;

public class PassLoginUserData {

    public String avatar;
    public String uid;
    public boolean check_res;
    public String name;
    public String token;
    public int svr_time;
    public List<?> uinfo;

}
