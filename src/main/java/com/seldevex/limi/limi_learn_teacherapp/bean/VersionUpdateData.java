/*
 * Describes the result of a version check: a force flag, a has-new flag, the download URL, a
 * message, the version string and an md5. It is Parcelable, so it can be passed between Android
 * components. The Parcel constructor and writeToParcel must use the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvenia.mark.UnMix;

/**
 * 版本更新
 */

public class VersionUpdateData implements Parcelable, UnMix {

    /**
     * is_force : 0
     * has_new : 1
     * msg : 我是新版本
     * version: 12
     */

    public int is_force;
    public int has_new;
    public String down_url;
    public String msg;
    public String version;
    public String md5;
    /**
     * These constants are 0 and 1, the same range as is_force, but nothing in this class compares
     * them.
     */
    public static final int RECOMMEND_UPDATE = 0;
    public static final int FORCE_UPDATE = 1;

    /**
     * Reads two ints and then four strings, in exactly the order writeToParcel writes them.
     * Reordering either side without the other shifts every value into the wrong field.
     */
    protected VersionUpdateData(Parcel in) {
        is_force = in.readInt();
        has_new = in.readInt();
        down_url = in.readString();
        msg = in.readString();
        version = in.readString();
        md5 = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(is_force);
        out.writeInt(has_new);
        out.writeString(down_url);
        out.writeString(msg);
        out.writeString(version);
        out.writeString(md5);
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * this name and its modifiers must stay.
     */
    public static final Creator<VersionUpdateData> CREATOR = new Creator<VersionUpdateData>() {
        public VersionUpdateData createFromParcel(Parcel in) {
            return new VersionUpdateData(in);
        }

        // Returns an array of nulls of the requested size, for the framework to fill.
        public VersionUpdateData[] newArray(int size) {
            return new VersionUpdateData[size];
        }
    };
}
