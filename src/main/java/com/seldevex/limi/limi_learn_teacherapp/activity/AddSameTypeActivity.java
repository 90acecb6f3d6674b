package com.seldevex.limi.limi_learn_teacherapp.activity;
public class AddSameTypeActivity extends android.app.Activity {
    public static void start2(android.content.Context c, String a, String b) {}
}
