package com.seldevex.limi.limi_learn_teacherapp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.App;
import unnamed.PushUtils;
import unnamed.SophixBootstrap;

/**
 * The app's Application: App's start-up, then the image loader with the display options the
 * screens read, the web view core, push (PushUtils.init) and the hot-fix SDK's start-up.
 */
public class LimiTeacherApplication extends App {
    public static String versionName;
    /** Plain images (questions, student photos). */
    public static DisplayImageOptions util;
    /** The teacher's avatar on the Mine tab. */
    public static DisplayImageOptions imageOptions;
    /** Avatars and question images shown while editing and in lists. */
    public static DisplayImageOptions displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        versionName = version;
        util = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageOptions = new DisplayImageOptions.Builder().cloneFrom(util)
                .showImageOnLoading(R.mipmap.app_launcher_icon).showImageOnFail(R.mipmap.app_launcher_icon)
                .showImageForEmptyUri(R.mipmap.app_launcher_icon).build();
        displayOptions = imageOptions;
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(util).build());
        initX5();
        PushUtils.init();
        SophixBootstrap.initHotfix(this);
    }
}
