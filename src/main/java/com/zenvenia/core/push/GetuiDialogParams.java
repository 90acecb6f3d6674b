/*
 * Carries the dialog's texts, flags and action code between components as a Parcelable, so it can
 * travel as an intent extra. writeToParcel and the Parcel constructor must keep the same field
 * order, or fields are read back as the wrong values or types.
 */
package com.zenvenia.core.push;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppContext;

public final class GetuiDialogParams implements Parcelable {

    public boolean cancelable;
    /**
     * Defaults to a string resource for new instances; the Parcel constructor replaces it with
     * whatever was written, including null.
     */
    public String mention = AppContext.getString2(R.string.core_mention);
    public String title;
    public String leftText;
    public String rightText;
    public boolean hideButtons;
    public int actionCode;

    public GetuiDialogParams() {
    }

    protected GetuiDialogParams(Parcel in) {
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel.
        cancelable = in.readByte() != 0;
        mention = in.readString();
        title = in.readString();
        leftText = in.readString();
        rightText = in.readString();
        hideButtons = in.readByte() != 0;
        actionCode = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(cancelable ? (byte) 1 : (byte) 0);
        dest.writeString(mention);
        dest.writeString(title);
        dest.writeString(leftText);
        dest.writeString(rightText);
        dest.writeByte(hideButtons ? (byte) 1 : (byte) 0);
        dest.writeInt(actionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; getParcelableExtra uses it to rebuild the object through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GetuiDialogParams> CREATOR = new Parcelable.Creator<GetuiDialogParams>() {
        @Override
        public GetuiDialogParams createFromParcel(Parcel source) {
            return new GetuiDialogParams(source);
        }

        @Override
        public GetuiDialogParams[] newArray(int size) {
            return new GetuiDialogParams[size];
        }
    };
}
