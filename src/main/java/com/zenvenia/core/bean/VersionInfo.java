/*
 * Describes one published release, with its download url, version, update mode and display text.
 * It is Parcelable so it can travel as an Intent extra between the update dialog and the download
 * service. Writing and reading follow one fixed field order.
 */
package com.zenvenia.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvenia.mark.UnMix;

public class VersionInfo implements Parcelable, UnMix {

    /**
     * These are the only values the update dialog checks; any update_type other than 2 is treated
     * as optional.
     */
    public static final int RECOMMEND_UPDATE = 1;
    public static final int FORCE_UPDATE = 2;

    public String os;
    public String version;
    public String update_rate;
    public String url;
    public String title;
    public String desc;
    public int type;
    public String add_time;
    /**
     * 更新方式: 1 建议更新, 2 强制更新
     * */
    public int update_type;
    public String size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.os);
        dest.writeString(this.version);
        dest.writeString(this.update_rate);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeString(this.add_time);
        dest.writeInt(this.update_type);
        dest.writeString(this.size);
    }

    public VersionInfo() {
    }

    protected VersionInfo(Parcel in) {
        this.os = in.readString();
        this.version = in.readString();
        this.update_rate = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
        this.add_time = in.readString();
        this.update_type = in.readInt();
        this.size = in.readString();
    }

    /**
     * createFromParcel and newArray delegate to the two helper methods, which simply call the
     * Parcel constructor or allocate the array.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        public VersionInfo createVersionInfo(Parcel source) {
            return new VersionInfo(source);
        }

        public VersionInfo[] createVersionInfoArray(int size) {
            return new VersionInfo[size];
        }

        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return createVersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return createVersionInfoArray(size);
        }
    };
}
